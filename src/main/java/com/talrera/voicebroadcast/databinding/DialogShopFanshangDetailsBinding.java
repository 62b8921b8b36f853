/*
 * Wraps the layout R.layout.g1 in an object holding its ConstraintLayout root and seven typed
 * child views: a ShapeView, two ImageView fields, a CusImageView, a RecyclerView and two TextView
 * fields. inflate builds the tree and passes its root to bind. bind resolves each child by ID in a
 * fixed order and either returns a fully filled instance or throws, naming the first ID not found.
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

import com.talrera.view.CusImageView;
import com.talrera.view.ShapeView;
import com.wawa.fighting.R;

/**
 * Built only through bind, because the constructor is private; all fields are final and non-null
 * afterwards.
 */
public final class DialogShopFanshangDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ImageView close;

  /**
   * The found view is cast to CusImageView, so the layout must declare that class at R.id.si or
   * bind throws ClassCastException.
   */
  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Receives views that bind has already checked for null and stores them unchanged.
   */
  private DialogShopFanshangDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeView base, @NonNull ImageView close, @NonNull CusImageView ivImage,
      @NonNull ImageView ivTop, @NonNull RecyclerView rvData, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.ivImage = ivImage;
    this.ivTop = ivTop;
    this.rvData = rvData;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopFanshangDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopFanshangDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, and parent serves only for layout params; the manual
    // attach below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.g1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after any attach, so a failure leaves the inflated root already in parent.
    return bind(root);
  }

  @NonNull
  public static DialogShopFanshangDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    // Each failed lookup exits the labeled block with id still holding that lookup's ID. For
    // example, if base and close are found but R.id.si is not, the message names the R.id.si
    // resource.
    missingId: {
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

      id = R.id.si;
      CusImageView ivImage = (CusImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.vo;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.a7w;
      RecyclerView rvData = (RecyclerView) rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.am8;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ane;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root cast follows all seven lookups and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogShopFanshangDetailsBinding((ConstraintLayout) rootView, base, close,
          ivImage, ivTop, rvData, tvName, tvPrice);
    }
    // getResourceName converts the int ID into its full name, which is used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
