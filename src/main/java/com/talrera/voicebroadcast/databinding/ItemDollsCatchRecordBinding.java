/*
 * Binds the four children of an item layout to typed fields: a Space, a CircleImageView from an
 * external library and two text views. The inflate overloads inflate the layout and call bind,
 * which checks the ids in field order and builds the binding only when all are present. The base
 * field here is a Space looked up by the same id that other bindings here bind to ShapeView or
 * ImageView, so each binding fits only its own layout's view classes.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wawa.fighting.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDollsCatchRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space base;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvCatchTime;

  @NonNull
  public final TextView tvNick;

  private ItemDollsCatchRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Space base,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvCatchTime, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.base = base;
    this.ivAvatar = ivAvatar;
    this.tvCatchTime = tvCatchTime;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDollsCatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDollsCatchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below rather than by the inflater, and only when
    // attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.j6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDollsCatchRecordBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be reported.
    int id;
    // If the avatar view is absent, the block exits after its lookup and the message names its id,
    // while the two text ids go unchecked.
    missingId: {
      id = R.id.co;
      Space base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.po;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ah3;
      TextView tvCatchTime = rootView.findViewById(id);
      if (tvCatchTime == null) {
        break missingId;
      }

      id = R.id.amb;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      return new ItemDollsCatchRecordBinding((ConstraintLayout) rootView, base, ivAvatar,
          tvCatchTime, tvNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
