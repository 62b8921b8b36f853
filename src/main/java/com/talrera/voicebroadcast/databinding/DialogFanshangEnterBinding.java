/*
 * Binds the dialog_fanshang_enter layout to seven child views: a plain View, two ImageViews, a
 * ShapeText and three TextViews. bind looks them up in field order and stops at the first miss. It
 * then throws NullPointerException with that view's resource name, so callers get either a binding
 * with every field set or an exception. The inflate overloads only create the tree and optionally
 * attach it before delegating to bind.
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
import androidx.viewbinding.ViewBinding;

import com.talrera.view.ShapeText;
import com.wawa.fighting.R;

/**
 * Binds layout R.layout.dialog_fanshang_enter.
 */
public final class DialogFanshangEnterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivBaojia;

  @NonNull
  public final ShapeText stButton;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private DialogFanshangEnterBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull ImageView close, @NonNull ImageView ivBaojia, @NonNull ShapeText stButton,
      @NonNull TextView tvCount, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.close = close;
    this.ivBaojia = ivBaojia;
    this.stButton = stButton;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanshangEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanshangEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds the tree against parent for layout parameters without attaching; asking to attach
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fanshang_enter, parent, false);
    if (attachToParent) {
      // This runs before bind, so an exception from bind leaves the view already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Most IDs here (hn, q1, aao, ahx, apt, aq6) differ from the field names, so the mapping lives
   * only in these lookups; aq6 is also the ID DialogCommonRuleBinding binds as its title.
   */
  @NonNull
  public static DialogFanshangEnterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = (View) rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      // The close field is found under R.id.hn; renaming the field does not change which view it
      // gets.
      id = R.id.hn;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.q1;
      ImageView ivBaojia = (ImageView) rootView.findViewById(id);
      if (ivBaojia == null) {
        break missingId;
      }

      id = R.id.aao;
      ShapeText stButton = (ShapeText) rootView.findViewById(id);
      if (stButton == null) {
        break missingId;
      }

      id = R.id.ahx;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.apt;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Last lookup: with every earlier view present but this one absent, the message names aq6.
      id = R.id.aq6;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a ConstraintLayout.
      return new DialogFanshangEnterBinding((ConstraintLayout) rootView, bottom, close, ivBaojia,
          stButton, tvCount, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
