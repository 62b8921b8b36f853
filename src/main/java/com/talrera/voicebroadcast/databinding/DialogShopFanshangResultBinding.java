/*
 * Wraps the layout R.layout.g3 in an object holding its ConstraintLayout root and nine typed child
 * views, including a nested ConstraintLayout, a LottieAnimationView, a RecyclerView and two
 * ShapeText fields. Either inflate overload builds the tree and passes it to bind, and bind can
 * also be called on a tree inflated elsewhere. bind resolves every child once, in a fixed order,
 * and either returns a complete instance or throws, naming the first ID it could not find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.talrera.view.ShapeText;
import com.wawa.fighting.R;

/**
 * Instances exist only through bind, because the constructor is private; every field is final and
 * non-null afterwards.
 */
public final class DialogShopFanshangResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView close;

  /**
   * A second ConstraintLayout inside the tree, separate from the private root; bind finds it by
   * R.id.i1 and does not use it as the root.
   */
  @NonNull
  public final ConstraintLayout constResult;

  @NonNull
  public final ImageView ivTitle;

  /**
   * A LottieAnimationView; bind requires it to be present and to have that class at R.id.zj, or
   * binding fails.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final ShapeText stLeft;

  @NonNull
  public final ShapeText stRight;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Takes views that bind has already checked for null and stores them without further checks.
   */
  private DialogShopFanshangResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView base, @NonNull ImageView close, @NonNull ConstraintLayout constResult,
      @NonNull ImageView ivTitle, @NonNull LottieAnimationView lottie, @NonNull RecyclerView rvData,
      @NonNull ShapeText stLeft, @NonNull ShapeText stRight, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.constResult = constResult;
    this.ivTitle = ivTitle;
    this.lottie = lottie;
    this.rvData = rvData;
    this.stLeft = stLeft;
    this.stRight = stRight;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopFanshangResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopFanshangResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and parent only supplies layout params; the manual
    // attach below requires parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.g3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows the attach, so a failed lookup throws while the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogShopFanshangResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    // id always holds the ID currently being tried, so a failed lookup leaves the block with that
    // value. For example, if the first four views are found but R.id.zj is not, the error names
    // R.id.zj.
    missingId: {
      id = R.id.co;
      ImageView base = (ImageView) rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.hn;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.i1;
      ConstraintLayout constResult = (ConstraintLayout) rootView.findViewById(id);
      if (constResult == null) {
        break missingId;
      }

      id = R.id.vn;
      ImageView ivTitle = (ImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.zj;
      LottieAnimationView lottie = (LottieAnimationView) rootView.findViewById(id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.a7w;
      RecyclerView rvData = (RecyclerView) rootView.findViewById(id);
      if (rvData == null) {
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

      id = R.id.aou;
      TextView tvSelectAll = (TextView) rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed; a root of another class throws
      // ClassCastException here.
      return new DialogShopFanshangResultBinding((ConstraintLayout) rootView, base, close,
          constResult, ivTitle, lottie, rvData, stLeft, stRight, tvSelectAll);
    }
    // The int ID is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
