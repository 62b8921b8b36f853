/*
 * Binds the layout R.layout.g0 to an object holding its ConstraintLayout root and four child
 * views: a ShapeView, an ImageView named close, a RecyclerView and a TextView. inflate builds the
 * tree and passes its root to bind. bind looks up each child by ID and either returns a complete
 * instance or throws, naming the first view it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrera.view.ShapeView;
import com.wawa.fighting.R;

/**
 * Instances are created only by bind, through the private constructor, and their fields never
 * change afterwards.
 */
public final class DialogShopCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  private DialogShopCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ImageView close, @NonNull RecyclerView rvList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the attach is done by hand below, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.g0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failed lookup throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogShopCouponBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // The same ID name R.id.co holds an ImageView in other bindings, but this layout must put a
      // ShapeView there or the cast throws ClassCastException.
      id = R.id.co;
      ShapeView base = (ShapeView) rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.hn;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.a8b;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.aq6;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, and it fails if the layout's root
      // is not a ConstraintLayout.
      return new DialogShopCouponBinding((ConstraintLayout) rootView, base, close, rvList, tvTitle);
    }
    // id still holds the ID of the lookup that failed, so the resource name in the message points
    // at that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
