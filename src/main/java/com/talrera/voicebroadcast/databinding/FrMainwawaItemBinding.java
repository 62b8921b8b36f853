/*
 * Binds one inflated item layout, whose root is a CardView, to typed references to its child
 * views, so callers reach them through fields instead of repeated lookups. Both inflate overloads
 * route through the three-argument one, which inflates the layout and passes the root to bind.
 * bind can also be called directly on a view inflated elsewhere. It resolves thirty child views by
 * ID in a fixed order and either returns a binding whose final fields are all filled or throws,
 * naming the first ID it could not find.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrera.view.AvatarListView;
import com.talrera.view.OverShapeImage;
import com.talrera.view.ShapeText;
import com.wawa.fighting.R;

public final class FrMainwawaItemBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. It is the same object as the public cardView
   * field, because bind passes the one root view for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AvatarListView avatarList;

  /**
   * Not looked up by ID: bind casts the root view itself, so this field and getRoot() return the
   * same CardView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout consDollType;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivDollType;

  @NonNull
  public final ImageView ivGoldIcon;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMarketingIcon;

  @NonNull
  public final OverShapeImage ivSoldOut;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llStatus2;

  @NonNull
  public final LinearLayout llStatus3;

  @NonNull
  public final FrameLayout photoFrame;

  @NonNull
  public final LinearLayout rlPrice;

  @NonNull
  public final ConstraintLayout rlVip;

  @NonNull
  public final ShapeText tvBaojia;

  @NonNull
  public final ShapeText tvCollection;

  @NonNull
  public final ShapeText tvCollection2;

  @NonNull
  public final TextView tvDollTypeTip;

  @NonNull
  public final TextView tvInsteadCatch;

  @NonNull
  public final TextView tvInsteadCatch2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final ShapeText tvPreSale;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ShapeText tvQiangli;

  @NonNull
  public final TextView tvStatusAndCount;

  @NonNull
  public final ShapeText tvVipPrice;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found. The constructor only stores references and performs no checks of its own.
   */
  private FrMainwawaItemBinding(@NonNull CardView rootView, @NonNull AvatarListView avatarList,
      @NonNull CardView cardView, @NonNull ConstraintLayout consDollType, @NonNull ImageView iv,
      @NonNull ImageView ivCheck, @NonNull ImageView ivDollType, @NonNull ImageView ivGoldIcon,
      @NonNull ImageView ivLike, @NonNull ImageView ivMarketingIcon,
      @NonNull OverShapeImage ivSoldOut, @NonNull ImageView ivVip, @NonNull LinearLayout ll,
      @NonNull LinearLayout llStatus, @NonNull LinearLayout llStatus2,
      @NonNull LinearLayout llStatus3, @NonNull FrameLayout photoFrame,
      @NonNull LinearLayout rlPrice, @NonNull ConstraintLayout rlVip,
      @NonNull ShapeText tvBaojia, @NonNull ShapeText tvCollection,
      @NonNull ShapeText tvCollection2, @NonNull TextView tvDollTypeTip,
      @NonNull TextView tvInsteadCatch, @NonNull TextView tvInsteadCatch2,
      @NonNull TextView tvName, @NonNull TextView tvOriginalPrice, @NonNull ShapeText tvPreSale,
      @NonNull TextView tvPrice, @NonNull ShapeText tvQiangli, @NonNull TextView tvStatusAndCount,
      @NonNull ShapeText tvVipPrice) {
    this.rootView = rootView;
    this.avatarList = avatarList;
    this.cardView = cardView;
    this.consDollType = consDollType;
    this.iv = iv;
    this.ivCheck = ivCheck;
    this.ivDollType = ivDollType;
    this.ivGoldIcon = ivGoldIcon;
    this.ivLike = ivLike;
    this.ivMarketingIcon = ivMarketingIcon;
    this.ivSoldOut = ivSoldOut;
    this.ivVip = ivVip;
    this.ll = ll;
    this.llStatus = llStatus;
    this.llStatus2 = llStatus2;
    this.llStatus3 = llStatus3;
    this.photoFrame = photoFrame;
    this.rlPrice = rlPrice;
    this.rlVip = rlVip;
    this.tvBaojia = tvBaojia;
    this.tvCollection = tvCollection;
    this.tvCollection2 = tvCollection2;
    this.tvDollTypeTip = tvDollTypeTip;
    this.tvInsteadCatch = tvInsteadCatch;
    this.tvInsteadCatch2 = tvInsteadCatch2;
    this.tvName = tvName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPreSale = tvPreSale;
    this.tvPrice = tvPrice;
    this.tvQiangli = tvQiangli;
    this.tvStatusAndCount = tvStatusAndCount;
    this.tvVipPrice = tvVipPrice;
  }

  /**
   * Satisfies ViewBinding by returning the CardView that bind received, which is the view callers
   * attach or display.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller decides where it goes.
   */
  @NonNull
  public static FrMainwawaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMainwawaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit that container.
    // Attachment is always deferred here, then done below with addView, so the attachToParent flag
    // alone decides whether the view joins the parent.
    View root = inflater.inflate(R.layout.h9, parent, false);
    if (attachToParent) {
      // Attaching before bind does not change the lookups, since bind searches only within root
      // and its descendants.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMainwawaItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and control leaves the block it still
    // holds the ID of the view that was missing.
    int id;
    // Labeled block used as a forward jump: any break skips the constructor call and falls through
    // to the error at the end. Lookups run in a fixed order, so only the first missing view is
    // reported even if several are absent.
    missingId: {
      id = R.id.cd;
      // findViewById searches the root and all of its descendants, so a view nested at any depth
      // inside the card is found.
      AvatarListView avatarList = rootView.findViewById(R.id.cd);
      if (avatarList == null) {
        break missingId;
      }

      // The root must itself be a CardView. If the layout's root were another view class, this
      // cast would throw ClassCastException rather than the missing-view error below.
      CardView cardView = (CardView) rootView;

      id = R.id.hx;
      ConstraintLayout consDollType = rootView.findViewById(R.id.hx);
      if (consDollType == null) {
        break missingId;
      }

      id = R.id.op;
      ImageView iv = rootView.findViewById(R.id.op);
      if (iv == null) {
        break missingId;
      }

      id = R.id.qw;
      ImageView ivCheck = rootView.findViewById(R.id.qw);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.rn;
      ImageView ivDollType = rootView.findViewById(R.id.rn);
      if (ivDollType == null) {
        break missingId;
      }

      id = R.id.s5;
      ImageView ivGoldIcon = rootView.findViewById(R.id.s5);
      if (ivGoldIcon == null) {
        break missingId;
      }

      id = R.id.t6;
      ImageView ivLike = rootView.findViewById(R.id.t6);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.t_;
      ImageView ivMarketingIcon = rootView.findViewById(R.id.t_);
      if (ivMarketingIcon == null) {
        break missingId;
      }

      id = R.id.v_;
      // findViewById is generic, so the cast to OverShapeImage happens at this assignment. A view
      // with this ID but a different class would fail with ClassCastException here instead of
      // reaching the null check.
      OverShapeImage ivSoldOut = rootView.findViewById(R.id.v_);
      if (ivSoldOut == null) {
        break missingId;
      }

      id = R.id.vw;
      ImageView ivVip = rootView.findViewById(R.id.vw);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.xb;
      LinearLayout ll = rootView.findViewById(R.id.xb);
      if (ll == null) {
        break missingId;
      }

      id = R.id.yz;
      LinearLayout llStatus = rootView.findViewById(R.id.yz);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.z0;
      LinearLayout llStatus2 = rootView.findViewById(R.id.z0);
      if (llStatus2 == null) {
        break missingId;
      }

      id = R.id.z1;
      LinearLayout llStatus3 = rootView.findViewById(R.id.z1);
      if (llStatus3 == null) {
        break missingId;
      }

      id = R.id.a2x;
      FrameLayout photoFrame = rootView.findViewById(R.id.a2x);
      if (photoFrame == null) {
        break missingId;
      }

      id = R.id.a6p;
      LinearLayout rlPrice = rootView.findViewById(R.id.a6p);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.a78;
      ConstraintLayout rlVip = rootView.findViewById(R.id.a78);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.ag5;
      // The same rule holds for each ShapeText lookup: the null check catches only an absent ID,
      // not a view of the wrong type.
      ShapeText tvBaojia = rootView.findViewById(R.id.ag5);
      if (tvBaojia == null) {
        break missingId;
      }

      id = R.id.ahe;
      ShapeText tvCollection = rootView.findViewById(R.id.ahe);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.ahf;
      ShapeText tvCollection2 = rootView.findViewById(R.id.ahf);
      if (tvCollection2 == null) {
        break missingId;
      }

      id = R.id.aj6;
      TextView tvDollTypeTip = rootView.findViewById(R.id.aj6);
      if (tvDollTypeTip == null) {
        break missingId;
      }

      id = R.id.akw;
      TextView tvInsteadCatch = rootView.findViewById(R.id.akw);
      if (tvInsteadCatch == null) {
        break missingId;
      }

      id = R.id.akx;
      TextView tvInsteadCatch2 = rootView.findViewById(R.id.akx);
      if (tvInsteadCatch2 == null) {
        break missingId;
      }

      id = R.id.am8;
      TextView tvName = rootView.findViewById(R.id.am8);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.amv;
      TextView tvOriginalPrice = rootView.findViewById(R.id.amv);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.and;
      ShapeText tvPreSale = rootView.findViewById(R.id.and);
      if (tvPreSale == null) {
        break missingId;
      }

      id = R.id.ane;
      TextView tvPrice = rootView.findViewById(R.id.ane);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.ano;
      ShapeText tvQiangli = rootView.findViewById(R.id.ano);
      if (tvQiangli == null) {
        break missingId;
      }

      id = R.id.aph;
      TextView tvStatusAndCount = rootView.findViewById(R.id.aph);
      if (tvStatusAndCount == null) {
        break missingId;
      }

      id = R.id.aqo;
      ShapeText tvVipPrice = rootView.findViewById(R.id.aqo);
      if (tvVipPrice == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null, so every NonNull field of the new
      // binding holds a view. The root appears twice in the argument list, once as rootView and
      // once as cardView.
      return new FrMainwawaItemBinding((CardView) rootView, avatarList, cardView, consDollType, iv,
          ivCheck, ivDollType, ivGoldIcon, ivLike, ivMarketingIcon, ivSoldOut, ivVip, ll,
          llStatus, llStatus2, llStatus3, photoFrame, rlPrice, rlVip, tvBaojia, tvCollection,
          tvCollection2, tvDollTypeTip, tvInsteadCatch, tvInsteadCatch2, tvName, tvOriginalPrice,
          tvPreSale, tvPrice, tvQiangli, tvStatusAndCount, tvVipPrice);
    }
    // Converts the numeric ID kept in id into its full resource name, so the message identifies
    // the missing view by name rather than by an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a layout lacking a required view fails at bind time,
    // not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
