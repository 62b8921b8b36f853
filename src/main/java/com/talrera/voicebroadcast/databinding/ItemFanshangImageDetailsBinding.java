/*
 * Wraps the R.layout.j8 item, whose ConstraintLayout root holds a single ImageView, ivImage.
 * inflate builds the view tree and hands it to bind. bind looks up R.id.si and either returns a
 * binding with both fields non-null or throws a NullPointerException that carries that ID's
 * resource name.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wawa.fighting.R;

public final class ItemFanshangImageDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivImage;

  private ItemFanshangImageDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivImage) {
    this.root = root;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFanshangImageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanshangImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.j8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanshangImageDetailsBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so the break path can only ever report R.id.si.
    missingId: {
      id = R.id.si;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      return new ItemFanshangImageDetailsBinding((ConstraintLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
