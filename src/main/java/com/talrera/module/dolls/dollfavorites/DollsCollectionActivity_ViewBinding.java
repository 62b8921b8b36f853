/*
 * Uses ButterKnife to bind `DollsCollectionActivity`. The constructor finds each view by id inside
 * `source`, casts it, and stores it in the activity's field. The manage and cancel views get
 * debouncing click listeners that both call `onViewClicked`, which tells them apart by view id.
 * `unbind` clears the fields and detaches both listeners. It works only once and throws on a
 * second call.
 */
package com.talrera.module.dolls.dollfavorites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wawa.fighting.R;

public class DollsCollectionActivity_ViewBinding implements Unbinder {
    private DollsCollectionActivity target;

    /**
     * These views are kept only so `unbind` can remove their click listeners.
     */
    private View favoritesManageView;
    private View cancelCollectView;

    @UiThread
    public DollsCollectionActivity_ViewBinding(DollsCollectionActivity target) {
        // The default source is the window's decor view, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DollsCollectionActivity_ViewBinding(final DollsCollectionActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` throws if the id is missing, naming the field and method in its
        // message; the view is then cast to `TextView`.
        view = Utils.findRequiredView(source, R.id.ak1, "field 'tvFavoritesManage' and method 'onViewClicked'");
        target.tvFavoritesManage = Utils.castView(view, R.id.ak1, "field 'tvFavoritesManage'", TextView.class);
        favoritesManageView = view;
        // `DebouncingOnClickListener` drops further clicks until the main thread runs the
        // re-enable it posts after a click, so a double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvFavorites = Utils.findRequiredViewAsType(source, R.id.a80, "field 'rvFavorites'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.agv, "field 'tvCancelCollect' and method 'onViewClicked'");
        target.tvCancelCollect = Utils.castView(view, R.id.agv, "field 'tvCancelCollect'", TextView.class);
        cancelCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.swipe = Utils.findRequiredViewAsType(source, R.id.ach, "field 'swipe'", SwipeRefreshLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.rr, "field 'ivEmpty'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.aho, "field 'tvContent'", TextView.class);
        target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.ud, "field 'ivRecommend'", ImageView.class);
        target.rvRecommendDolls = Utils.findRequiredViewAsType(source, R.id.a8j, "field 'rvRecommendDolls'", RecyclerView.class);
        target.vEmpty = Utils.findRequiredViewAsType(source, R.id.as9, "field 'vEmpty'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DollsCollectionActivity target = this.target;
        // The stored target is cleared first, so a second `unbind` throws instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvFavoritesManage = null;
        target.rvFavorites = null;
        target.tvCancelCollect = null;
        target.swipe = null;
        target.ivEmpty = null;
        target.tvContent = null;
        target.ivRecommend = null;
        target.rvRecommendDolls = null;
        target.vEmpty = null;

        favoritesManageView.setOnClickListener(null);
        favoritesManageView = null;
        cancelCollectView.setOnClickListener(null);
        cancelCollectView = null;
    }
}
