/*
 * Binds layout R.layout.g5 to a CusImageView, a ComposeTextView and a TextView found under
 * R.id.fy, R.id.il and R.id.am8. bind checks each lookup in that order and throws
 * NullPointerException with the resource name of the first that is absent, so no field of a built
 * instance is null. The root is cast to ConstraintLayout, and a different root type fails in bind
 * with ClassCastException.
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

import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.wawa.fighting.R;

/**
 * Binds layout R.layout.g5.
 */
public final class DialogShopLuckBagHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ComposeTextView ctvPrice;

  @NonNull
  public final TextView tvName;

  private DialogShopLuckBagHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView civImg, @NonNull ComposeTextView ctvPrice, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.civImg = civImg;
    this.ctvPrice = ctvPrice;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopLuckBagHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopLuckBagHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates g5 against parent for layout parameters only; attachment, if asked, is a separate
    // addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.g5, parent, false);
    if (attachToParent) {
      // Runs before bind, so a failed bind leaves the view attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopLuckBagHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth under the root.
      id = R.id.fy;
      // The cast needs the view declared at R.id.fy to be a CusImageView, or ClassCastException is
      // thrown.
      CusImageView civImg = (CusImageView) rootView.findViewById(id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.il;
      ComposeTextView ctvPrice = (ComposeTextView) rootView.findViewById(id);
      if (ctvPrice == null) {
        break missingId;
      }

      id = R.id.am8;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new DialogShopLuckBagHeadBinding((ConstraintLayout) rootView, civImg, ctvPrice,
          tvName);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
