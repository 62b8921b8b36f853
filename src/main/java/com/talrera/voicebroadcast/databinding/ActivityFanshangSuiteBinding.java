/*
 * Binds the five views of activity_fanshang_suite, two RecyclerViews and three TextViews, under a
 * ConstraintLayout root. bind checks all five and throws naming the first one that is absent.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wawa.fighting.R;

/**
 * Binds layout R.layout.activity_fanshang_suite.
 */
public final class ActivityFanshangSuiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView indication;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView triBg;

  @NonNull
  public final TextView tvBox;

  @NonNull
  public final TextView tvYu;

  private ActivityFanshangSuiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView indication, @NonNull RecyclerView rvData, @NonNull TextView triBg,
      @NonNull TextView tvBox, @NonNull TextView tvYu) {
    this.rootView = rootView;
    this.indication = indication;
    this.rvData = rvData;
    this.triBg = triBg;
    this.tvBox = tvBox;
    this.tvYu = tvYu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root is detached and has no LayoutParams from its XML.
   */
  @NonNull
  public static ActivityFanshangSuiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanshangSuiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_fanshang_suite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, indication first and tvYu last, so a layout lacking several views
   * reports only the earliest of them.
   */
  @NonNull
  public static ActivityFanshangSuiteBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failing id survives the break.
    int id;
    missingId: {
      id = R.id.indication;
      RecyclerView indication = (RecyclerView) rootView.findViewById(id);
      if (indication == null) {
        break missingId;
      }

      id = R.id.a7w;
      RecyclerView rvData = (RecyclerView) rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.af2;
      TextView triBg = (TextView) rootView.findViewById(id);
      if (triBg == null) {
        break missingId;
      }

      id = R.id.tv_box;
      TextView tvBox = (TextView) rootView.findViewById(id);
      if (tvBox == null) {
        break missingId;
      }

      id = R.id.tv_yu;
      TextView tvYu = (TextView) rootView.findViewById(id);
      if (tvYu == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ConstraintLayout root, not one of its
      // children.
      return new ActivityFanshangSuiteBinding((ConstraintLayout) rootView, indication, rvData,
          triBg, tvBox, tvYu);
    }
    // The exception names the id by its resource name rather than by the field name, so the layout
    // file is where to look.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
