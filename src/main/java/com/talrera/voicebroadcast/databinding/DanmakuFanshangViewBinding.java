/*
 * Binds the danmaku_fanshang_view layout: a LinearLayout root holding an avatar, an image and two
 * TextViews. inflate creates the view and bind finds all four by id, returning only when each one
 * is present.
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
import androidx.viewbinding.ViewBinding;

import com.wawa.fighting.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds layout R.layout.danmaku_fanshang_view.
 */
public final class DanmakuFanshangViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CircleImageView from the hdodenhof library, so the layout must declare that class at this id
   * for the cast to succeed.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvShang;

  private DanmakuFanshangViewBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView ivImage, @NonNull TextView tvNick,
      @NonNull TextView tvShang) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivImage = ivImage;
    this.tvNick = tvNick;
    this.tvShang = tvShang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For views built without a parent: the root has no LayoutParams from its XML until the caller
   * sets some.
   */
  @NonNull
  public static DanmakuFanshangViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmakuFanshangViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for the addView below, so it happens only when asked for; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.danmaku_fanshang_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmakuFanshangViewBinding bind(@NonNull View rootView) {
    // Set before each findViewById, so after a break it is the missing view's id.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.si;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.amb;
      TextView tvNick = (TextView) rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_shang;
      TextView tvShang = (TextView) rootView.findViewById(id);
      if (tvShang == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new DanmakuFanshangViewBinding((LinearLayout) rootView, avatar, ivImage, tvNick,
          tvShang);
    }
    // Builds the message from the id's resource name; getResourceName itself throws if the id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
