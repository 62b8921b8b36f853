/*
 * Binds the fragment_fanshang_data layout to a single RecyclerView found under R.id.a7w, inside a
 * ConstraintLayout root. Both inflate overloads delegate to bind, which returns the binding when
 * the list is present and otherwise throws NullPointerException naming a7w.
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

/**
 * Binds layout R.layout.fragment_fanshang_data.
 */
public final class FragmentFanshangDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No adapter or LayoutManager is set here; the code using the binding must supply them.
   */
  @NonNull
  public final RecyclerView rvData;

  private FragmentFanshangDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanshangDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanshangDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_fanshang_data, parent, false);
    if (attachToParent) {
      // Attached before bind, so the view stays in parent if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanshangDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a7w;
      RecyclerView rvData = (RecyclerView) rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      // Casting fails with ClassCastException when the root is not a ConstraintLayout.
      return new FragmentFanshangDataBinding((ConstraintLayout) rootView, rvData);
    }
    // id still holds R.id.a7w here, since that is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
