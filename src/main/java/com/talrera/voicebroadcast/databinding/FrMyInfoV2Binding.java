/*
 * Binds the fr_my_info_v2 layout, a ConstraintLayout root with twenty-eight required children.
 * They are a MagicIndicator and a LoopViewPager for a banner, seven ConstraintLayout sections, a
 * CircleImageView, three ImageViews, three RecyclerViews, a ShapeText, three ShapeViews and eight
 * TextViews. bind looks them up in field order and returns a binding only when all are present.
 * The first missing one ends the search, and its resource name goes into a NullPointerException.
 * Adapters, indicator wiring and click listeners are not set here, so callers get bare views.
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

import com.talrera.util.LoopViewPager;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.wawa.fighting.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds layout R.layout.fr_my_info_v2.
 */
public final class FrMyInfoV2Binding implements ViewBinding {
  /**
   * Root returned by getRoot; every other field is a descendant found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.banner_indicator; nothing in this class links it to bannerViewPager.
   */
  @NonNull
  public final MagicIndicator bannerIndicator;

  /**
   * The view declared at R.id.banner_view_pager must be a com.talrera.util.LoopViewPager, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final LoopViewPager bannerViewPager;

  /**
   * Of the seven ConstraintLayout sections, all but clAd are looked up by short IDs (g6, g8, gn,
   * gs, h1, hd) that differ from their field names, so the lookups in bind are the only record of
   * which view each field gets.
   */
  @NonNull
  public final ConstraintLayout clActivity;

  @NonNull
  public final ConstraintLayout clAd;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final ConstraintLayout clKefu;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final ConstraintLayout clWelfare;

  /**
   * CircleImageView from the de.hdodenhof library, found under R.id.iz.
   */
  @NonNull
  public final CircleImageView cvAvatar;

  /**
   * The three ImageViews are found under R.id.ta, R.id.v3 and R.id.vj, in the order ivMessage,
   * ivSetting, ivTask.
   */
  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTask;

  /**
   * This class sets no LayoutManager or adapter on the three RecyclerViews; that is up to the code
   * that uses the binding.
   */
  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final RecyclerView rvRecommendMenu;

  @NonNull
  public final RecyclerView rvTask;

  /**
   * The ShapeText and the three ShapeView dots use IDs that match their field names, unlike most
   * fields here.
   */
  @NonNull
  public final ShapeText stMessageCount;

  @NonNull
  public final ShapeView svActivityDot;

  @NonNull
  public final ShapeView svOrderDot;

  @NonNull
  public final ShapeView svWelfareDot;

  /**
   * Of the eight TextViews, only tvId uses a matching ID; the rest use ah_, ahe, ai6, aiz, alb,
   * amb and amp, in field order.
   */
  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvDoll;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLebi;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvOrder;

  /**
   * Private, so instances come only from bind, which passes views that have already been checked
   * for null.
   */
  private FrMyInfoV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator bannerIndicator, @NonNull LoopViewPager bannerViewPager,
      @NonNull ConstraintLayout clActivity, @NonNull ConstraintLayout clAd,
      @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clFeedback,
      @NonNull ConstraintLayout clKefu, @NonNull ConstraintLayout clRank,
      @NonNull ConstraintLayout clWelfare, @NonNull CircleImageView cvAvatar,
      @NonNull ImageView ivMessage, @NonNull ImageView ivSetting, @NonNull ImageView ivTask,
      @NonNull RecyclerView rvCustom, @NonNull RecyclerView rvRecommendMenu,
      @NonNull RecyclerView rvTask, @NonNull ShapeText stMessageCount,
      @NonNull ShapeView svActivityDot, @NonNull ShapeView svOrderDot,
      @NonNull ShapeView svWelfareDot, @NonNull TextView tvCoin, @NonNull TextView tvCollection,
      @NonNull TextView tvCoupon, @NonNull TextView tvDoll, @NonNull TextView tvId,
      @NonNull TextView tvLebi, @NonNull TextView tvNick, @NonNull TextView tvOrder) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerViewPager = bannerViewPager;
    this.clActivity = clActivity;
    this.clAd = clAd;
    this.clAddress = clAddress;
    this.clFeedback = clFeedback;
    this.clKefu = clKefu;
    this.clRank = clRank;
    this.clWelfare = clWelfare;
    this.cvAvatar = cvAvatar;
    this.ivMessage = ivMessage;
    this.ivSetting = ivSetting;
    this.ivTask = ivTask;
    this.rvCustom = rvCustom;
    this.rvRecommendMenu = rvRecommendMenu;
    this.rvTask = rvTask;
    this.stMessageCount = stMessageCount;
    this.svActivityDot = svActivityDot;
    this.svOrderDot = svOrderDot;
    this.svWelfareDot = svWelfareDot;
    this.tvCoin = tvCoin;
    this.tvCollection = tvCollection;
    this.tvCoupon = tvCoupon;
    this.tvDoll = tvDoll;
    this.tvId = tvId;
    this.tvLebi = tvLebi;
    this.tvNick = tvNick;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMyInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, for a root that the caller adds to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMyInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fr_my_info_v2, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if any of the twenty-eight lookups fails, the view is
      // left added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMyInfoV2Binding bind(@NonNull View rootView) {
    int id;
    // Twenty-eight lookups run in a row, and each assigns id first. A failure at the ninth lookup
    // (R.id.hd) therefore reports hd, and the later views are never searched.
    missingId: {
      id = R.id.banner_indicator;
      MagicIndicator bannerIndicator = (MagicIndicator) rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_view_pager;
      LoopViewPager bannerViewPager = (LoopViewPager) rootView.findViewById(id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.g6;
      ConstraintLayout clActivity = (ConstraintLayout) rootView.findViewById(id);
      if (clActivity == null) {
        break missingId;
      }

      id = R.id.cl_ad;
      ConstraintLayout clAd = (ConstraintLayout) rootView.findViewById(id);
      if (clAd == null) {
        break missingId;
      }

      id = R.id.g8;
      ConstraintLayout clAddress = (ConstraintLayout) rootView.findViewById(id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.gn;
      ConstraintLayout clFeedback = (ConstraintLayout) rootView.findViewById(id);
      if (clFeedback == null) {
        break missingId;
      }

      id = R.id.gs;
      ConstraintLayout clKefu = (ConstraintLayout) rootView.findViewById(id);
      if (clKefu == null) {
        break missingId;
      }

      id = R.id.h1;
      ConstraintLayout clRank = (ConstraintLayout) rootView.findViewById(id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.hd;
      ConstraintLayout clWelfare = (ConstraintLayout) rootView.findViewById(id);
      if (clWelfare == null) {
        break missingId;
      }

      id = R.id.iz;
      CircleImageView cvAvatar = (CircleImageView) rootView.findViewById(id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.ta;
      ImageView ivMessage = (ImageView) rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.v3;
      ImageView ivSetting = (ImageView) rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.vj;
      ImageView ivTask = (ImageView) rootView.findViewById(id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.rv_custom;
      RecyclerView rvCustom = (RecyclerView) rootView.findViewById(id);
      if (rvCustom == null) {
        break missingId;
      }

      id = R.id.rv_recommend_menu;
      RecyclerView rvRecommendMenu = (RecyclerView) rootView.findViewById(id);
      if (rvRecommendMenu == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = (RecyclerView) rootView.findViewById(id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.st_message_count;
      ShapeText stMessageCount = (ShapeText) rootView.findViewById(id);
      if (stMessageCount == null) {
        break missingId;
      }

      id = R.id.sv_activity_dot;
      ShapeView svActivityDot = (ShapeView) rootView.findViewById(id);
      if (svActivityDot == null) {
        break missingId;
      }

      id = R.id.sv_order_dot;
      ShapeView svOrderDot = (ShapeView) rootView.findViewById(id);
      if (svOrderDot == null) {
        break missingId;
      }

      id = R.id.sv_welfare_dot;
      ShapeView svWelfareDot = (ShapeView) rootView.findViewById(id);
      if (svWelfareDot == null) {
        break missingId;
      }

      id = R.id.ah_;
      TextView tvCoin = (TextView) rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.ahe;
      TextView tvCollection = (TextView) rootView.findViewById(id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.ai6;
      TextView tvCoupon = (TextView) rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.aiz;
      TextView tvDoll = (TextView) rootView.findViewById(id);
      if (tvDoll == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = (TextView) rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.alb;
      TextView tvLebi = (TextView) rootView.findViewById(id);
      if (tvLebi == null) {
        break missingId;
      }

      id = R.id.amb;
      TextView tvNick = (TextView) rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.amp;
      TextView tvOrder = (TextView) rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Swapping two of the same
      // type, such as tvCoin and tvCollection, would still compile but bind the wrong views.
      return new FrMyInfoV2Binding((ConstraintLayout) rootView, bannerIndicator, bannerViewPager,
          clActivity, clAd, clAddress, clFeedback, clKefu, clRank, clWelfare, cvAvatar, ivMessage,
          ivSetting, ivTask, rvCustom, rvRecommendMenu, rvTask, stMessageCount, svActivityDot,
          svOrderDot, svWelfareDot, tvCoin, tvCollection, tvCoupon, tvDoll, tvId, tvLebi, tvNick,
          tvOrder);
    }
    // Every failed lookup breaks to here; nothing is removed from the tree, so an attached root
    // stays in place when this throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
