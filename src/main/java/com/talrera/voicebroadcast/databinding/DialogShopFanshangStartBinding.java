/*
 * Binds the layout R.layout.g4 to an object holding its ConstraintLayout root and five child
 * views: an ImageView, two ShapeText fields and two TextView fields. Unlike the other dialog
 * bindings here, it has no close view and no RecyclerView. inflate builds the tree and passes its
 * root to bind, which either returns a complete instance or throws, naming the first ID not found.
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

import com.talrera.view.ShapeText;
import com.wawa.fighting.R;

/**
 * Created only by bind through the private constructor; the fields are final and non-null once
 * set.
 */
public final class DialogShopFanshangStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ShapeText stLeft;

  @NonNull
  public final ShapeText stRight;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  private DialogShopFanshangStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView base, @NonNull ShapeText stLeft, @NonNull ShapeText stRight,
      @NonNull TextView tvText, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.base = base;
    this.stLeft = stLeft;
    this.stRight = stRight;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopFanshangStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopFanshangStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; the attach happens by hand below and needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.g4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the attach comes first, a lookup failure in bind leaves the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogShopFanshangStartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // If R.id.co is found but R.id.aax is not, the block exits with id equal to R.id.aax, and
      // that resource name goes into the message.
      id = R.id.co;
      ImageView base = (ImageView) rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.aax;
      ShapeText stLeft = (ShapeText) rootView.findViewById(id);
      if (stLeft == null) {
        break missingId;
      }

      id = R.id.ab4;
      ShapeText stRight = (ShapeText) rootView.findViewById(id);
      if (stRight == null) {
        break missingId;
      }

      id = R.id.apq;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.apt;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed and throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogShopFanshangStartBinding((ConstraintLayout) rootView, base, stLeft, stRight,
          tvText, tvTime);
    }
    // getResourceName converts the ID that failed into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
