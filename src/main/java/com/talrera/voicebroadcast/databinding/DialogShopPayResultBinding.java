/*
 * Binds the dialog_shop_pay_result layout to one ImageView and two TextViews under a
 * ConstraintLayout root. bind looks up R.id.iv_result, R.id.tv_result and R.id.apt in that order
 * and returns a binding only if all three exist. Otherwise it throws NullPointerException naming
 * the missing ID. The inflate overloads just create the tree, optionally attach it, and pass it to
 * bind.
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

import com.wawa.fighting.R;

/**
 * Binds layout R.layout.dialog_shop_pay_result.
 */
public final class DialogShopPayResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvResult;

  /**
   * Found under R.id.apt, the same ID DialogFanshangEnterBinding uses for its tvTime.
   */
  @NonNull
  public final TextView tvTime;

  private DialogShopPayResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivResult, @NonNull TextView tvResult, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.tvResult = tvResult;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached, so no parent layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_shop_pay_result, parent, false);
    if (attachToParent) {
      // Attached before bind, so the view stays in parent if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopPayResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = (ImageView) rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = (TextView) rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // If iv_result and tv_result both exist but apt does not, the message names apt.
      id = R.id.apt;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting fails with ClassCastException when the root is not a ConstraintLayout.
      return new DialogShopPayResultBinding((ConstraintLayout) rootView, ivResult, tvResult,
          tvTime);
    }
    // The NullPointerException is raised by the binding itself rather than by a view call, and
    // carries the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
