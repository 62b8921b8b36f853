/*
 * Maps the nine child views of an item layout onto typed fields. These include two AutofitTextView
 * children from an external widget library and one title view whose id comes from butterknife's R
 * class rather than the app's own. The inflate overloads inflate the layout and defer to bind,
 * which checks every id in order and returns a binding only when all are present. The first id
 * that resolves to no view stops the check and is named in the thrown exception.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrera.view.ShapeText;
import com.wawa.fighting.R;

import me.grantland.widget.AutofitTextView;

public final class ItemCouponNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeText stGold;

  @NonNull
  public final ShapeText stHuawei;

  @NonNull
  public final TextView title;

  @NonNull
  public final AutofitTextView tvDate;

  @NonNull
  public final AutofitTextView tvExplain;

  @NonNull
  public final TextView tvTitleBottom;

  @NonNull
  public final TextView tvType;

  private ItemCouponNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
      @NonNull Space space, @NonNull ShapeText stGold, @NonNull ShapeText stHuawei,
      @NonNull TextView title, @NonNull AutofitTextView tvDate,
      @NonNull AutofitTextView tvExplain, @NonNull TextView tvTitleBottom,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.base = base;
    this.space = space;
    this.stGold = stGold;
    this.stHuawei = stHuawei;
    this.title = title;
    this.tvDate = tvDate;
    this.tvExplain = tvExplain;
    this.tvTitleBottom = tvTitleBottom;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never lets the inflater attach; the explicit addView
    // runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.j3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponNewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be reported.
    int id;
    // Each lookup sets id first, so a break leaves id on the failed lookup. If base and space
    // exist but stGold does not, the message names stGold's id.
    missingId: {
      id = R.id.co;
      ImageView base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.a_r;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.aas;
      ShapeText stGold = rootView.findViewById(id);
      if (stGold == null) {
        break missingId;
      }

      id = R.id.aau;
      ShapeText stHuawei = rootView.findViewById(id);
      if (stHuawei == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from butterknife's generated R class instead of
      // the app's.
      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ain;
      // tvDate and tvExplain are declared as AutofitTextView; a view of another class with this id
      // would fail at the assignment with ClassCastException.
      AutofitTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.ajs;
      AutofitTextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.aq9;
      TextView tvTitleBottom = rootView.findViewById(id);
      if (tvTitleBottom == null) {
        break missingId;
      }

      id = R.id.aqe;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemCouponNewBinding((ConstraintLayout) rootView, base, space, stGold, stHuawei,
          title, tvDate, tvExplain, tvTitleBottom, tvType);
    }
    // Turns the failing integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
