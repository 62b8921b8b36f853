/*
 * Binds the dialog_common_rule layout to a title TextView and a WebView, found under R.id.aq6 and
 * R.id.web_content. Inflation goes through bind, which checks both lookups in that order. If
 * either is absent, it throws NullPointerException naming the first absent ID, so a returned
 * instance has no null fields. The root view is cast to ConstraintLayout.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wawa.fighting.R;

/**
 * Binds layout R.layout.dialog_common_rule.
 */
public final class DialogCommonRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The WebView is only located here; nothing in this class configures it or loads content into
   * it.
   */
  @NonNull
  public final WebView webContent;

  private DialogCommonRuleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
      @NonNull WebView webContent) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below instead of by the inflater, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonRuleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the error path reports the lookup that failed; if
    // both views are missing, it names aq6.
    missingId: {
      id = R.id.aq6;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_content;
      WebView webContent = (WebView) rootView.findViewById(id);
      if (webContent == null) {
        break missingId;
      }

      // Casting fails with ClassCastException when the root is not a ConstraintLayout.
      return new DialogCommonRuleBinding((ConstraintLayout) rootView, tvTitle, webContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
