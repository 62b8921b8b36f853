/*
 * Holds typed references to the seven child views of the R.layout.j7 item and its ConstraintLayout
 * root, so callers can fill them without repeated lookups. Callers get an instance from inflate,
 * which builds the view tree and passes it to bind, or from bind on a view they already have. bind
 * finds each child by ID in a fixed order and throws a NullPointerException naming the first ID it
 * cannot find. A returned instance therefore has no null fields, and it keeps no state beyond
 * these references.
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

import com.talrera.view.CusImageView;
import com.talrera.view.ShapeText;
import com.talrera.view.TriColorBgView;
import com.wawa.fighting.R;

public final class ItemFanshangDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final ShapeText stLeftTotal;

  @NonNull
  public final ShapeText stProbability;

  @NonNull
  public final TriColorBgView triBg;

  @NonNull
  public final ShapeText tvEnd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrizeTip;

  private ItemFanshangDataBinding(@NonNull ConstraintLayout root, @NonNull CusImageView ivImage,
      @NonNull ShapeText stLeftTotal, @NonNull ShapeText stProbability,
      @NonNull TriColorBgView triBg, @NonNull ShapeText tvEnd, @NonNull TextView tvName,
      @NonNull TextView tvPrizeTip) {
    this.root = root;
    this.ivImage = ivImage;
    this.stLeftTotal = stLeftTotal;
    this.stProbability = stProbability;
    this.triBg = triBg;
    this.tvEnd = tvEnd;
    this.tvName = tvName;
    this.tvPrizeTip = tvPrizeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFanshangDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container; use the
    // three-argument overload when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanshangDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and the
    // addView below does the attaching. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.j7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanshangDataBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // not found, so the exception names that view. For example, if ivImage and stLeftTotal resolve
    // but stProbability does not, the message carries the resource name of R.id.ab2.
    missingId: {
      id = R.id.si;
      CusImageView ivImage = (CusImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.aay;
      ShapeText stLeftTotal = (ShapeText) rootView.findViewById(id);
      if (stLeftTotal == null) {
        break missingId;
      }

      id = R.id.ab2;
      ShapeText stProbability = (ShapeText) rootView.findViewById(id);
      if (stProbability == null) {
        break missingId;
      }

      id = R.id.af2;
      TriColorBgView triBg = (TriColorBgView) rootView.findViewById(id);
      if (triBg == null) {
        break missingId;
      }

      id = R.id.aji;
      ShapeText tvEnd = (ShapeText) rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.am8;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ang;
      TextView tvPrizeTip = (TextView) rootView.findViewById(id);
      if (tvPrizeTip == null) {
        break missingId;
      }

      // The root is cast without a check, so a root view that is not a ConstraintLayout throws
      // ClassCastException here, after every lookup has passed.
      return new ItemFanshangDataBinding((ConstraintLayout) rootView, ivImage, stLeftTotal,
          stProbability, triBg, tvEnd, tvName, tvPrizeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
