/*
 * Binds the dialog_share_tips layout to two TextViews found under R.id.btn_ok and R.id.tv_xieyi,
 * with a ConstraintLayout root. bind resolves them in that order and throws NullPointerException
 * naming the first missing one. The inflate overloads create the view and pass it to bind.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wawa.fighting.R;

/**
 * Binds layout R.layout.dialog_share_tips.
 */
public final class DialogShareTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvXieyi;

  private DialogShareTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
      @NonNull TextView tvXieyi) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvXieyi = tvXieyi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes do not become layout parameters until the view
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_share_tips, parent, false);
    if (attachToParent) {
      // Attached before bind, so the view stays in parent if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a missing tv_xieyi with btn_ok present reports tv_xieyi.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = (TextView) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView tvXieyi = (TextView) rootView.findViewById(id);
      if (tvXieyi == null) {
        break missingId;
      }

      // Casting fails with ClassCastException when the root is not a ConstraintLayout.
      return new DialogShareTipsBinding((ConstraintLayout) rootView, btnOk, tvXieyi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
