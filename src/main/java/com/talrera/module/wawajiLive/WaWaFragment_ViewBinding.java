/*
 * Connects a WaWaFragment to the views of its inflated layout and sends taps on a set of ids to
 * one debounced handler. The constructor looks up each view by id in source and stores it in the
 * matching fragment field, then attaches one shared listener to each id in CLICK_IDS that the
 * layout contains and records those views. unbind undoes both steps: it nulls every field,
 * detaches the listener from the recorded views and empties the list. It can succeed only once per
 * binding.
 */
package com.talrera.module.wawajiLive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.talrera.view.CircleClock;
import com.talrera.view.CusImageView;
import com.talrera.view.ExpandTextView;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import de.hdodenhof.circleimageview.CircleImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wawa.fighting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the room's views; the clickable ids present in the layout go to onViewClicked (each is
 * optional).
 */
public class WaWaFragment_ViewBinding implements Unbinder {
  /**
   * Ids whose views forward taps to target.onViewClicked. The constructor looks each one up on its
   * own, so an id that is absent from the inflated layout is skipped without error. Many of these
   * ids also back a field below, such as ck for baodiFrame and qq for ivCamera. Others, namely tr,
   * w8, a77, aoy and iv_coin, have no field in this binding and are reached only through the click
   * handler.
   */
  private static final int[] CLICK_IDS = {R.id.ck, R.id.cm, R.id.h5, R.id.hd, R.id.p6, R.id.p8, R.id.ql, R.id.qq, R.id.r7, R.id.su, R.id.tc, R.id.tr, R.id.uj, R.id.vf, R.id.w8, R.id.a6_, R.id.a77, R.id.ah_, R.id.aoy, R.id.iv_coin};

  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private WaWaFragment target;

  /**
   * Only the views that actually received the listener, so unbind detaches exactly those and never
   * repeats a lookup. It can hold fewer than the 20 entries of CLICK_IDS when some ids are missing
   * from the layout.
   */
  private final List<View> clickViews = new ArrayList<>();

  /**
   * Must run on the UI thread once the layout has been inflated into source. A required lookup
   * throws when its id is missing, which aborts the constructor with the earlier fields already
   * assigned. The optional lookups (clBottom, ivDianpian, ivJiantou, rvChat, spaceVideoBottom and
   * tvCoin2) leave their field null when the id is absent, so fragment code must null-check those
   * six.
   */
  @UiThread
  public WaWaFragment_ViewBinding(final WaWaFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when a lookup fails; it has no
    // effect on which view is found.
    target.baoClip = Utils.findRequiredViewAsType(source, R.id.cj, "field 'baoClip'", ProgressBar.class);
    target.baodiFrame = Utils.findRequiredViewAsType(source, R.id.ck, "field 'baodiFrame'", ConstraintLayout.class);
    target.baojiaFrame = Utils.findRequiredViewAsType(source, R.id.cm, "field 'baojiaFrame'", ConstraintLayout.class);
    target.clAddress = Utils.findRequiredViewAsType(source, R.id.g8, "field 'clAddress'", ConstraintLayout.class);
    // Optional: null here means this layout variant has no view with that id.
    target.clBottom = Utils.findOptionalViewAsType(source, R.id.gb, "field 'clBottom'", ConstraintLayout.class);
    target.clWelfare = Utils.findRequiredViewAsType(source, R.id.hd, "field 'clWelfare'", ConstraintLayout.class);
    target.clockFrame = Utils.findRequiredViewAsType(source, R.id.h5, "field 'clockFrame'", FrameLayout.class);
    target.cvAvatar = Utils.findRequiredViewAsType(source, R.id.iz, "field 'cvAvatar'", CircleImageView.class);
    target.cvWawa = Utils.findRequiredViewAsType(source, R.id.j7, "field 'cvWawa'", CusImageView.class);
    target.ivAddressButton = Utils.findRequiredViewAsType(source, R.id.p5, "field 'ivAddressButton'", ImageView.class);
    target.ivAddressClose = Utils.findRequiredViewAsType(source, R.id.p6, "field 'ivAddressClose'", ImageView.class);
    // Looked up as a plain View, so any view class at this id is accepted; the other required
    // lookups also check the concrete class.
    target.ivAddressPress = Utils.findRequiredViewAsType(source, R.id.p8, "field 'ivAddressPress'", View.class);
    target.ivAddressTip = Utils.findRequiredViewAsType(source, R.id.p9, "field 'ivAddressTip'", ImageView.class);
    target.ivBaojia = Utils.findRequiredViewAsType(source, R.id.q1, "field 'ivBaojia'", ImageView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.qg, "field 'ivBottom'", ImageView.class);
    target.ivBuyLebi = Utils.findRequiredViewAsType(source, R.id.ql, "field 'ivBuyLebi'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.qq, "field 'ivCamera'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.r7, "field 'ivCollect'", ImageView.class);
    // Optional, like clBottom: the field stays null when the layout lacks this id.
    target.ivDianpian = Utils.findOptionalViewAsType(source, R.id.ri, "field 'ivDianpian'", ImageView.class);
    target.ivFirstChargeIcon = Utils.findRequiredViewAsType(source, R.id.ry, "field 'ivFirstChargeIcon'", ImageView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.s2, "field 'ivGo'", ImageView.class);
    target.ivHeadwearPlayer = Utils.findRequiredViewAsType(source, R.id.sd, "field 'ivHeadwearPlayer'", ImageView.class);
    target.ivJiantou = Utils.findOptionalViewAsType(source, R.id.su, "field 'ivJiantou'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.t4, "field 'ivLeft'", ImageView.class);
    target.ivMusic = Utils.findRequiredViewAsType(source, R.id.tc, "field 'ivMusic'", ImageView.class);
    target.ivNewUserTip = Utils.findRequiredViewAsType(source, R.id.tf, "field 'ivNewUserTip'", ImageView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.tv, "field 'ivPreview'", ImageView.class);
    target.ivReadyGo = Utils.findRequiredViewAsType(source, R.id.ua, "field 'ivReadyGo'", ImageView.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.uj, "field 'ivReport'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ur, "field 'ivRight'", ImageView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.vf, "field 'ivSwitch'", ImageView.class);
    target.ivSz = Utils.findRequiredViewAsType(source, R.id.vh, "field 'ivSz'", ImageView.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.vt, "field 'ivUp'", ImageView.class);
    target.ivWelfare = Utils.findRequiredViewAsType(source, R.id.w3, "field 'ivWelfare'", ImageView.class);
    target.labelBj = Utils.findRequiredViewAsType(source, R.id.wm, "field 'labelBj'", TextView.class);
    target.llBottom1 = Utils.findRequiredViewAsType(source, R.id.xm, "field 'llBottom1'", ConstraintLayout.class);
    target.lottieGame = Utils.findRequiredViewAsType(source, R.id.zk, "field 'lottieGame'", LottieAnimationView.class);
    target.lottieQipao = Utils.findRequiredViewAsType(source, R.id.zo, "field 'lottieQipao'", LottieAnimationView.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.a3d, "field 'progressText'", TextView.class);
    target.rlBottom2 = Utils.findRequiredViewAsType(source, R.id.a67, "field 'rlBottom2'", ConstraintLayout.class);
    // Despite the rl prefix, this lookup expects an ImageView. A different view class at this id
    // makes the lookup fail.
    target.rlCatchDoll = Utils.findRequiredViewAsType(source, R.id.a6_, "field 'rlCatchDoll'", ImageView.class);
    target.rlPlayPeople = Utils.findRequiredViewAsType(source, R.id.a6o, "field 'rlPlayPeople'", ConstraintLayout.class);
    target.rvChat = Utils.findOptionalViewAsType(source, R.id.a7r, "field 'rvChat'", RecyclerView.class);
    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.a8d, "field 'rvPeople'", RecyclerView.class);
    target.settleClock = Utils.findRequiredViewAsType(source, R.id.a9s, "field 'settleClock'", CircleClock.class);
    target.settleIv = Utils.findRequiredViewAsType(source, R.id.a9t, "field 'settleIv'", ImageView.class);
    target.spaceVideoBottom = Utils.findOptionalViewAsType(source, R.id.aa7, "field 'spaceVideoBottom'", Space.class);
    target.svAddress = Utils.findRequiredViewAsType(source, R.id.ac0, "field 'svAddress'", ShapeView.class);
    target.tvAnnounce = Utils.findRequiredViewAsType(source, R.id.afo, "field 'tvAnnounce'", ExpandTextView.class);
    target.tvBaodi = Utils.findRequiredViewAsType(source, R.id.ag3, "field 'tvBaodi'", TextView.class);
    target.tvBaodiTime = Utils.findRequiredViewAsType(source, R.id.ag4, "field 'tvBaodiTime'", TextView.class);
    target.tvBeginText = Utils.findRequiredViewAsType(source, R.id.ag7, "field 'tvBeginText'", TextView.class);
    target.tvCatchCount = Utils.findRequiredViewAsType(source, R.id.agy, "field 'tvCatchCount'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.ah_, "field 'tvCoin'", TextView.class);
    target.tvCoin2 = Utils.findOptionalViewAsType(source, R.id.aha, "field 'tvCoin2'", TextView.class);
    target.tvContinueCatchCount = Utils.findRequiredViewAsType(source, R.id.ahq, "field 'tvContinueCatchCount'", TextView.class);
    target.tvCwCount = Utils.findRequiredViewAsType(source, R.id.aik, "field 'tvCwCount'", TextView.class);
    target.tvMachineDownTip = Utils.findRequiredViewAsType(source, R.id.alp, "field 'tvMachineDownTip'", ShapeText.class);
    target.tvMixCount = Utils.findRequiredViewAsType(source, R.id.als, "field 'tvMixCount'", ShapeText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.am8, "field 'tvName'", TextView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.an5, "field 'tvPeopleName'", TextView.class);
    target.tvPeopleStatus = Utils.findRequiredViewAsType(source, R.id.an6, "field 'tvPeopleStatus'", TextView.class);
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.aog, "field 'tvRoomNum'", TextView.class);
    target.tvWelfareBottom = Utils.findRequiredViewAsType(source, R.id.ar2, "field 'tvWelfareBottom'", TextView.class);
    target.tvWelfareTop = Utils.findRequiredViewAsType(source, R.id.ar3, "field 'tvWelfareTop'", TextView.class);
    target.txVideoView = Utils.findRequiredViewAsType(source, R.id.arl, "field 'txVideoView'", TXCloudVideoView.class);
    // One listener instance serves every clickable id. onViewClicked receives the tapped view and
    // must tell the ids apart itself. The debouncing base class lets a burst of rapid taps through
    // only once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Uses findViewById rather than the required lookup, so a missing id yields null and is
    // skipped instead of throwing. Only views that were found get the listener and are recorded
    // for unbind.
    for (int id : CLICK_IDS) {
      View view = source.findViewById(id);
      if (view != null) {
        view.setOnClickListener(listener);
        clickViews.add(view);
      }
    }
  }

  /**
   * Throws IllegalStateException on a second call, because the first call clears target before
   * doing anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the rest of this method can still
    // reach the fragment while any repeated call sees null.
    WaWaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the fragment is null. Fragment code that runs later
    // and touches these views must expect null rather than the old view tree.
    target.baoClip = null;
    target.baodiFrame = null;
    target.baojiaFrame = null;
    target.clAddress = null;
    target.clBottom = null;
    target.clWelfare = null;
    target.clockFrame = null;
    target.cvAvatar = null;
    target.cvWawa = null;
    target.ivAddressButton = null;
    target.ivAddressClose = null;
    target.ivAddressPress = null;
    target.ivAddressTip = null;
    target.ivBaojia = null;
    target.ivBottom = null;
    target.ivBuyLebi = null;
    target.ivCamera = null;
    target.ivCollect = null;
    target.ivDianpian = null;
    target.ivFirstChargeIcon = null;
    target.ivGo = null;
    target.ivHeadwearPlayer = null;
    target.ivJiantou = null;
    target.ivLeft = null;
    target.ivMusic = null;
    target.ivNewUserTip = null;
    target.ivPreview = null;
    target.ivReadyGo = null;
    target.ivReport = null;
    target.ivRight = null;
    target.ivSwitch = null;
    target.ivSz = null;
    target.ivUp = null;
    target.ivWelfare = null;
    target.labelBj = null;
    target.llBottom1 = null;
    target.lottieGame = null;
    target.lottieQipao = null;
    target.progressText = null;
    target.rlBottom2 = null;
    target.rlCatchDoll = null;
    target.rlPlayPeople = null;
    target.rvChat = null;
    target.rvPeople = null;
    target.settleClock = null;
    target.settleIv = null;
    target.spaceVideoBottom = null;
    target.svAddress = null;
    target.tvAnnounce = null;
    target.tvBaodi = null;
    target.tvBaodiTime = null;
    target.tvBeginText = null;
    target.tvCatchCount = null;
    target.tvCoin = null;
    target.tvCoin2 = null;
    target.tvContinueCatchCount = null;
    target.tvCwCount = null;
    target.tvMachineDownTip = null;
    target.tvMixCount = null;
    target.tvName = null;
    target.tvPeopleName = null;
    target.tvPeopleStatus = null;
    target.tvRoomNum = null;
    target.tvWelfareBottom = null;
    target.tvWelfareTop = null;
    target.txVideoView = null;

    // Detaching the shared listener stops views that outlive this binding from calling
    // onViewClicked on the fragment. Clearing the list then drops the last references this object
    // holds to those views.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
