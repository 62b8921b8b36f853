/*
 * Wraps the R.layout.jc item: a ConstraintLayout root holding one ComposeTextView, ctvName.
 * inflate builds the view tree and hands it to bind. bind returns a binding only when R.id.ii is
 * found, and otherwise throws a NullPointerException naming that ID.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrera.view.ComposeTextView;
import com.wawa.fighting.R;

public final class ItemFanshangSuiteSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ComposeTextView ctvName;

  private ItemFanshangSuiteSubBinding(@NonNull ConstraintLayout root,
      @NonNull ComposeTextView ctvName) {
    this.root = root;
    this.ctvName = ctvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFanshangSuiteSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanshangSuiteSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.jc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanshangSuiteSubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure reports R.id.ii.
      id = R.id.ii;
      ComposeTextView ctvName = (ComposeTextView) rootView.findViewById(id);
      if (ctvName == null) {
        break missingId;
      }

      return new ItemFanshangSuiteSubBinding((ConstraintLayout) rootView, ctvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
