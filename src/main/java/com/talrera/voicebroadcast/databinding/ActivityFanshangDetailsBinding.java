/*
 * Keeps one typed reference to each of the 24 views of the activity_fanshang_details layout, plus
 * its ConstraintLayout root. Both inflate overloads produce the root and pass it to bind, which
 * finds the views by id in declaration order. bind either returns a binding with every reference
 * filled or throws naming the first missing id. The views include custom and library classes, so
 * each cast must match the class the layout declares for that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.FanshangDanmakuView;
import com.talrera.view.ShapeText;
import com.wawa.fighting.R;

/**
 * Binds layout R.layout.activity_fanshang_details.
 */
public final class ActivityFanshangDetailsBinding implements ViewBinding {
  /**
   * The root given to bind, held privately and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout consTime;

  @NonNull
  public final ComposeTextView ctvNumber;

  @NonNull
  public final ComposeTextView ctvShangNumber;

  @NonNull
  public final FanshangDanmakuView danmaku;

  @NonNull
  public final TextView indicationLeft;

  @NonNull
  public final TextView indicationRight;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final ImageView ivIndication;

  @NonNull
  public final ImageView ivIssue;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivQueue;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSwitchFlexible;

  @NonNull
  public final RecyclerView rvSmoke;

  @NonNull
  public final Space spaceData;

  /**
   * A ShapeText, so its background was already built from its layout attributes during inflation.
   * Later changes go through its setShape or radius.
   */
  @NonNull
  public final ShapeText stQueueTip;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * A ViewPager2, unlike the ViewPager that AcShopLuckBagBinding finds under the same id.
   */
  @NonNull
  public final ViewPager2 vp;

  private ActivityFanshangDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consTime, @NonNull ComposeTextView ctvNumber,
      @NonNull ComposeTextView ctvShangNumber, @NonNull FanshangDanmakuView danmaku,
      @NonNull TextView indicationLeft, @NonNull TextView indicationRight,
      @NonNull ImageView ivAll, @NonNull ImageView ivChange, @NonNull ImageView ivHistory,
      @NonNull CusImageView ivImage, @NonNull ImageView ivIndication, @NonNull ImageView ivIssue,
      @NonNull ImageView ivLeft, @NonNull ImageView ivQueue, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivRight, @NonNull ImageView ivSwitchFlexible,
      @NonNull RecyclerView rvSmoke, @NonNull Space spaceData, @NonNull ShapeText stQueueTip,
      @NonNull TextView tvPrice, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.consTime = consTime;
    this.ctvNumber = ctvNumber;
    this.ctvShangNumber = ctvShangNumber;
    this.danmaku = danmaku;
    this.indicationLeft = indicationLeft;
    this.indicationRight = indicationRight;
    this.ivAll = ivAll;
    this.ivChange = ivChange;
    this.ivHistory = ivHistory;
    this.ivImage = ivImage;
    this.ivIndication = ivIndication;
    this.ivIssue = ivIssue;
    this.ivLeft = ivLeft;
    this.ivQueue = ivQueue;
    this.ivRefresh = ivRefresh;
    this.ivRight = ivRight;
    this.ivSwitchFlexible = ivSwitchFlexible;
    this.rvSmoke = rvSmoke;
    this.spaceData = spaceData;
    this.stQueueTip = stQueueTip;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for no parent and no attaching. The view comes back detached and without
   * LayoutParams from its XML root, which the caller must supply when adding it.
   */
  @NonNull
  public static ActivityFanshangDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanshangDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; inflating against parent only builds
    // matching LayoutParams. The add below does the attaching, so true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_fanshang_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is this layout's root; findViewById
   * searches the root and all its descendants.
   */
  @NonNull
  public static ActivityFanshangDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // A null lookup breaks out of this labelled block and skips the return. The label and the
    // later String share a name without clashing, because Java keeps labels in their own
    // namespace.
    missingId: {
      id = R.id.cons_time;
      ConstraintLayout consTime = (ConstraintLayout) rootView.findViewById(id);
      if (consTime == null) {
        break missingId;
      }

      id = R.id.ctv_number;
      ComposeTextView ctvNumber = (ComposeTextView) rootView.findViewById(id);
      if (ctvNumber == null) {
        break missingId;
      }

      id = R.id.ctv_shang_number;
      ComposeTextView ctvShangNumber = (ComposeTextView) rootView.findViewById(id);
      if (ctvShangNumber == null) {
        break missingId;
      }

      id = R.id.danmaku;
      FanshangDanmakuView danmaku = (FanshangDanmakuView) rootView.findViewById(id);
      if (danmaku == null) {
        break missingId;
      }

      id = R.id.indication_left;
      TextView indicationLeft = (TextView) rootView.findViewById(id);
      if (indicationLeft == null) {
        break missingId;
      }

      id = R.id.indication_right;
      TextView indicationRight = (TextView) rootView.findViewById(id);
      if (indicationRight == null) {
        break missingId;
      }

      id = R.id.iv_all;
      ImageView ivAll = (ImageView) rootView.findViewById(id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = (ImageView) rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = (ImageView) rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      // Cast to CusImageView here, while DanmakuFanshangViewBinding casts the view under the same
      // id to plain ImageView. Each binding casts to the class its own layout declares.
      id = R.id.si;
      CusImageView ivImage = (CusImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_indication;
      ImageView ivIndication = (ImageView) rootView.findViewById(id);
      if (ivIndication == null) {
        break missingId;
      }

      id = R.id.iv_issue;
      ImageView ivIssue = (ImageView) rootView.findViewById(id);
      if (ivIssue == null) {
        break missingId;
      }

      id = R.id.t4;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_queue;
      ImageView ivQueue = (ImageView) rootView.findViewById(id);
      if (ivQueue == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = (ImageView) rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ur;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_switch_flexible;
      ImageView ivSwitchFlexible = (ImageView) rootView.findViewById(id);
      if (ivSwitchFlexible == null) {
        break missingId;
      }

      id = R.id.rv_smoke;
      RecyclerView rvSmoke = (RecyclerView) rootView.findViewById(id);
      if (rvSmoke == null) {
        break missingId;
      }

      id = R.id.space_data;
      Space spaceData = (Space) rootView.findViewById(id);
      if (spaceData == null) {
        break missingId;
      }

      // Cast to ShapeText; a different class at this id in the layout throws ClassCastException,
      // not the missing-view error.
      id = R.id.st_queue_tip;
      ShapeText stQueueTip = (ShapeText) rootView.findViewById(id);
      if (stQueueTip == null) {
        break missingId;
      }

      id = R.id.ane;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.apt;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.aq6;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.atp;
      ViewPager2 vp = (ViewPager2) rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view. The arguments must follow the constructor's
      // parameter order exactly.
      return new ActivityFanshangDetailsBinding((ConstraintLayout) rootView, consTime, ctvNumber,
          ctvShangNumber, danmaku, indicationLeft, indicationRight, ivAll, ivChange, ivHistory,
          ivImage, ivIndication, ivIssue, ivLeft, ivQueue, ivRefresh, ivRight, ivSwitchFlexible,
          rvSmoke, spaceData, stQueueTip, tvPrice, tvTime, tvTitle, vp);
    }
    // For example, with tvTime absent, id still holds its resource id, getResourceName yields its
    // full name, and the NullPointerException message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
