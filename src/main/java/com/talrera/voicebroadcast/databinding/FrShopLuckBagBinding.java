/*
 * Gives typed access to the six required children of layout R.layout.hj under a ConstraintLayout
 * root: the ImageViews ivDoll and ivLevel, the Space space, and the TextViews tvName, tvPage and
 * tvPrice. Inflating builds the tree and hands it to bind. bind checks each child in that order
 * and builds the holder only when all six are present.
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

import com.wawa.fighting.R;

public final class FrShopLuckBagBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivDoll;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPage;
    @NonNull
    public final TextView tvPrice;

    private FrShopLuckBagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDoll, @NonNull ImageView ivLevel, @NonNull Space space, @NonNull TextView tvName, @NonNull TextView tvPage, @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.ivDoll = ivDoll;
        this.ivLevel = ivLevel;
        this.space = space;
        this.tvName = tvName;
        this.tvPage = tvPage;
        this.tvPrice = tvPrice;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FrShopLuckBagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrShopLuckBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params during inflation. The root is added to
        // it afterwards, and only if attachToParent is true, which then also requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.hj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrShopLuckBagBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the failure message names the first missing child. For
        // example, if ivDoll, ivLevel and space are found but tvName is not, id is R.id.am8 at the
        // throw.
        int id = R.id.rj;
        ImageView ivDoll = (ImageView) rootView.findViewById(R.id.rj);
        if (ivDoll != null) {
            id = R.id.t5;
            ImageView ivLevel = (ImageView) rootView.findViewById(R.id.t5);
            if (ivLevel != null) {
                id = R.id.a_r;
                // space is cast to androidx.legacy.widget.Space, so a view under this id of any
                // other class, including android.widget.Space, throws ClassCastException.
                Space space = (Space) rootView.findViewById(R.id.a_r);
                if (space != null) {
                    id = R.id.am8;
                    TextView tvName = (TextView) rootView.findViewById(R.id.am8);
                    if (tvName != null) {
                        id = R.id.an1;
                        TextView tvPage = (TextView) rootView.findViewById(R.id.an1);
                        if (tvPage != null) {
                            id = R.id.ane;
                            TextView tvPrice = (TextView) rootView.findViewById(R.id.ane);
                            if (tvPrice != null) {
                                // The root must be a ConstraintLayout for this cast; the six
                                // children are passed in the same order they were looked up.
                                return new FrShopLuckBagBinding((ConstraintLayout) rootView, ivDoll, ivLevel, space, tvName, tvPage, tvPrice);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the tracked id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
