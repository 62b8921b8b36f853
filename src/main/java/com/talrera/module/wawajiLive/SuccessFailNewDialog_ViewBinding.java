/*
 * The constructor looks up every field's view in source and wires seven clickable views to one
 * shared debouncing listener. unbind must then be called once, which nulls the fields and
 * listeners; a second call throws.
 */
package com.talrera.module.wawajiLive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.FrameAnimiImage;
import com.talrera.view.ShapeText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wawa.fighting.R;

/**
 * Binds the result dialog's views and routes its buttons to onClick.
 */
public class SuccessFailNewDialog_ViewBinding implements Unbinder {
  /**
   * The seven clickable ids. The constructor fills clickViews in this order and unbind walks the
   * same array, so a new clickable view needs only its id here for both binding and unbinding.
   */
  private static final int[] CLICK_IDS = {R.id.r1, R.id.vf, R.id.a36, R.id.positive2, R.id.a1p, R.id.negative2, R.id.tv_baji};

  /**
   * Non-null between construction and unbind; unbind uses the null to detect a second call.
   */
  private SuccessFailNewDialog target;

  /**
   * Parallel to CLICK_IDS: slot i holds the view found for CLICK_IDS[i].
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public SuccessFailNewDialog_ViewBinding(final SuccessFailNewDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the message names the field. A layout change therefore fails as soon as the dialog
    // binds.
    target.tvBajiTitle = Utils.findRequiredViewAsType(source, R.id.ag1, "field 'tvBajiTitle'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.vf, "field 'ivSwitch'", TextView.class);
    target.positive = Utils.findRequiredViewAsType(source, R.id.a36, "field 'positive'", ShapeText.class);
    target.positive2 = Utils.findRequiredViewAsType(source, R.id.positive2, "field 'positive2'", ShapeText.class);
    target.negative = Utils.findRequiredViewAsType(source, R.id.a1p, "field 'negative'", ShapeText.class);
    target.negative2 = Utils.findRequiredViewAsType(source, R.id.negative2, "field 'negative2'", ShapeText.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.vn, "field 'ivTitle'", ImageView.class);
    target.group1 = Utils.findRequiredViewAsType(source, R.id.na, "field 'group1'", Group.class);
    target.group2 = Utils.findRequiredViewAsType(source, R.id.nb, "field 'group2'", Group.class);
    target.tvBaji = Utils.findRequiredViewAsType(source, R.id.tv_baji, "field 'tvBaji'", TextView.class);
    target.base = Utils.findRequiredViewAsType(source, R.id.co, "field 'base'", ImageView.class);
    target.base2 = Utils.findRequiredViewAsType(source, R.id.cp, "field 'base2'", ImageView.class);
    target.ivBaojia = Utils.findRequiredViewAsType(source, R.id.q1, "field 'ivBaojia'", ImageView.class);
    target.ivClose2 = Utils.findRequiredViewAsType(source, R.id.r1, "field 'ivClose2'", ImageView.class);
    target.tvBajiText = Utils.findRequiredViewAsType(source, R.id.tv_baji_text, "field 'tvBajiText'", TextView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    target.ivCoin2 = Utils.findRequiredViewAsType(source, R.id.iv_coin2, "field 'ivCoin2'", ImageView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.v7, "field 'ivSign'", ImageView.class);
    target.ivAnimGuang = Utils.findRequiredViewAsType(source, R.id.pf, "field 'ivAnimGuang'", FrameAnimiImage.class);
    target.civImg = Utils.findRequiredViewAsType(source, R.id.fy, "field 'civImg'", CusImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.a8b, "field 'rvList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.aq6, "field 'tvTitle'", TextView.class);
    target.tvGuaranteeTip = Utils.findRequiredViewAsType(source, R.id.akn, "field 'tvGuaranteeTip'", TextView.class);
    target.ctvShang = Utils.findRequiredViewAsType(source, R.id.in, "field 'ctvShang'", ComposeTextView.class);
    target.ivShang = Utils.findRequiredViewAsType(source, R.id.v4, "field 'ivShang'", ImageView.class);
    target.clOther = Utils.findRequiredViewAsType(source, R.id.gy, "field 'clOther'", ConstraintLayout.class);
    target.clSuccess = Utils.findRequiredViewAsType(source, R.id.h9, "field 'clSuccess'", ConstraintLayout.class);
    // One listener serves all seven views, and its clicks reach target.onClick, which must tell
    // them apart by the view passed in. The debouncing drops further clicks until its posted
    // re-enable runs on the main thread.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // Every id in CLICK_IDS is also bound to a field above, so the same view gets both a field and
    // the click listener.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessFailNewDialog target = this.target;
    // Reading and clearing target first makes a second unbind fail here instead of running again
    // on the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the layout's views, so they are not held
    // after unbind.
    target.tvBajiTitle = null;
    target.ivSwitch = null;
    target.positive = null;
    target.positive2 = null;
    target.negative = null;
    target.negative2 = null;
    target.ivTitle = null;
    target.group1 = null;
    target.group2 = null;
    target.tvBaji = null;
    target.base = null;
    target.base2 = null;
    target.ivBaojia = null;
    target.ivClose2 = null;
    target.tvBajiText = null;
    target.ivCoin = null;
    target.ivCoin2 = null;
    target.ivSign = null;
    target.ivAnimGuang = null;
    target.civImg = null;
    target.rvList = null;
    target.tvTitle = null;
    target.tvGuaranteeTip = null;
    target.ctvShang = null;
    target.ivShang = null;
    target.clOther = null;
    target.clSuccess = null;

    // Removing the listeners stops the views from calling back into the dialog after unbind; the
    // constructor sets every slot, so none is null here.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}
