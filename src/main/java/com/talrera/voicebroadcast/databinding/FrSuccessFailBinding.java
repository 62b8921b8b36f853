/*
 * Gives typed access to the twenty-nine required child views of layout R.layout.hk under a
 * ConstraintLayout root. Among them are two nested ConstraintLayouts (clOther, clSuccess), two
 * ConstraintLayout Groups, five ShapeText views, a RecyclerView, and various image and text views.
 * The inflate overloads build the tree and pass it to bind, which looks up every child by id in
 * constructor order. bind returns a holder only when all are present, so every public field is
 * non-null once an instance exists.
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
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.FrameAnimiImage;
import com.talrera.view.ShapeText;
import com.wawa.fighting.R;

/**
 * Each field refers to a view owned by the bound hierarchy; the holder keeps no other state and
 * adds no behavior beyond returning the root.
 */
public final class FrSuccessFailBinding implements ViewBinding {

    /**
     * rootView is the view handed to bind, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView base;
    @NonNull
    public final ImageView base2;
    @NonNull
    public final CusImageView civImg;
    /**
     * clOther and clSuccess are nested ConstraintLayouts. bind still finds views inside them
     * because findViewById searches the whole subtree of rootView, not only its direct children.
     */
    @NonNull
    public final ConstraintLayout clOther;
    @NonNull
    public final ConstraintLayout clSuccess;
    @NonNull
    public final ComposeTextView ctvShang;
    /**
     * group1 and group2 are ConstraintLayout Group helpers, which apply visibility and elevation
     * changes to the views they reference; bind looks them up like any other child.
     */
    @NonNull
    public final Group group1;
    @NonNull
    public final Group group2;
    @NonNull
    public final FrameAnimiImage ivAnimGuang;
    @NonNull
    public final ImageView ivBaojia;
    @NonNull
    public final ImageView ivClose2;
    @NonNull
    public final ImageView ivCoin;
    @NonNull
    public final ImageView ivCoin2;
    @NonNull
    public final ImageView ivShang;
    @NonNull
    public final ImageView ivSign;
    /**
     * ivSwitch is typed ShapeText, not ImageView, so the view under R.id.vf must be a ShapeText
     * for the cast in bind to succeed.
     */
    @NonNull
    public final ShapeText ivSwitch;
    @NonNull
    public final ImageView ivTitle;
    @NonNull
    public final ShapeText negative;
    @NonNull
    public final ShapeText negative2;
    @NonNull
    public final ShapeText positive;
    @NonNull
    public final ShapeText positive2;
    @NonNull
    public final RecyclerView rvList;
    /**
     * space uses the imported androidx.legacy.widget.Space, while space2 is written as
     * android.widget.Space. These are unrelated classes, so each id must hold the matching type.
     */
    @NonNull
    public final Space space;
    @NonNull
    public final android.widget.Space space2;
    @NonNull
    public final TextView tvBaji;
    @NonNull
    public final TextView tvBajiText;
    @NonNull
    public final TextView tvBajiTitle;
    @NonNull
    public final TextView tvGuaranteeTip;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which passes every argument already checked as
     * non-null.
     */
    private FrSuccessFailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base, @NonNull ImageView base2, @NonNull CusImageView civImg, @NonNull ConstraintLayout clOther, @NonNull ConstraintLayout clSuccess, @NonNull ComposeTextView ctvShang, @NonNull Group group1, @NonNull Group group2, @NonNull FrameAnimiImage ivAnimGuang, @NonNull ImageView ivBaojia, @NonNull ImageView ivClose2, @NonNull ImageView ivCoin, @NonNull ImageView ivCoin2, @NonNull ImageView ivShang, @NonNull ImageView ivSign, @NonNull ShapeText ivSwitch, @NonNull ImageView ivTitle, @NonNull ShapeText negative, @NonNull ShapeText negative2, @NonNull ShapeText positive, @NonNull ShapeText positive2, @NonNull RecyclerView rvList, @NonNull Space space, @NonNull android.widget.Space space2, @NonNull TextView tvBaji, @NonNull TextView tvBajiText, @NonNull TextView tvBajiTitle, @NonNull TextView tvGuaranteeTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.base = base;
        this.base2 = base2;
        this.civImg = civImg;
        this.clOther = clOther;
        this.clSuccess = clSuccess;
        this.ctvShang = ctvShang;
        this.group1 = group1;
        this.group2 = group2;
        this.ivAnimGuang = ivAnimGuang;
        this.ivBaojia = ivBaojia;
        this.ivClose2 = ivClose2;
        this.ivCoin = ivCoin;
        this.ivCoin2 = ivCoin2;
        this.ivShang = ivShang;
        this.ivSign = ivSign;
        this.ivSwitch = ivSwitch;
        this.ivTitle = ivTitle;
        this.negative = negative;
        this.negative2 = negative2;
        this.positive = positive;
        this.positive2 = positive2;
        this.rvList = rvList;
        this.space = space;
        this.space2 = space2;
        this.tvBaji = tvBaji;
        this.tvBajiText = tvBajiText;
        this.tvBajiTitle = tvBajiTitle;
        this.tvGuaranteeTip = tvGuaranteeTip;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout passed to bind, so adding it to a container is the
        // caller's job unless inflate attached it.
        return this.rootView;
    }

    @NonNull
    public static FrSuccessFailBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes no parent, so the root gets no layout params from a parent and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrSuccessFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params for the root during inflation. Attaching is done by
        // addView below, and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.hk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrSuccessFailBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so the exception at the end names the
        // first absent view in this order even if several are absent. For example, with ivCoin and
        // tvTitle both missing, the message names R.id.iv_coin.
        int id = R.id.co;
        // Each step nests inside the previous null check, so a single missing view skips all later
        // lookups and falls out through every closing brace to the throw.
        ImageView base = (ImageView) rootView.findViewById(R.id.co);
        if (base != null) {
            id = R.id.cp;
            ImageView base2 = (ImageView) rootView.findViewById(R.id.cp);
            if (base2 != null) {
                id = R.id.fy;
                // Casts like this one throw ClassCastException, not the missing-view
                // NullPointerException, when a view exists under the id but has another type.
                CusImageView civImg = (CusImageView) rootView.findViewById(R.id.fy);
                if (civImg != null) {
                    id = R.id.gy;
                    ConstraintLayout clOther = (ConstraintLayout) rootView.findViewById(R.id.gy);
                    if (clOther != null) {
                        id = R.id.h9;
                        ConstraintLayout clSuccess = (ConstraintLayout) rootView.findViewById(R.id.h9);
                        if (clSuccess != null) {
                            id = R.id.in;
                            ComposeTextView ctvShang = (ComposeTextView) rootView.findViewById(R.id.in);
                            if (ctvShang != null) {
                                id = R.id.na;
                                // group1 and group2 come from ids R.id.na and R.id.nb; bind checks
                                // only that each Group exists, not which views it references.
                                Group group1 = (Group) rootView.findViewById(R.id.na);
                                if (group1 != null) {
                                    id = R.id.nb;
                                    Group group2 = (Group) rootView.findViewById(R.id.nb);
                                    if (group2 != null) {
                                        id = R.id.pf;
                                        // ivAnimGuang must be a FrameAnimiImage; bind only locates
                                        // and casts it and does not start or configure it.
                                        FrameAnimiImage ivAnimGuang = (FrameAnimiImage) rootView.findViewById(R.id.pf);
                                        if (ivAnimGuang != null) {
                                            id = R.id.q1;
                                            ImageView ivBaojia = (ImageView) rootView.findViewById(R.id.q1);
                                            if (ivBaojia != null) {
                                                id = R.id.r1;
                                                ImageView ivClose2 = (ImageView) rootView.findViewById(R.id.r1);
                                                if (ivClose2 != null) {
                                                    id = R.id.iv_coin;
                                                    ImageView ivCoin = (ImageView) rootView.findViewById(R.id.iv_coin);
                                                    if (ivCoin != null) {
                                                        id = R.id.iv_coin2;
                                                        ImageView ivCoin2 = (ImageView) rootView.findViewById(R.id.iv_coin2);
                                                        if (ivCoin2 != null) {
                                                            id = R.id.v4;
                                                            ImageView ivShang = (ImageView) rootView.findViewById(R.id.v4);
                                                            if (ivShang != null) {
                                                                id = R.id.v7;
                                                                ImageView ivSign = (ImageView) rootView.findViewById(R.id.v7);
                                                                if (ivSign != null) {
                                                                    id = R.id.vf;
                                                                    ShapeText ivSwitch = (ShapeText) rootView.findViewById(R.id.vf);
                                                                    if (ivSwitch != null) {
                                                                        id = R.id.vn;
                                                                        ImageView ivTitle = (ImageView) rootView.findViewById(R.id.vn);
                                                                        if (ivTitle != null) {
                                                                            id = R.id.a1p;
                                                                            ShapeText negative = (ShapeText) rootView.findViewById(R.id.a1p);
                                                                            if (negative != null) {
                                                                                // negative2 and positive2 are separate required
                                                                                // views with their own ids, so a layout that defines
                                                                                // only negative and positive fails here.
                                                                                id = R.id.negative2;
                                                                                ShapeText negative2 = (ShapeText) rootView.findViewById(R.id.negative2);
                                                                                if (negative2 != null) {
                                                                                    id = R.id.a36;
                                                                                    ShapeText positive = (ShapeText) rootView.findViewById(R.id.a36);
                                                                                    if (positive != null) {
                                                                                        id = R.id.positive2;
                                                                                        ShapeText positive2 = (ShapeText) rootView.findViewById(R.id.positive2);
                                                                                        if (positive2 != null) {
                                                                                            id = R.id.a8b;
                                                                                            // rvList shares the id R.id.a8b with the list in
                                                                                            // FrShopBagRecordChildBinding. Each bind searches
                                                                                            // only its own rootView, so the same id constant can
                                                                                            // serve both layouts.
                                                                                            RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.a8b);
                                                                                            if (rvList != null) {
                                                                                                id = R.id.a_r;
                                                                                                // space uses R.id.a_r, the same id
                                                                                                // FrShopLuckBagBinding uses for its Space; here too
                                                                                                // the view must be an androidx.legacy.widget.Space.
                                                                                                Space space = (Space) rootView.findViewById(R.id.a_r);
                                                                                                if (space != null) {
                                                                                                    id = R.id.a_t;
                                                                                                    // space2 is cast to android.widget.Space, so a
                                                                                                    // legacy Space placed under R.id.a_t would fail this
                                                                                                    // cast.
                                                                                                    android.widget.Space space2 = (android.widget.Space) rootView.findViewById(R.id.a_t);
                                                                                                    if (space2 != null) {
                                                                                                        id = R.id.tv_baji;
                                                                                                        TextView tvBaji = (TextView) rootView.findViewById(R.id.tv_baji);
                                                                                                        if (tvBaji != null) {
                                                                                                            id = R.id.tv_baji_text;
                                                                                                            // tvBaji and tvBajiText are required like the rest,
                                                                                                            // so renaming either id in the layout breaks bind at
                                                                                                            // runtime rather than at build time.
                                                                                                            TextView tvBajiText = (TextView) rootView.findViewById(R.id.tv_baji_text);
                                                                                                            if (tvBajiText != null) {
                                                                                                                id = R.id.ag1;
                                                                                                                TextView tvBajiTitle = (TextView) rootView.findViewById(R.id.ag1);
                                                                                                                if (tvBajiTitle != null) {
                                                                                                                    id = R.id.akn;
                                                                                                                    TextView tvGuaranteeTip = (TextView) rootView.findViewById(R.id.akn);
                                                                                                                    if (tvGuaranteeTip != null) {
                                                                                                                        id = R.id.aq6;
                                                                                                                        TextView tvTitle = (TextView) rootView.findViewById(R.id.aq6);
                                                                                                                        if (tvTitle != null) {
                                                                                                                            // The root cast requires the bound view to be a
                                                                                                                            // ConstraintLayout. All twenty-nine children are
                                                                                                                            // passed in constructor parameter order, which
                                                                                                                            // matches the lookup order above.
                                                                                                                            return new FrSuccessFailBinding((ConstraintLayout) rootView, base, base2, civImg, clOther, clSuccess, ctvShang, group1, group2, ivAnimGuang, ivBaojia, ivClose2, ivCoin, ivCoin2, ivShang, ivSign, ivSwitch, ivTitle, negative, negative2, positive, positive2, rvList, space, space2, tvBaji, tvBajiText, tvBajiTitle, tvGuaranteeTip, tvTitle);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName converts the tracked id into
        // its full package:type/entry resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
