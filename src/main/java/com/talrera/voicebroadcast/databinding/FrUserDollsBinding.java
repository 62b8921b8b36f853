/*
 * Gives typed access to layout R.layout.hl, whose root is a RelativeLayout, and its eight required
 * children. These are the LinearLayout llUserEmpty, the GifHeader refreshHeader, the RecyclerView
 * rvRolls, the CusRefreshLayout swipeLayout, the NewTitleBar titleBar, and the TextViews tvCatch,
 * tvContent and tvGo. Inflating builds the tree and hands it to bind, which looks each child up in
 * that order and returns a holder only when all eight exist.
 */
package com.talrera.voicebroadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrera.view.CusRefreshLayout;
import com.talrera.view.GifHeader;
import com.talrera.view.NewTitleBar;
import com.wawa.fighting.R;

public final class FrUserDollsBinding implements ViewBinding {

    /**
     * Typed RelativeLayout, so getRoot returns a RelativeLayout and bind requires the root view to
     * be one.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout llUserEmpty;
    /**
     * refreshHeader and swipeLayout are separate required views, each with its own id; bind checks
     * that both exist but does not link them to each other.
     */
    @NonNull
    public final GifHeader refreshHeader;
    @NonNull
    public final RecyclerView rvRolls;
    @NonNull
    public final CusRefreshLayout swipeLayout;
    @NonNull
    public final NewTitleBar titleBar;
    @NonNull
    public final TextView tvCatch;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvGo;

    private FrUserDollsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llUserEmpty, @NonNull GifHeader refreshHeader, @NonNull RecyclerView rvRolls, @NonNull CusRefreshLayout swipeLayout, @NonNull NewTitleBar titleBar, @NonNull TextView tvCatch, @NonNull TextView tvContent, @NonNull TextView tvGo) {
        this.rootView = rootView;
        this.llUserEmpty = llUserEmpty;
        this.refreshHeader = refreshHeader;
        this.rvRolls = rvRolls;
        this.swipeLayout = swipeLayout;
        this.titleBar = titleBar;
        this.tvCatch = tvCatch;
        this.tvContent = tvContent;
        this.tvGo = tvGo;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FrUserDollsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrUserDollsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params while inflating. The root is attached afterwards by
        // addView, and only when attachToParent is true, in which case parent must be non-null or
        // the call throws.
        View root = inflater.inflate(R.layout.hl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrUserDollsBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the final exception names the first missing view. For
        // example, if llUserEmpty through titleBar are found but tvCatch is not, id is R.id.agx
        // when the throw runs.
        int id = R.id.z5;
        LinearLayout llUserEmpty = (LinearLayout) rootView.findViewById(R.id.z5);
        if (llUserEmpty != null) {
            id = R.id.a56;
            GifHeader refreshHeader = (GifHeader) rootView.findViewById(R.id.a56);
            if (refreshHeader != null) {
                id = R.id.a8n;
                RecyclerView rvRolls = (RecyclerView) rootView.findViewById(R.id.a8n);
                if (rvRolls != null) {
                    id = R.id.aci;
                    // Each found view must be of the cast type or a subclass of it; a view of
                    // another class under the id throws ClassCastException rather than the
                    // missing-view exception.
                    CusRefreshLayout swipeLayout = (CusRefreshLayout) rootView.findViewById(R.id.aci);
                    if (swipeLayout != null) {
                        id = R.id.ae3;
                        NewTitleBar titleBar = (NewTitleBar) rootView.findViewById(R.id.ae3);
                        if (titleBar != null) {
                            id = R.id.agx;
                            TextView tvCatch = (TextView) rootView.findViewById(R.id.agx);
                            if (tvCatch != null) {
                                id = R.id.aho;
                                TextView tvContent = (TextView) rootView.findViewById(R.id.aho);
                                if (tvContent != null) {
                                    id = R.id.akg;
                                    TextView tvGo = (TextView) rootView.findViewById(R.id.akg);
                                    if (tvGo != null) {
                                        // Casting rootView to RelativeLayout throws
                                        // ClassCastException if bind is given a view of another
                                        // root type, even when every child was found.
                                        return new FrUserDollsBinding((RelativeLayout) rootView, llUserEmpty, refreshHeader, rvRolls, swipeLayout, titleBar, tvCatch, tvContent, tvGo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight lookups returned null, with id naming that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
