/*
 * Binds a ConstraintLayout-rooted layout to its one required RecyclerView, rvHead. Callers go
 * through inflate or bind. Bind resolves the list view and throws an exception naming it if it is
 * absent, so a returned binding always has both fields set.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wawa.fighting.R;

public final class FrFanshangHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHead;

  private FrFanshangHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvHead) {
    this.rootView = rootView;
    this.rvHead = rvHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFanshangHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFanshangHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent's layout params apply while the optional add
    // step stays under this method's control.
    View root = inflater.inflate(R.layout.h4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFanshangHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a85;
      RecyclerView rvHead = rootView.findViewById(R.id.a85);
      if (rvHead == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException.
      return new FrFanshangHeadBinding((ConstraintLayout) rootView, rvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
