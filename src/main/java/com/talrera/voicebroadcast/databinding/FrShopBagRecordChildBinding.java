/*
 * Wraps layout R.layout.hi, a ConstraintLayout root holding one required RecyclerView, rvList. The
 * inflate overloads create the tree and pass it to bind, which fails if rvList is absent and
 * otherwise returns a holder whose rvList is non-null.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wawa.fighting.R;

public final class FrShopBagRecordChildBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvList;

    private FrShopBagRecordChildBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FrShopBagRecordChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrShopBagRecordChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Calling this with attachToParent true and a null parent makes the addView call below
        // throw. Otherwise parent only lends layout params to the inflated root.
        View root = inflater.inflate(R.layout.hi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrShopBagRecordChildBinding bind(@NonNull View rootView) {
        // With a single required view no running id variable is needed; on failure the exception
        // names R.id.a8b directly.
        RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.a8b);
        if (rvList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.a8b)));
        }
        // The root cast succeeds only when the bound view is a ConstraintLayout; another root type
        // throws ClassCastException.
        return new FrShopBagRecordChildBinding((ConstraintLayout) rootView, rvList);
    }
}
