/*
 * Gives typed access to two CatchLayout children, catch1 and catch2, under a ConstraintLayout root
 * from layout R.layout.hh. The inflate overloads build the tree and delegate to bind, which
 * requires both children and fails with the id of the first one missing.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrera.module.shop.CatchLayout;
import com.wawa.fighting.R;

public final class FrShopBagCatchLayoutBinding implements ViewBinding {

    @NonNull
    public final CatchLayout catch1;
    @NonNull
    public final CatchLayout catch2;

    @NonNull
    private final ConstraintLayout rootView;

    private FrShopBagCatchLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CatchLayout catch1, @NonNull CatchLayout catch2) {
        this.rootView = rootView;
        this.catch1 = catch1;
        this.catch2 = catch2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FrShopBagCatchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrShopBagCatchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only to derive layout params for the root. Attaching is
        // left to the addView below, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.hh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrShopBagCatchLayoutBinding bind(@NonNull View rootView) {
        // Lookups run catch1 then catch2, with id tracking the current one. If catch1 is found and
        // only catch2 is absent, the exception names R.id.f2.
        int id = R.id.f1;
        CatchLayout catch1 = (CatchLayout) rootView.findViewById(R.id.f1);
        if (catch1 != null) {
            id = R.id.f2;
            CatchLayout catch2 = (CatchLayout) rootView.findViewById(R.id.f2);
            if (catch2 != null) {
                // rootView must itself be a ConstraintLayout, otherwise this cast throws
                // ClassCastException even though both children were found.
                return new FrShopBagCatchLayoutBinding((ConstraintLayout) rootView, catch1, catch2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
