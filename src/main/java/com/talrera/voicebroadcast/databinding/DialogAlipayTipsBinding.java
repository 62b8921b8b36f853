/*
 * Binds the dialog_alipay_tips layout: a ConstraintLayout root and its single TextView, tvContent.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wawa.fighting.R;

/**
 * Binds layout R.layout.dialog_alipay_tips.
 */
public final class DialogAlipayTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Private; only bind creates instances, after tvContent was found.
   */
  private DialogAlipayTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlipayTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false: a detached root without LayoutParams from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlipayTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; the add below attaches when asked.
    View root = inflater.inflate(R.layout.dialog_alipay_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlipayTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the same id as AcUserDollEmptyBinding's tvContent, but this root is cast to
      // ConstraintLayout, so neither binding can bind the other's layout.
      id = R.id.aho;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogAlipayTipsBinding((ConstraintLayout) rootView, tvContent);
    }
    // Reached only when tvContent is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
