/*
 * Binds the nine child views of another item layout to typed public fields, with the same
 * inflate-then-bind flow as the other bindings here. bind checks the ids one at a time, from
 * ivItemBg through viewMoney, and returns a new instance only after all nine are found. A single
 * absent id stops the walk and raises a NullPointerException whose message carries that id's
 * resource name, so later ids are never checked.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrera.view.ShapeText;
import com.wawa.fighting.R;

public final class ItemBuyCoinVerticalBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which satisfies the ViewBinding contract; the public
   * fields hold the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemBg;

  @NonNull
  public final ImageView ivTe;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvCoinTip;

  @NonNull
  public final TextView tvCoinValueBottom;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ShapeText viewBg;

  @NonNull
  public final View viewMoney;

  private ItemBuyCoinVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemBg, @NonNull ImageView ivTe, @NonNull LinearLayout ll,
      @NonNull TextView tvCoinTip, @NonNull TextView tvCoinValueBottom, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull ShapeText viewBg, @NonNull View viewMoney) {
    this.rootView = rootView;
    this.ivItemBg = ivItemBg;
    this.ivTe = ivTe;
    this.ll = ll;
    this.tvCoinTip = tvCoinTip;
    this.tvCoinValueBottom = tvCoinValueBottom;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.viewBg = viewBg;
    this.viewMoney = viewMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyCoinVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyCoinVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand afterwards, so
    // calling with true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.j1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyCoinVerticalBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be reported.
    int id;
    // The labeled block acts as an early exit: reaching its end without returning means some
    // findViewById call returned null, and id is left at that call's value.
    missingId: {
      id = R.id.so;
      ImageView ivItemBg = rootView.findViewById(id);
      if (ivItemBg == null) {
        break missingId;
      }

      id = R.id.vl;
      ImageView ivTe = rootView.findViewById(id);
      if (ivTe == null) {
        break missingId;
      }

      id = R.id.xb;
      // The field type must match the view class declared in the layout, or the assignment from
      // findViewById's generic result fails with ClassCastException.
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ahc;
      TextView tvCoinTip = rootView.findViewById(id);
      if (tvCoinTip == null) {
        break missingId;
      }

      id = R.id.ahd;
      TextView tvCoinValueBottom = rootView.findViewById(id);
      if (tvCoinValueBottom == null) {
        break missingId;
      }

      id = R.id.alc;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.aod;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.at3;
      ShapeText viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.atd;
      View viewMoney = rootView.findViewById(id);
      if (viewMoney == null) {
        break missingId;
      }

      return new ItemBuyCoinVerticalBinding((ConstraintLayout) rootView, ivItemBg, ivTe, ll,
          tvCoinTip, tvCoinValueBottom, tvLeft, tvRight, viewBg, viewMoney);
    }
    // getResourceName yields the package, type and entry name, so the failure is readable where
    // the raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
