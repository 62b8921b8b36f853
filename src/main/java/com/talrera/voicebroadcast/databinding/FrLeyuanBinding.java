/*
 * Collects ten child views of a ConstraintLayout-rooted layout into final fields, among them a
 * MagicIndicator, a ViewPager, a RecyclerView, an AutoToolbar and a UPMarqueeView. inflate
 * produces the view tree, and bind resolves each child by id in declaration order. The binding is
 * constructed only when all ten are present. base and svBase are both ShapeView fields, resolved
 * from two different ids.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talrera.view.AutoToolbar;
import com.talrera.view.ShapeView;
import com.talrera.view.UPMarqueeView;
import com.wawa.fighting.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FrLeyuanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivIp;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ShapeView svBase;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final UPMarqueeView upCatch;

  @NonNull
  public final ViewPager vp;

  private FrLeyuanBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull MagicIndicator indicator, @NonNull ImageView ivIp, @NonNull ImageView ivTab,
      @NonNull ImageView ivTitle, @NonNull RecyclerView rvList, @NonNull ShapeView svBase,
      @NonNull AutoToolbar toolbar, @NonNull UPMarqueeView upCatch, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.base = base;
    this.indicator = indicator;
    this.ivIp = ivIp;
    this.ivTab = ivTab;
    this.ivTitle = ivTitle;
    this.rvList = rvList;
    this.svBase = svBase;
    this.toolbar = toolbar;
    this.upCatch = upCatch;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrLeyuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrLeyuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params. The root is added by the explicit addView
    // below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.h7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrLeyuanBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so the first null breaks out with id pointing at that view.
    // The ten checks run in order from base to vp, and later views are not searched once one is
    // missing.
    missingId: {
      id = R.id.co;
      // Here base is a ShapeView found under the same id that FrFanshangAnimationBinding uses for
      // an ImageView, so the view class under that id differs between the two layouts.
      ShapeView base = rootView.findViewById(R.id.co);
      if (base == null) {
        break missingId;
      }

      id = R.id.oe;
      MagicIndicator indicator = rootView.findViewById(R.id.oe);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.sm;
      ImageView ivIp = rootView.findViewById(R.id.sm);
      if (ivIp == null) {
        break missingId;
      }

      id = R.id.vi;
      ImageView ivTab = rootView.findViewById(R.id.vi);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.vn;
      ImageView ivTitle = rootView.findViewById(R.id.vn);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.a8b;
      RecyclerView rvList = rootView.findViewById(R.id.a8b);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.ac1;
      ShapeView svBase = rootView.findViewById(R.id.ac1);
      if (svBase == null) {
        break missingId;
      }

      id = R.id.aed;
      AutoToolbar toolbar = rootView.findViewById(R.id.aed);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.arq;
      UPMarqueeView upCatch = rootView.findViewById(R.id.arq);
      if (upCatch == null) {
        break missingId;
      }

      id = R.id.atp;
      ViewPager vp = rootView.findViewById(R.id.atp);
      if (vp == null) {
        break missingId;
      }

      // The root is cast without a check. A non-ConstraintLayout root throws ClassCastException at
      // this point.
      return new FrLeyuanBinding((ConstraintLayout) rootView, base, indicator, ivIp, ivTab,
          ivTitle, rvList, svBase, toolbar, upCatch, vp);
    }
    // The thrown NullPointerException carries the resource name rather than the raw integer, so
    // the message shows the id as declared in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
