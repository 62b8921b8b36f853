/*
 * Binds an item layout whose only required child is one ImageView, giving callers a typed field
 * for it alongside the root. Both inflate overloads end in bind, which returns the binding when
 * that view is found and otherwise throws with its resource name.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wawa.fighting.R;

public final class ItemDollDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDollDetail;

  private ItemDollDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDollDetail) {
    this.rootView = rootView;
    this.ivDollDetail = ivDollDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the root joins parent only through the addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.j5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDollDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be reported.
    int id;
    // With a single lookup, breaking out here always reports the id of ivDollDetail.
    missingId: {
      id = R.id.rk;
      ImageView ivDollDetail = rootView.findViewById(id);
      if (ivDollDetail == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout.
      return new ItemDollDetailBinding((ConstraintLayout) rootView, ivDollDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
