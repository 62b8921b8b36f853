/*
 * Inflates a dialog layout and binds its ConstraintLayout root together with 29 child views,
 * ranging from plain Views and ImageViews to custom ShapeView, ShapeText, ComposeTextView and
 * CusImageView types. Both inflate overloads hand the inflated root to bind, which is the single
 * path to the private constructor. bind resolves each view in the same order the fields are
 * declared and stops at the first lookup that fails, so a returned binding has every field filled.
 * Only view references are held; setting text, selection state or listeners is left to the caller.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.wawa.fighting.R;

/**
 * Instances are immutable: every field is final and set once in the constructor.
 */
public final class DialogShopBagPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  /**
   * Declared as plain View, so only View members are reachable through bottom, line1 and line2
   * without a cast.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ComposeTextView ctvPrice;

  @NonNull
  public final ComposeTextView ctvSum;

  /**
   * These four selection ImageViews are independent lookups; nothing in the binding keeps only one
   * of them visible or checked.
   */
  @NonNull
  public final ImageView ivAlipaySelect;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivWxSelect;

  @NonNull
  public final ImageView ivYunSelect;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llXz;

  @NonNull
  public final ShapeText stAlipay;

  @NonNull
  public final ShapeText stButton;

  @NonNull
  public final ShapeText stWx;

  @NonNull
  public final ShapeText stYun;

  @NonNull
  public final ShapeView svCoupon;

  @NonNull
  public final ShapeView svDetail;

  @NonNull
  public final TextView tvCostPrice;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvLeftTimeTips;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSumTips;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXz;

  /**
   * Private so that instances come only from bind, after all 29 lookups have returned non-null
   * views.
   */
  private DialogShopBagPayBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull View bottom, @NonNull CusImageView civImg, @NonNull ImageView close,
      @NonNull ComposeTextView ctvPrice, @NonNull ComposeTextView ctvSum,
      @NonNull ImageView ivAlipaySelect, @NonNull ImageView ivSelect, @NonNull ImageView ivWxSelect,
      @NonNull ImageView ivYunSelect, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llXz, @NonNull ShapeText stAlipay, @NonNull ShapeText stButton,
      @NonNull ShapeText stWx, @NonNull ShapeText stYun, @NonNull ShapeView svCoupon,
      @NonNull ShapeView svDetail, @NonNull TextView tvCostPrice, @NonNull TextView tvCoupon,
      @NonNull TextView tvLeftTimeTips, @NonNull TextView tvMore, @NonNull TextView tvName,
      @NonNull TextView tvSumTips, @NonNull TextView tvTime, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull TextView tvXz) {
    this.rootView = rootView;
    this.base = base;
    this.bottom = bottom;
    this.civImg = civImg;
    this.close = close;
    this.ctvPrice = ctvPrice;
    this.ctvSum = ctvSum;
    this.ivAlipaySelect = ivAlipaySelect;
    this.ivSelect = ivSelect;
    this.ivWxSelect = ivWxSelect;
    this.ivYunSelect = ivYunSelect;
    this.line1 = line1;
    this.line2 = line2;
    this.llXz = llXz;
    this.stAlipay = stAlipay;
    this.stButton = stButton;
    this.stWx = stWx;
    this.stYun = stYun;
    this.svCoupon = svCoupon;
    this.svDetail = svDetail;
    this.tvCostPrice = tvCostPrice;
    this.tvCoupon = tvCoupon;
    this.tvLeftTimeTips = tvLeftTimeTips;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvSumTips = tvSumTips;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvXz = tvXz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind received, already cast, so callers showing the layout use this
    // rather than inflating it again.
    return rootView;
  }

  @NonNull
  public static DialogShopBagPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopBagPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout's own root; if the inflater
    // attached it, inflate would return parent and bind would search from the wrong view.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopBagPayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it, skipping
    // the constructor call.
    missingId: {
      // Assigning id before each lookup is what lets the error name the failing view. For example,
      // if both close and tvTitle are absent, the close lookup runs first, so the message names
      // the resource for R.id.hn and tvTitle is never looked up.
      id = R.id.co;
      ShapeView base = rootView.findViewById(R.id.co);
      if (base == null) {
        break missingId;
      }

      // This id constant comes from the com.bun.miitmdid R class, not the app's own R, so the
      // lookup succeeds only if the layout's view carries that same integer id.
      id = com.bun.miitmdid.R.id.bottom;
      View bottom = rootView.findViewById(com.bun.miitmdid.R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.fy;
      CusImageView civImg = rootView.findViewById(R.id.fy);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.hn;
      ImageView close = rootView.findViewById(R.id.hn);
      if (close == null) {
        break missingId;
      }

      id = R.id.il;
      ComposeTextView ctvPrice = rootView.findViewById(R.id.il);
      if (ctvPrice == null) {
        break missingId;
      }

      id = R.id.ip;
      ComposeTextView ctvSum = rootView.findViewById(R.id.ip);
      if (ctvSum == null) {
        break missingId;
      }

      id = R.id.pc;
      ImageView ivAlipaySelect = rootView.findViewById(R.id.pc);
      if (ivAlipaySelect == null) {
        break missingId;
      }

      id = R.id.v1;
      ImageView ivSelect = rootView.findViewById(R.id.v1);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.wa;
      ImageView ivWxSelect = rootView.findViewById(R.id.wa);
      if (ivWxSelect == null) {
        break missingId;
      }

      id = R.id.wc;
      ImageView ivYunSelect = rootView.findViewById(R.id.wc);
      if (ivYunSelect == null) {
        break missingId;
      }

      // As with bottom, the constant is read from butterknife.R rather than the app's R class.
      id = butterknife.R.id.line1;
      View line1 = rootView.findViewById(butterknife.R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.x5;
      View line2 = rootView.findViewById(R.id.x5);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.zb;
      LinearLayout llXz = rootView.findViewById(R.id.zb);
      if (llXz == null) {
        break missingId;
      }

      id = R.id.aam;
      ShapeText stAlipay = rootView.findViewById(R.id.aam);
      if (stAlipay == null) {
        break missingId;
      }

      id = R.id.aao;
      ShapeText stButton = rootView.findViewById(R.id.aao);
      if (stButton == null) {
        break missingId;
      }

      id = R.id.abc;
      ShapeText stWx = rootView.findViewById(R.id.abc);
      if (stWx == null) {
        break missingId;
      }

      id = R.id.abd;
      ShapeText stYun = rootView.findViewById(R.id.abd);
      if (stYun == null) {
        break missingId;
      }

      id = R.id.ac4;
      ShapeView svCoupon = rootView.findViewById(R.id.ac4);
      if (svCoupon == null) {
        break missingId;
      }

      id = R.id.ac5;
      ShapeView svDetail = rootView.findViewById(R.id.ac5);
      if (svDetail == null) {
        break missingId;
      }

      id = R.id.ahv;
      TextView tvCostPrice = rootView.findViewById(R.id.ahv);
      if (tvCostPrice == null) {
        break missingId;
      }

      id = R.id.ai6;
      TextView tvCoupon = rootView.findViewById(R.id.ai6);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.alf;
      TextView tvLeftTimeTips = rootView.findViewById(R.id.alf);
      if (tvLeftTimeTips == null) {
        break missingId;
      }

      id = R.id.alx;
      TextView tvMore = rootView.findViewById(R.id.alx);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.am8;
      TextView tvName = rootView.findViewById(R.id.am8);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.apk;
      TextView tvSumTips = rootView.findViewById(R.id.apk);
      if (tvSumTips == null) {
        break missingId;
      }

      id = R.id.apt;
      TextView tvTime = rootView.findViewById(R.id.apt);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.aq2;
      TextView tvTips = rootView.findViewById(R.id.aq2);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.aq6;
      TextView tvTitle = rootView.findViewById(R.id.aq6);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.arb;
      TextView tvXz = rootView.findViewById(R.id.arb);
      if (tvXz == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. With ten TextViews and
      // several ShapeText and ImageView parameters of matching type, a swapped pair still compiles
      // but leaves two fields pointing at each other's views.
      return new DialogShopBagPayBinding((ConstraintLayout) rootView, base, bottom, civImg, close,
          ctvPrice, ctvSum, ivAlipaySelect, ivSelect, ivWxSelect, ivYunSelect, line1, line2, llXz,
          stAlipay, stButton, stWx, stYun, svCoupon, svDetail, tvCostPrice, tvCoupon,
          tvLeftTimeTips, tvMore, tvName, tvSumTips, tvTime, tvTips, tvTitle, tvXz);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its
    // package:type/entry name. An id that resolves to no resource makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
