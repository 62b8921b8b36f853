/*
 * Binds the R.layout.jb item: a ConstraintLayout root with a box ImageView, two RecyclerViews, two
 * TextViews and a plain View, viewClick. inflate builds the tree and passes it to bind, which
 * resolves the six children in order. bind throws a NullPointerException naming the first absent
 * ID instead of returning a partial binding. The binding holds only view references; filling the
 * lists and texts is up to the caller.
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

import com.wawa.fighting.R;

public final class ItemFanshangSuiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivBoxImage;

  @NonNull
  public final RecyclerView rvShang;

  @NonNull
  public final RecyclerView rvSpecial;

  @NonNull
  public final TextView tvBoxNumber;

  @NonNull
  public final TextView tvLeftBox;

  @NonNull
  public final View viewClick;

  private ItemFanshangSuiteBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBoxImage,
      @NonNull RecyclerView rvShang, @NonNull RecyclerView rvSpecial,
      @NonNull TextView tvBoxNumber, @NonNull TextView tvLeftBox, @NonNull View viewClick) {
    this.root = root;
    this.ivBoxImage = ivBoxImage;
    this.rvShang = rvShang;
    this.rvSpecial = rvSpecial;
    this.tvBoxNumber = tvBoxNumber;
    this.tvLeftBox = tvLeftBox;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFanshangSuiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanshangSuiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.jb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanshangSuiteBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup exits the labeled block with id left at the failed view. For example, a
    // missing R.id.a8t stops the lookups before tvBoxNumber and puts R.id.a8t in the message.
    missingId: {
      id = R.id.qi;
      ImageView ivBoxImage = (ImageView) rootView.findViewById(id);
      if (ivBoxImage == null) {
        break missingId;
      }

      id = R.id.a8p;
      RecyclerView rvShang = (RecyclerView) rootView.findViewById(id);
      if (rvShang == null) {
        break missingId;
      }

      id = R.id.a8t;
      RecyclerView rvSpecial = (RecyclerView) rootView.findViewById(id);
      if (rvSpecial == null) {
        break missingId;
      }

      id = R.id.ago;
      TextView tvBoxNumber = (TextView) rootView.findViewById(id);
      if (tvBoxNumber == null) {
        break missingId;
      }

      id = R.id.ald;
      TextView tvLeftBox = (TextView) rootView.findViewById(id);
      if (tvLeftBox == null) {
        break missingId;
      }

      id = R.id.at7;
      // The field is a plain View, so no cast is applied and any view type carrying R.id.at7
      // satisfies this lookup.
      View viewClick = rootView.findViewById(id);
      if (viewClick == null) {
        break missingId;
      }

      // bind attaches no adapter to rvShang or rvSpecial; the caller does that after binding.
      return new ItemFanshangSuiteBinding((ConstraintLayout) rootView, ivBoxImage, rvShang,
          rvSpecial, tvBoxNumber, tvLeftBox, viewClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
