/*
 * Holds the views of the R.layout.ja result item: a CusImageView, a TriColorBgView background and
 * three TextViews for name, number and selection, under a ConstraintLayout root. inflate produces
 * the view tree and delegates to bind. bind resolves each child by ID and throws a
 * NullPointerException with the resource name of the first one it cannot find. An instance exists
 * only when all five children were found.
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
import com.talrera.view.TriColorBgView;
import com.wawa.fighting.R;

public final class ItemFanshangResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final TriColorBgView triBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSelect;

  private ItemFanshangResultBinding(@NonNull ConstraintLayout root, @NonNull CusImageView ivImage,
      @NonNull TriColorBgView triBg, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvSelect) {
    this.root = root;
    this.ivImage = ivImage;
    this.triBg = triBg;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFanshangResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanshangResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params during inflation, and the view is attached only afterwards
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.ja, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanshangResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. If ivImage through tvName resolve but R.id.amk is missing, the
    // exception names R.id.amk, and tvSelect is never looked up.
    missingId: {
      id = R.id.si;
      CusImageView ivImage = (CusImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.af2;
      TriColorBgView triBg = (TriColorBgView) rootView.findViewById(id);
      if (triBg == null) {
        break missingId;
      }

      id = R.id.am8;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.amk;
      TextView tvNumber = (TextView) rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.aos;
      TextView tvSelect = (TextView) rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      // tvName, tvNumber and tvSelect share the TextView type, so the argument order here is the
      // only thing tying each field to its view.
      return new ItemFanshangResultBinding((ConstraintLayout) rootView, ivImage, triBg, tvName,
          tvNumber, tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
