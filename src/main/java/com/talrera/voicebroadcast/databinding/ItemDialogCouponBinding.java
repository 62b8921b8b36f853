/*
 * Binds a small item layout with three children, a ShapeView, an ImageView and a TextView, to
 * typed fields. Callers inflate it through either inflate overload or pass an existing view to
 * bind. bind returns the binding only when all three ids resolve, and otherwise throws with the
 * first absent id's name.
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

import com.talrera.view.ShapeView;
import com.wawa.fighting.R;

public final class ItemDialogCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvCouponName;

  private ItemDialogCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ImageView ivSelect, @NonNull TextView tvCouponName) {
    this.rootView = rootView;
    this.base = base;
    this.ivSelect = ivSelect;
    this.tvCouponName = tvCouponName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView that follows does so only when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.j4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCouponBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be reported.
    int id;
    // A break from any of the three checks skips the return and leads to the exception below, with
    // id still set to the failed lookup.
    missingId: {
      id = R.id.co;
      ShapeView base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.v1;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ai9;
      TextView tvCouponName = rootView.findViewById(id);
      if (tvCouponName == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; another root class fails the cast.
      return new ItemDialogCouponBinding((ConstraintLayout) rootView, base, ivSelect, tvCouponName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
