/*
 * Holds typed references to the 16 views of the ac_shop_luck_bag layout under a ConstraintLayout
 * root. Both inflate overloads end in bind, which looks every view up by id in declaration order.
 * bind either returns a binding with all fields filled or throws an exception naming the first id
 * it cannot find.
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
import androidx.viewpager.widget.ViewPager;

import com.talrera.view.ComposeTextView;
import com.wawa.fighting.R;

/**
 * Binds layout R.layout.ac_shop_luck_bag.
 */
public final class AcShopLuckBagBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeTextView ctvOne;

  @NonNull
  public final ComposeTextView ctvThree;

  @NonNull
  public final ComposeTextView ctvTwo;

  @NonNull
  public final ImageView ivBag;

  @NonNull
  public final ImageView ivBuyOne;

  @NonNull
  public final ImageView ivBuyThree;

  @NonNull
  public final ImageView ivBuyTwo;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final ImageView ivShiwan;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Cast to the classic ViewPager. ActivityFanshangDetailsBinding casts the view under the same id
   * to ViewPager2, which works because each lookup stays inside its own root.
   */
  @NonNull
  public final ViewPager vp;

  /**
   * Private, so instances come only from bind, after every field was found non-null.
   */
  private AcShopLuckBagBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeTextView ctvOne,
      @NonNull ComposeTextView ctvThree, @NonNull ComposeTextView ctvTwo, @NonNull ImageView ivBag,
      @NonNull ImageView ivBuyOne, @NonNull ImageView ivBuyThree, @NonNull ImageView ivBuyTwo,
      @NonNull ImageView ivCollect, @NonNull ImageView ivLeft, @NonNull ImageView ivMode,
      @NonNull ImageView ivRecord, @NonNull ImageView ivRight, @NonNull ImageView ivRule,
      @NonNull ImageView ivShiwan, @NonNull RecyclerView rvList, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.ctvOne = ctvOne;
    this.ctvThree = ctvThree;
    this.ctvTwo = ctvTwo;
    this.ivBag = ivBag;
    this.ivBuyOne = ivBuyOne;
    this.ivBuyThree = ivBuyThree;
    this.ivBuyTwo = ivBuyTwo;
    this.ivCollect = ivCollect;
    this.ivLeft = ivLeft;
    this.ivMode = ivMode;
    this.ivRecord = ivRecord;
    this.ivRight = ivRight;
    this.ivRule = ivRule;
    this.ivShiwan = ivShiwan;
    this.rvList = rvList;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams. The caller gets a
   * detached view and must supply LayoutParams when adding it.
   */
  @NonNull
  public static AcShopLuckBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcShopLuckBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false: the parent only supplies LayoutParams, and the view is
    // added below on request. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ac_shop_luck_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root, since it is cast to ConstraintLayout. A root of another
   * type, or a found view of the wrong class, throws ClassCastException rather than the missing-id
   * error.
   */
  @NonNull
  public static AcShopLuckBagBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id that failed.
    int id;
    // Any lookup that returns null leaves this block; only a complete set of views reaches the
    // return.
    missingId: {
      id = R.id.ctv_one;
      ComposeTextView ctvOne = (ComposeTextView) rootView.findViewById(id);
      if (ctvOne == null) {
        break missingId;
      }

      id = R.id.ctv_three;
      ComposeTextView ctvThree = (ComposeTextView) rootView.findViewById(id);
      if (ctvThree == null) {
        break missingId;
      }

      id = R.id.ctv_two;
      ComposeTextView ctvTwo = (ComposeTextView) rootView.findViewById(id);
      if (ctvTwo == null) {
        break missingId;
      }

      id = R.id.pz;
      ImageView ivBag = (ImageView) rootView.findViewById(id);
      if (ivBag == null) {
        break missingId;
      }

      id = R.id.qm;
      ImageView ivBuyOne = (ImageView) rootView.findViewById(id);
      if (ivBuyOne == null) {
        break missingId;
      }

      id = R.id.qn;
      ImageView ivBuyThree = (ImageView) rootView.findViewById(id);
      if (ivBuyThree == null) {
        break missingId;
      }

      id = R.id.qo;
      ImageView ivBuyTwo = (ImageView) rootView.findViewById(id);
      if (ivBuyTwo == null) {
        break missingId;
      }

      id = R.id.r7;
      ImageView ivCollect = (ImageView) rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.t4;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tb;
      ImageView ivMode = (ImageView) rootView.findViewById(id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.uf;
      ImageView ivRecord = (ImageView) rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ur;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.uw;
      ImageView ivRule = (ImageView) rootView.findViewById(id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.v6;
      ImageView ivShiwan = (ImageView) rootView.findViewById(id);
      if (ivShiwan == null) {
        break missingId;
      }

      id = R.id.a8b;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.atp;
      ViewPager vp = (ViewPager) rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      return new AcShopLuckBagBinding((ConstraintLayout) rootView, ctvOne, ctvThree, ctvTwo, ivBag,
          ivBuyOne, ivBuyThree, ivBuyTwo, ivCollect, ivLeft, ivMode, ivRecord, ivRight, ivRule,
          ivShiwan, rvList, vp);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. If
    // ivRule and vp are both absent, only ivRule's id is reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
