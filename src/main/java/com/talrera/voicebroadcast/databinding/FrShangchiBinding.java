/*
 * Gives typed access to a ConstraintLayout root and its three required children from layout
 * R.layout.hg: frContent, a FrameLayout, and the TextViews tvBj and tvCount. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each child by id in a fixed order
 * and creates the holder only when all three exist, so the public fields are non-null once an
 * instance exists.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wawa.fighting.R;

public final class FrShangchiBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout frContent;
    @NonNull
    public final TextView tvBj;
    @NonNull
    public final TextView tvCount;

    private FrShangchiBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frContent, @NonNull TextView tvBj, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.frContent = frContent;
        this.tvBj = tvBj;
        this.tvCount = tvCount;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FrShangchiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrShangchiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hg, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws. The false passed
        // to the inflater above still lets a given parent supply the root's layout params without
        // attaching it twice.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrShangchiBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the throw at the end names the first view that was
        // not found. For example, if frContent exists but tvBj does not, id holds R.id.agl when
        // the exception is built.
        int id = R.id.mr;
        FrameLayout frContent = (FrameLayout) rootView.findViewById(R.id.mr);
        if (frContent != null) {
            id = R.id.agl;
            TextView tvBj = (TextView) rootView.findViewById(R.id.agl);
            if (tvBj != null) {
                id = R.id.ahx;
                TextView tvCount = (TextView) rootView.findViewById(R.id.ahx);
                if (tvCount != null) {
                    // The root cast requires the bound view itself to be a ConstraintLayout; any
                    // other root type throws ClassCastException here instead of the missing-view
                    // exception.
                    return new FrShangchiBinding((ConstraintLayout) rootView, frContent, tvBj, tvCount);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
