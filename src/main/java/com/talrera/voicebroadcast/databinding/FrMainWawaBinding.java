/*
 * Binds a layout to its single RecyclerView, rvList. The root is a LinearLayout rather than the
 * ConstraintLayout used by the other bindings in this package. inflate goes through bind, which
 * returns the binding or throws an exception naming the missing view.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wawa.fighting.R;

public final class FrMainWawaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  private FrMainWawaBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMainWawaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMainWawaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. addView attaches the root afterwards
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.h8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMainWawaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a8b;
      RecyclerView rvList = rootView.findViewById(R.id.a8b);
      if (rvList == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, which is also the narrower type
      // getRoot returns.
      return new FrMainWawaBinding((LinearLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
