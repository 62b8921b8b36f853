/*
 * Holds typed references to the seven child views of an item layout: ShapeView, OverShapeImage,
 * ImageView, ShapeText and TextView children. The inflate overloads produce the root view and
 * route it through bind, which resolves each id in declaration order and constructs the binding
 * only when none is absent. civImg and civLack share a class, so they are told apart by id alone.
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
import androidx.viewbinding.ViewBinding;

import com.talrera.view.OverShapeImage;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.wawa.fighting.R;

public final class ItemChooseStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final OverShapeImage civImg;

  @NonNull
  public final OverShapeImage civLack;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ShapeText stTension;

  @NonNull
  public final ShapeView svCheck;

  @NonNull
  public final TextView tvDollName;

  private ItemChooseStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
      @NonNull OverShapeImage civImg, @NonNull OverShapeImage civLack, @NonNull ImageView ivCheck,
      @NonNull ShapeText stTension, @NonNull ShapeView svCheck, @NonNull TextView tvDollName) {
    this.rootView = rootView;
    this.base = base;
    this.civImg = civImg;
    this.civLack = civLack;
    this.ivCheck = ivCheck;
    this.stTension = stTension;
    this.svCheck = svCheck;
    this.tvDollName = tvDollName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked; the parent's
    // layout params are still used, while attachment stays under this method's control.
    View root = inflater.inflate(R.layout.j2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseStyleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be reported.
    int id;
    // Lookups run in a fixed order starting with the id for base. If both svCheck and tvDollName
    // were absent, only the svCheck id would be reported, because the first null ends the block.
    missingId: {
      id = R.id.co;
      ShapeView base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.fy;
      OverShapeImage civImg = rootView.findViewById(id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.fz;
      OverShapeImage civLack = rootView.findViewById(id);
      if (civLack == null) {
        break missingId;
      }

      id = R.id.qw;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ab8;
      ShapeText stTension = rootView.findViewById(id);
      if (stTension == null) {
        break missingId;
      }

      id = R.id.ac3;
      ShapeView svCheck = rootView.findViewById(id);
      if (svCheck == null) {
        break missingId;
      }

      id = R.id.aj2;
      TextView tvDollName = rootView.findViewById(id);
      if (tvDollName == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast requires the passed view
      // to be a ConstraintLayout.
      return new ItemChooseStyleBinding((ConstraintLayout) rootView, base, civImg, civLack, ivCheck,
          stTension, svCheck, tvDollName);
    }
    // The id variable still holds the id of the failed lookup, because every step assigns id
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
