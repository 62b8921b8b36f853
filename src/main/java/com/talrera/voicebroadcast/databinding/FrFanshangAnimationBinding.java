/*
 * Gives callers typed, non-null references to eleven child views of a ConstraintLayout-rooted
 * layout, so they need no findViewById calls of their own. Control runs from either inflate
 * overload into bind. Bind looks up every child and only then calls the private constructor, so an
 * instance never exists with a field unset. A missing child makes bind throw rather than return a
 * partial binding.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.talrera.view.ComposeTextView;
import com.talrera.view.FrameAnimiImage;
import com.talrera.view.ShapeText;
import com.wawa.fighting.R;

public final class FrFanshangAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ComposeTextView ctvShang;

  @NonNull
  public final FrameAnimiImage ivAnimGuang;

  @NonNull
  public final ImageView ivDecoration;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivShang;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeText tvOk;

  private FrFanshangAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView base, @NonNull ImageView close, @NonNull ComposeTextView ctvShang,
      @NonNull FrameAnimiImage ivAnimGuang, @NonNull ImageView ivDecoration,
      @NonNull ImageView ivImg, @NonNull ImageView ivShang, @NonNull ImageView ivTitle,
      @NonNull Space space, @NonNull TextView title, @NonNull ShapeText tvOk) {
    this.rootView = rootView;
    this.base = base;
    this.close = close;
    this.ctvShang = ctvShang;
    this.ivAnimGuang = ivAnimGuang;
    this.ivDecoration = ivDecoration;
    this.ivImg = ivImg;
    this.ivShang = ivShang;
    this.ivTitle = ivTitle;
    this.space = space;
    this.title = title;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFanshangAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFanshangAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params for
    // the root. Attachment happens separately below. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.h2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFanshangAnimationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every failed lookup. Each step stores its id in id
    // before searching, so when a lookup returns null and breaks out, id names exactly that view.
    // Lookups run in field order and the first missing view ends the search. For example, a layout
    // lacking both close and tvOk reports only close.
    missingId: {
      id = R.id.co;
      ImageView base = rootView.findViewById(R.id.co);
      if (base == null) {
        break missingId;
      }

      id = R.id.hn;
      ImageView close = rootView.findViewById(R.id.hn);
      if (close == null) {
        break missingId;
      }

      id = R.id.in;
      ComposeTextView ctvShang = rootView.findViewById(R.id.in);
      if (ctvShang == null) {
        break missingId;
      }

      id = R.id.pf;
      FrameAnimiImage ivAnimGuang = rootView.findViewById(R.id.pf);
      if (ivAnimGuang == null) {
        break missingId;
      }

      id = R.id.rb;
      ImageView ivDecoration = rootView.findViewById(R.id.rb);
      if (ivDecoration == null) {
        break missingId;
      }

      id = R.id.sj;
      ImageView ivImg = rootView.findViewById(R.id.sj);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.v4;
      ImageView ivShang = rootView.findViewById(R.id.v4);
      if (ivShang == null) {
        break missingId;
      }

      id = R.id.vn;
      ImageView ivTitle = rootView.findViewById(R.id.vn);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.a_r;
      Space space = rootView.findViewById(R.id.a_r);
      if (space == null) {
        break missingId;
      }

      // This id comes from the butterknife library's R class rather than the app's own R, so the
      // layout's title view must carry that library id.
      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(butterknife.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.aml;
      ShapeText tvOk = rootView.findViewById(R.id.aml);
      if (tvOk == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, even when every child was found.
      return new FrFanshangAnimationBinding((ConstraintLayout) rootView, base, close, ctvShang,
          ivAnimGuang, ivDecoration, ivImg, ivShang, ivTitle, space, title, tvOk);
    }
    // This is reached only after a break. The resource name of the stored id makes the exception
    // message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
