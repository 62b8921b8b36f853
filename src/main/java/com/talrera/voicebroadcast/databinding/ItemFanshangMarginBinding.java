/*
 * Binds the R.layout.j9 item: a ConstraintLayout root holding a ShapeView background, two
 * ComposeTextView children and a TriColorBgView. inflate creates the tree and passes it to bind.
 * bind resolves the four children in declaration order and stops at the first one that is absent,
 * throwing a NullPointerException that names it. The returned object only keeps the references.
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
import com.talrera.view.ShapeView;
import com.talrera.view.TriColorBgView;
import com.wawa.fighting.R;

public final class ItemFanshangMarginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeView bg;

  @NonNull
  public final ComposeTextView ctvProbability;

  @NonNull
  public final ComposeTextView ctvYu;

  @NonNull
  public final TriColorBgView triBg;

  private ItemFanshangMarginBinding(@NonNull ConstraintLayout root, @NonNull ShapeView bg,
      @NonNull ComposeTextView ctvProbability, @NonNull ComposeTextView ctvYu,
      @NonNull TriColorBgView triBg) {
    this.root = root;
    this.bg = bg;
    this.ctvProbability = ctvProbability;
    this.ctvYu = ctvYu;
    this.triBg = triBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFanshangMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanshangMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. When attachToParent is true it is added to parent
    // afterwards, and bind runs on it either way.
    View root = inflater.inflate(R.layout.j9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanshangMarginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bg, ctvProbability, ctvYu, triBg. If bg and ctvProbability exist
    // but R.id.it does not, id still holds R.id.it when the block exits, and that name goes into
    // the message.
    missingId: {
      id = R.id.cx;
      ShapeView bg = (ShapeView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.im;
      ComposeTextView ctvProbability = (ComposeTextView) rootView.findViewById(id);
      if (ctvProbability == null) {
        break missingId;
      }

      id = R.id.it;
      ComposeTextView ctvYu = (ComposeTextView) rootView.findViewById(id);
      if (ctvYu == null) {
        break missingId;
      }

      id = R.id.af2;
      TriColorBgView triBg = (TriColorBgView) rootView.findViewById(id);
      if (triBg == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a ConstraintLayout
      // throws ClassCastException after all four lookups succeed.
      return new ItemFanshangMarginBinding((ConstraintLayout) rootView, bg, ctvProbability, ctvYu,
          triBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
