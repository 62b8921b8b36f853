/*
 * Inflates one dialog layout and binds its ConstraintLayout root plus six child views, among them
 * a MagicIndicator and a ViewPager. inflate always finishes in bind, which checks that each view
 * exists before calling the private constructor, so a returned binding never holds a null field.
 * The binding only locates the indicator and pager; connecting them and supplying pages is done
 * elsewhere.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talrera.view.ShapeView;
import com.wawa.fighting.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogShopBagRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ShapeView svTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vp;

  private DialogShopBagRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ImageView close, @NonNull MagicIndicator indicator, @NonNull ShapeView svTitle,
      @NonNull TextView tvTitle, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.indicator = indicator;
    this.svTitle = svTitle;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopBagRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopBagRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout root rather than parent. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopBagRecordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups follow field order. With both indicator and vp missing, the message names the id
      // R.id.oe, because indicator's lookup runs first and vp's never runs.
      id = R.id.co;
      ShapeView base = rootView.findViewById(R.id.co);
      if (base == null) {
        break missingId;
      }

      id = R.id.hn;
      ImageView close = rootView.findViewById(R.id.hn);
      if (close == null) {
        break missingId;
      }

      id = R.id.oe;
      MagicIndicator indicator = rootView.findViewById(R.id.oe);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ac8;
      ShapeView svTitle = rootView.findViewById(R.id.ac8);
      if (svTitle == null) {
        break missingId;
      }

      id = R.id.aq6;
      TextView tvTitle = rootView.findViewById(R.id.aq6);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.atp;
      ViewPager vp = rootView.findViewById(R.id.atp);
      if (vp == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top-level view is not a ConstraintLayout. The
      // argument order must match the constructor; svTitle and base share the ShapeView type, so a
      // swap would still compile.
      return new DialogShopBagRecordBinding((ConstraintLayout) rootView, base, close, indicator,
          svTitle, tvTitle, vp);
    }
    // Reached only by a break, so id is the failed lookup; getResourceName renders it as
    // package:type/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
