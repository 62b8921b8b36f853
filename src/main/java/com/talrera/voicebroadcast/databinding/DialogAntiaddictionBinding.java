/*
 * Holds typed references to the views of the dialog_antiaddiction layout, so callers can reach its
 * two EditTexts, its ImageView and its two TextViews without repeated lookups. Each inflate
 * overload creates the view tree and hands it to bind. bind looks up each child by ID and builds
 * the instance only when all six are found. If one is missing, it throws and names the first
 * missing ID. The root must be a FrameLayout, because bind casts it to that type.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wawa.fighting.R;

/**
 * Binds layout R.layout.dialog_antiaddiction.
 */
public final class DialogAntiaddictionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; every public field is a descendant found under
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final EditText etIdentify;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  private DialogAntiaddictionBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBase, @NonNull EditText etIdentify, @NonNull EditText etName,
      @NonNull ImageView ivClose, @NonNull TextView tvContent, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.clBase = clBase;
    this.etIdentify = etIdentify;
    this.etName = etName;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAntiaddictionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // turned into layout parameters until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAntiaddictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout parameters from it, while
    // attachment is done by hand below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_antiaddiction, parent, false);
    // Attachment happens before bind, so if bind then throws, the view stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAntiaddictionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the error path with id still holding the
    // ID that was not found.
    missingId: {
      // The container is looked up by R.id.ga, and tvContent below by R.id.aho; those IDs differ
      // from the field names, so the mapping lives only in these lookups.
      id = R.id.ga;
      ConstraintLayout clBase = (ConstraintLayout) rootView.findViewById(id);
      if (clBase == null) {
        break missingId;
      }

      id = R.id.et_identify;
      EditText etIdentify = (EditText) rootView.findViewById(id);
      if (etIdentify == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.aho;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root is not a FrameLayout.
      return new DialogAntiaddictionBinding((FrameLayout) rootView, clBase, etIdentify, etName,
          ivClose, tvContent, tvSure);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; a missing
    // et_name yields a name ending in id/et_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
