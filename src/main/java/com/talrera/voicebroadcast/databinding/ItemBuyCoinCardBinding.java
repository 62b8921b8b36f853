/*
 * Gives typed access to the ten child views of one inflated item layout so callers skip their own
 * findViewById calls. The inflate overloads inflate the layout and hand the root to bind, and bind
 * can also be called on a view inflated elsewhere. bind looks up the child ids in a fixed order
 * and constructs the binding only when every lookup returns a view; otherwise it throws, naming
 * the first id it could not find. Each field is final and set once in the private constructor,
 * which only bind calls.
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

import com.talrera.view.ComposeTextView;
import com.talrera.view.ShapeText;
import com.wawa.fighting.R;

public final class ItemBuyCoinCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivJiao;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final AppCompatTextView tvMonth;

  @NonNull
  public final ShapeText tvPercentage;

  @NonNull
  public final ComposeTextView tvRmb;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final View viewButton;

  private ItemBuyCoinCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCardBg,
      @NonNull ImageView ivIcon, @NonNull ImageView ivJiao, @NonNull Space space1,
      @NonNull Space space2, @NonNull AppCompatTextView tvMonth, @NonNull ShapeText tvPercentage,
      @NonNull ComposeTextView tvRmb, @NonNull TextView tvWeek, @NonNull View viewButton) {
    this.rootView = rootView;
    this.ivCardBg = ivCardBg;
    this.ivIcon = ivIcon;
    this.ivJiao = ivJiao;
    this.space1 = space1;
    this.space2 = space2;
    this.tvMonth = tvMonth;
    this.tvPercentage = tvPercentage;
    this.tvRmb = tvRmb;
    this.tvWeek = tvWeek;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets default layout params and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ItemBuyCoinCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyCoinCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; passing parent only lets it build layout params for
    // that container. The addView below does the attaching, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.j0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyCoinCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be reported.
    int id;
    // Each step stores its id before the lookup and breaks out on null, so after the block id
    // holds the failing id. If ivCardBg and ivIcon are found but ivJiao is absent, the message
    // names the id used for ivJiao.
    missingId: {
      id = R.id.qt;
      ImageView ivCardBg = rootView.findViewById(id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.sg;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.sy;
      ImageView ivJiao = rootView.findViewById(id);
      if (ivJiao == null) {
        break missingId;
      }

      id = R.id.a_s;
      Space space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.a_t;
      Space space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.alw;
      AppCompatTextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.an7;
      ShapeText tvPercentage = rootView.findViewById(id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.aoe;
      ComposeTextView tvRmb = rootView.findViewById(id);
      if (tvRmb == null) {
        break missingId;
      }

      id = R.id.aqz;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.at5;
      View viewButton = rootView.findViewById(id);
      if (viewButton == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout; any other root class raises
      // ClassCastException instead of the missing-view error.
      return new ItemBuyCoinCardBinding((ConstraintLayout) rootView, ivCardBg, ivIcon, ivJiao,
          space1, space2, tvMonth, tvPercentage, tvRmb, tvWeek, viewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
