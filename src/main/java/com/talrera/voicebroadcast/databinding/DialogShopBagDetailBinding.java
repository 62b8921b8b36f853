/*
 * Inflates one dialog layout and holds typed references to its root and three child views, so
 * callers use fields instead of repeated lookups. Both inflate overloads end in bind, which checks
 * that every view is present before the constructor runs, so a successful binding never has a null
 * field. The instance holds no other state.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrera.view.ShapeView;
import com.wawa.fighting.R;

public final class DialogShopBagDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView rvList;

  private DialogShopBagDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ImageView close, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopBagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopBagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view manually below means parent only supplies layout
    // parameters. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopBagDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.co;
      ShapeView base = rootView.findViewById(R.id.co);
      if (base == null) {
        break missingId;
      }

      id = R.id.hn;
      ImageView close = rootView.findViewById(R.id.hn);
      if (close == null) {
        break missingId;
      }

      id = R.id.a8b;
      RecyclerView rvList = rootView.findViewById(R.id.a8b);
      if (rvList == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown.
      return new DialogShopBagDetailBinding((ConstraintLayout) rootView, base, close, rvList);
    }
    // Reached only through a break, so id holds the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
