/*
 * Binds the views of a MainFragment layout into the fragment's fields and routes clicks on two of
 * them to its onViewClicked handler. The constructor looks up each view by id under the given
 * root, casting it to the field's type. Every id must exist, or the lookup fails with a message
 * naming the field. The two click targets are remembered so that unbind can detach their
 * listeners. unbind must run once per binding, and a second call throws.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.talrera.view.ShapeText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wawa.fighting.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    private MainFragment target;

    /**
     * Kept only so unbind can remove the click listener from the exact view it was set on.
     */
    private View stSearchClickView;
    private View tvMyCoinClickView;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error.
        target.rvHome = Utils.findRequiredViewAsType(source, R.id.a86, "field 'rvHome'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.acj, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.cateIndicator = Utils.findRequiredViewAsType(source, R.id.f3, "field 'cateIndicator'", MagicIndicator.class);
        target.cl_indic_layout = Utils.findRequiredViewAsType(source, R.id.gq, "field 'cl_indic_layout'", ConstraintLayout.class);
        // Bound as a plain View, so no type check is made here.
        target.view_indicator_bg = Utils.findRequiredView(source, R.id.at_, "field 'view_indicator_bg'");
        target.vp = Utils.findRequiredViewAsType(source, R.id.atp, "field 'vp'", ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.c4, "field 'appBarLayout'", AppBarLayout.class);
        target.coordinatorLayoutHome = Utils.findRequiredViewAsType(source, R.id.i_, "field 'coordinatorLayoutHome'", CoordinatorLayout.class);
        View view;
        // One lookup serves both the field and the click handler, so the description names both;
        // castView then checks the type on its own.
        view = Utils.findRequiredView(source, R.id.ab5, "field 'stSearch' and method 'onViewClicked'");
        target.stSearch = Utils.castView(view, R.id.ab5, "field 'stSearch'", ShapeText.class);
        stSearchClickView = view;
        // The debouncing listener drops clicks that come in quick succession, so a fast double tap
        // calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clickable views share this handler, which gets the clicked view so it can
                // tell them apart.
                target.onViewClicked(v);
            }
        });
        target.viewS = Utils.findRequiredView(source, R.id.asm, "field 'viewS'");
        target.bannerFrame = Utils.findRequiredViewAsType(source, R.id.cg, "field 'bannerFrame'", ConstraintLayout.class);
        target.clLimit = Utils.findRequiredViewAsType(source, R.id.gu, "field 'clLimit'", ConstraintLayout.class);
        target.tvLimitDesc = Utils.findRequiredViewAsType(source, R.id.alh, "field 'tvLimitDesc'", TextView.class);
        target.tvLimitPrice = Utils.findRequiredViewAsType(source, R.id.ali, "field 'tvLimitPrice'", ShapeText.class);
        target.ivLimitclose = Utils.findRequiredViewAsType(source, R.id.t7, "field 'ivLimitclose'", ImageView.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.am5, "field 'tvMyCoin' and method 'onViewClicked'");
        target.tvMyCoin = Utils.castView(view2, R.id.am5, "field 'tvMyCoin'", TextView.class);
        tvMyCoinClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        // Stops a second unbind, since target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHome = null;
        target.swipeRefreshLayout = null;
        target.cateIndicator = null;
        target.cl_indic_layout = null;
        target.view_indicator_bg = null;
        target.vp = null;
        target.appBarLayout = null;
        target.coordinatorLayoutHome = null;
        target.stSearch = null;
        target.viewS = null;
        target.bannerFrame = null;
        target.clLimit = null;
        target.tvLimitDesc = null;
        target.tvLimitPrice = null;
        target.ivLimitclose = null;
        target.tvMyCoin = null;

        // Clearing the listeners drops the anonymous classes, which hold the captured fragment.
        stSearchClickView.setOnClickListener(null);
        stSearchClickView = null;
        tvMyCoinClickView.setOnClickListener(null);
        tvMyCoinClickView = null;
    }
}
