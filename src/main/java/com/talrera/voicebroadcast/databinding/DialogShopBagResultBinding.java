/*
 * Turns the layout R.layout.fz into one object that holds its ConstraintLayout root and typed
 * references to seventeen child views, among them two LottieAnimationView fields, a RecyclerView,
 * two Space views and several image and text views. Callers either use an inflate overload, which
 * builds the view tree and passes its root to bind, or call bind on a tree they already inflated.
 * bind looks up every child once, so later code reads fields instead of searching the tree. It
 * either returns a fully filled instance or throws; it never returns a partial one.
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
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talrera.view.CusImageView;
import com.talrera.view.ShapeText;
import com.wawa.fighting.R;

/**
 * Instances come only from bind, through the private constructor, and every field is final and
 * non-null once built.
 */
public final class DialogShopBagResultBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root view to that class before construction,
   * and handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView aeComic;

  @NonNull
  public final LottieAnimationView aeFd;

  @NonNull
  public final ImageView base;

  /**
   * CusImageView comes from the project's own view package; bind casts the found view to it, so
   * the layout must declare that class at this ID or the cast throws ClassCastException.
   */
  @NonNull
  public final CusImageView civImg;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSpace;

  @NonNull
  public final RecyclerView rvList;

  /**
   * This Space is the androidx.legacy class, not android.widget.Space, so the layout element at
   * this ID must be that class for the cast in bind to succeed.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final ShapeText stNum;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Stores views that bind has already checked for null, as given; nothing here validates them
   * again.
   */
  private DialogShopBagResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aeComic, @NonNull LottieAnimationView aeFd,
      @NonNull ImageView base, @NonNull CusImageView civImg, @NonNull ConstraintLayout clBase,
      @NonNull ImageView close, @NonNull ImageView ivLevel, @NonNull ImageView ivSelect,
      @NonNull ImageView ivSpace, @NonNull RecyclerView rvList, @NonNull Space space,
      @NonNull Space space2, @NonNull ShapeText stNum, @NonNull TextView tvLeft,
      @NonNull TextView tvName, @NonNull TextView tvRight, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.aeComic = aeComic;
    this.aeFd = aeFd;
    this.base = base;
    this.civImg = civImg;
    this.clBase = clBase;
    this.close = close;
    this.ivLevel = ivLevel;
    this.ivSelect = ivSelect;
    this.ivSpace = ivSpace;
    this.rvList = rvList;
    this.space = space;
    this.space2 = space2;
    this.stNum = stNum;
    this.tvLeft = tvLeft;
    this.tvName = tvName;
    this.tvRight = tvRight;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopBagResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and its XML layout params have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopBagResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false and the attach is done by hand below; a non-null parent is
    // only used to build the root's layout params.
    View root = inflater.inflate(R.layout.fz, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a lookup fails the root has already been added to parent
    // when the exception leaves.
    return bind(root);
  }

  @NonNull
  public static DialogShopBagResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    // The labeled block keeps id set to the last ID tried when a lookup fails. For example, if
    // R.id.bo is found but R.id.bp is not, the block exits with id equal to R.id.bp, and the
    // message names that view.
    missingId: {
      id = R.id.bo;
      // findViewById searches the root's subtree, the root included, and returns null when no view
      // has the ID.
      LottieAnimationView aeComic = (LottieAnimationView) rootView.findViewById(id);
      if (aeComic == null) {
        break missingId;
      }

      id = R.id.bp;
      LottieAnimationView aeFd = (LottieAnimationView) rootView.findViewById(id);
      if (aeFd == null) {
        break missingId;
      }

      id = R.id.co;
      ImageView base = (ImageView) rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.fy;
      CusImageView civImg = (CusImageView) rootView.findViewById(id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.ga;
      ConstraintLayout clBase = (ConstraintLayout) rootView.findViewById(id);
      if (clBase == null) {
        break missingId;
      }

      id = R.id.hn;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.t5;
      ImageView ivLevel = (ImageView) rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.v1;
      ImageView ivSelect = (ImageView) rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.va;
      ImageView ivSpace = (ImageView) rootView.findViewById(id);
      if (ivSpace == null) {
        break missingId;
      }

      id = R.id.a8b;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.a_r;
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.a_t;
      Space space2 = (Space) rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.ab1;
      ShapeText stNum = (ShapeText) rootView.findViewById(id);
      if (stNum == null) {
        break missingId;
      }

      id = R.id.alc;
      TextView tvLeft = (TextView) rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.am8;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.aod;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.aou;
      TextView tvSelectAll = (TextView) rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The root cast runs only after all seventeen lookups succeed, and it throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogShopBagResultBinding((ConstraintLayout) rootView, aeComic, aeFd, base,
          civImg, clBase, close, ivLevel, ivSelect, ivSpace, rvList, space, space2, stNum, tvLeft,
          tvName, tvRight, tvSelectAll);
    }
    // Converts the numeric ID into its full resource name so the message is readable, for example
    // one ending in id/bp.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than a null field, so a binding with
    // an absent view can never be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
