/*
 * Holds the ten child views of the R.layout.jd record row and its ConstraintLayout root: a Space,
 * avatar and doll images, a level ImageView, a divider View and five text views. Either inflate
 * overload builds the tree and forwards it to bind. bind finds each child by ID in a fixed order
 * and throws a NullPointerException naming the first one missing, so a returned binding never has
 * null fields. Several lookups also cast to specific classes, and those casts fail if the layout
 * uses a different view type under the same ID.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.talrera.view.CusImageView;
import com.wawa.fighting.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFrShopBagRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Space base;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final CusImageView civDoll;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDollName;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final TextView tvOpenCount;

  private ItemFrShopBagRecordBinding(@NonNull ConstraintLayout root, @NonNull Space base,
      @NonNull CircleImageView civAvatar, @NonNull CusImageView civDoll,
      @NonNull ImageView ivLevel, @NonNull View line, @NonNull TextView tvDollName,
      @NonNull TextView tvGet, @NonNull TextView tvName, @NonNull AppCompatTextView tvNum,
      @NonNull TextView tvOpenCount) {
    this.root = root;
    this.base = base;
    this.civAvatar = civAvatar;
    this.civDoll = civDoll;
    this.ivLevel = ivLevel;
    this.line = line;
    this.tvDollName = tvDollName;
    this.tvGet = tvGet;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOpenCount = tvOpenCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFrShopBagRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrShopBagRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only provides layout params. It is added
    // to parent afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.jd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrShopBagRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run base through tvOpenCount in field order. If the first four resolve but R.id.x3
    // is absent, the block exits with id equal to R.id.x3, and that resource name appears in the
    // exception.
    missingId: {
      id = R.id.co;
      // The cast targets androidx.legacy.widget.Space, so a layout placing another Space class
      // under R.id.co fails here with ClassCastException.
      Space base = (Space) rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.fw;
      CircleImageView civAvatar = (CircleImageView) rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.fx;
      CusImageView civDoll = (CusImageView) rootView.findViewById(id);
      if (civDoll == null) {
        break missingId;
      }

      id = R.id.t5;
      ImageView ivLevel = (ImageView) rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.x3;
      // line is kept as a plain View, so no cast is applied to it.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.aj2;
      TextView tvDollName = (TextView) rootView.findViewById(id);
      if (tvDollName == null) {
        break missingId;
      }

      id = R.id.ak_;
      TextView tvGet = (TextView) rootView.findViewById(id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.am8;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ami;
      // tvNum is typed AppCompatTextView, so the view under R.id.ami must be that class or a
      // subclass for this cast to pass.
      AppCompatTextView tvNum = (AppCompatTextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.amo;
      TextView tvOpenCount = (TextView) rootView.findViewById(id);
      if (tvOpenCount == null) {
        break missingId;
      }

      // tvDollName, tvGet, tvName and tvOpenCount are all TextView, so only this argument order
      // keeps each field tied to its own view; swapping two would still compile.
      return new ItemFrShopBagRecordBinding((ConstraintLayout) rootView, base, civAvatar, civDoll,
          ivLevel, line, tvDollName, tvGet, tvName, tvNum, tvOpenCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
