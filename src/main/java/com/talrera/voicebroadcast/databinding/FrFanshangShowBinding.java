/*
 * Exposes two RecyclerViews and three TextViews from a ConstraintLayout-rooted layout as final
 * fields. inflate builds the view tree and passes its root to bind, which resolves the five
 * children in a fixed order before calling the private constructor. rvHead is looked up with the
 * same id as in FrFanshangHeadBinding, so that layout id maps to the same field name in both
 * bindings.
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

public final class FrFanshangShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHead;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvOtherSc;

  @NonNull
  public final TextView tvOtherTips;

  @NonNull
  public final TextView tvSc;

  private FrFanshangShowBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvHead,
      @NonNull RecyclerView rvList, @NonNull TextView tvOtherSc, @NonNull TextView tvOtherTips,
      @NonNull TextView tvSc) {
    this.rootView = rootView;
    this.rvHead = rvHead;
    this.rvList = rvList;
    this.tvOtherSc = tvOtherSc;
    this.tvOtherTips = tvOtherTips;
    this.tvSc = tvSc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFanshangShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFanshangShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The explicit addView below does that, and only when asked, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFanshangShowBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so the exception built after the block names the
    // first child found missing. For example, if tvOtherTips and tvSc are both absent, only
    // tvOtherTips is reported.
    missingId: {
      id = R.id.a85;
      RecyclerView rvHead = rootView.findViewById(R.id.a85);
      if (rvHead == null) {
        break missingId;
      }

      id = R.id.a8b;
      RecyclerView rvList = rootView.findViewById(R.id.a8b);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.amz;
      TextView tvOtherSc = rootView.findViewById(R.id.amz);
      if (tvOtherSc == null) {
        break missingId;
      }

      id = R.id.an0;
      TextView tvOtherTips = rootView.findViewById(R.id.an0);
      if (tvOtherTips == null) {
        break missingId;
      }

      id = R.id.aol;
      TextView tvSc = rootView.findViewById(R.id.aol);
      if (tvSc == null) {
        break missingId;
      }

      return new FrFanshangShowBinding((ConstraintLayout) rootView, rvHead, rvList, tvOtherSc,
          tvOtherTips, tvSc);
    }
    // getResourceName turns the stored numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
