/*
 * Binds the R.layout.j_ row: a ConstraintLayout root holding a CircleImageView avatar, a
 * TriColorBgView named triShang, and name and time TextViews. Either inflate overload builds the
 * tree and forwards it to bind. bind checks the four children in order and throws a
 * NullPointerException naming the first missing ID, so callers never receive a partly filled
 * binding.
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

import com.talrera.view.TriColorBgView;
import com.wawa.fighting.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFanshangRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TriColorBgView triShang;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemFanshangRecordBinding(@NonNull ConstraintLayout root,
      @NonNull CircleImageView ivAvatar, @NonNull TriColorBgView triShang,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.triShang = triShang;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFanshangRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanshangRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent only on request. A null parent combined with
    // attachToParent set to true fails in addView.
    View root = inflater.inflate(R.layout.j_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanshangRecordBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported when several are missing. If both R.id.po
    // and R.id.apt are absent, only R.id.po is named, because the first failure exits the block.
    missingId: {
      id = R.id.po;
      CircleImageView ivAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.af3;
      TriColorBgView triShang = (TriColorBgView) rootView.findViewById(id);
      if (triShang == null) {
        break missingId;
      }

      // Other item bindings in this package use R.id.am8 for their tvName too. findViewById
      // searches only rootView and its descendants, so the same ID in different layouts does not
      // clash.
      id = R.id.am8;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.apt;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // tvName and tvTime are both TextView, so passing them in swapped order would still compile
      // but would bind the wrong views.
      return new ItemFanshangRecordBinding((ConstraintLayout) rootView, ivAvatar, triShang, tvName,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
