/*
 * Inflates one dialog layout and binds its root plus six child views: a ShapeView, a close
 * ImageView, two RecyclerViews and two TextViews. inflate always defers to bind, which resolves
 * the views in declaration order and either builds a fully populated instance or throws, so no
 * field of a returned binding is null. Nothing else is stored.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrera.view.ShapeView;
import com.wawa.fighting.R;

public final class DialogShopBagListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView rvIcon;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTips;

  private DialogShopBagListBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull ImageView close, @NonNull RecyclerView rvIcon, @NonNull RecyclerView rvList,
      @NonNull TextView tvDetail, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.rvIcon = rvIcon;
    this.rvList = rvList;
    this.tvDetail = tvDetail;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopBagListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the inflated root receives no layout parameters
    // from a container and must be added somewhere by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopBagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw, parent, false);
    // With attachToParent true, parent must not be null. The root is inflated unattached first so
    // that bind always receives the layout's own root view rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopBagListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets any failed lookup skip the constructor call and fall through to the
    // error code after it.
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

      id = R.id.a87;
      RecyclerView rvIcon = rootView.findViewById(R.id.a87);
      if (rvIcon == null) {
        break missingId;
      }

      id = R.id.a8b;
      RecyclerView rvList = rootView.findViewById(R.id.a8b);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.aiy;
      TextView tvDetail = rootView.findViewById(R.id.aiy);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.aq2;
      TextView tvTips = rootView.findViewById(R.id.aq2);
      if (tvTips == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top-level view is not a ConstraintLayout.
      // rvIcon and rvList share a type, so swapping them here would still compile.
      return new DialogShopBagListBinding((ConstraintLayout) rootView, base, close, rvIcon, rvList,
          tvDetail, tvTips);
    }
    // getResourceName turns the failing integer id into its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
