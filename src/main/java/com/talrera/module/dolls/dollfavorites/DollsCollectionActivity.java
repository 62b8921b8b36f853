/*
 * Shows the user's favorites as a paged two-column grid, with a grid of recommended dolls
 * alongside it. `initData` builds both adapters and listeners. `onResume` reloads page 1 until a
 * page shorter than `pageSize` has arrived. `refresh()` fetches `page` and hands the list to
 * `onFavoritesLoaded`, which replaces the grid's data when `refreshing` is true and appends to it
 * otherwise. `page`, `refreshing`, `allLoaded` and `manageMode` are shared by these callbacks, so
 * any caller must set `page` and `refreshing` before it calls `refresh()`. In manage mode, taps
 * toggle selection, and a confirmed cancel removes the selected cells, sends their ids, leaves
 * manage mode and reloads page 1.
 */
package com.talrera.module.dolls.dollfavorites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrera.bean.RrcommedDollEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.StaggeredGridItemDecoration;
import com.talrera.module.main.MainAdapter;
import com.talrera.module.main.MainDolls;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.CommonLoadmoreView;
import com.wawa.fighting.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DollsCollectionActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ak1)
    TextView tvFavoritesManage;
    @BindView(R.id.a80)
    RecyclerView rvFavorites;
    @BindView(R.id.agv)
    TextView tvCancelCollect;
    @BindView(R.id.ach)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rr)
    ImageView ivEmpty;
    @BindView(R.id.aho)
    TextView tvContent;
    @BindView(R.id.ud)
    ImageView ivRecommend;
    @BindView(R.id.a8j)
    RecyclerView rvRecommendDolls;
    private CollectionAdapter favoritesAdapter;
    private List<DollsCollectionEntity.Collection> favorites = new ArrayList<>();
    /**
     * `page` is 1-based and is sent with a page size of 20 on each request.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * When true, the next successful result replaces the grid's data instead of being appended to
     * it.
     */
    private boolean refreshing = true;
    private int manageMode = 0;//0：普通模式，1：编辑模式

    @BindView(R.id.as9)
    NestedScrollView vEmpty;

    private MainAdapter recommendAdapter;
    private List<MainDolls> recommendDolls = new ArrayList<>();
    private View emptyView;
    /**
     * Becomes true once a page with fewer than `pageSize` entries arrives; from then on `onResume`
     * no longer reloads.
     */
    private boolean allLoaded = false;
    /**
     * Posts recommendation results to the main thread; `onDestroy` clears anything still pending.
     */
    private Handler handler = new Handler();

    @Override
    protected int getContentView() {
        return R.layout.ad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //打开娃娃机房间
    private void openDollRoom(String dollId) {
        String url = "app://dollRoomPage?dollId=" + dollId;
        APPUtils.dealUrl(this, url);
    }

    private void initRecommend() {
        // Vertical scrolling is turned off, so this grid never scrolls by itself.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvRecommendDolls.setLayoutManager(layoutManager);
        recommendAdapter = new MainAdapter(this, R.layout.h9, recommendDolls);
        rvRecommendDolls.setAdapter(recommendAdapter);
        int space = APPUtils.getWidth(this, 2.9f);
        StaggeredGridItemDecoration decoration = new StaggeredGridItemDecoration(space);
        rvRecommendDolls.addItemDecoration(decoration);
        // Inflated once with no parent and attached only when the recommendation request returns
        // no dolls.
        emptyView = LayoutInflater.from(App.mContext).inflate(R.layout.gr, null);
        ImageView imgEmpty = emptyView.findViewById(R.id.ky);
        imgEmpty.setImageResource(R.drawable.vz);
        TextView tv_empty = emptyView.findViewById(R.id.aho);
        tv_empty.setText("喜欢的娃娃也没有了~");
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                MainDolls item = (MainDolls) adapter.getData().get(position);
                DollsCollectionActivity.this.openDollRoom(item.getDollId());
            }
        });
        requestRecommend();
    }

    private void initFavorites() {
        // This grid scrolls normally and uses the same cell layout as the recommendation grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvFavorites.setLayoutManager(layoutManager);
        favoritesAdapter = new CollectionAdapter(R.layout.h9, favorites);
        favoritesAdapter.setLoadMoreView(new CommonLoadmoreView());
        int space = APPUtils.getWidth(this, 2.9f);
        int topSpace = APPUtils.getWidth(this, 0.5f);
        StaggeredGridItemDecoration decoration = new StaggeredGridItemDecoration(space);
        decoration.setBottom(space);
        decoration.setTop(topSpace);
        rvFavorites.addItemDecoration(decoration);
        // Taps go to this activity's `onItemClick`, which behaves differently in normal and manage
        // mode.
        favoritesAdapter.setOnItemClickListener(this);
        rvFavorites.setAdapter(favoritesAdapter);
    }


    private void onCancelConfirmed(View view) {
        cancelCollect();
    }

    /**
     * Handles one page of results. A null list changes nothing. For a refresh, a non-empty list
     * replaces the data and an empty one shows the empty state. For a load-more, entries are
     * appended, marked editable first if manage mode is on. For example, a 12-entry page is below
     * 20, so `loadMoreEnd(refreshing)` ends paging and sets `allLoaded`; a 20-entry page calls
     * `loadMoreComplete` so the next page can be requested.
     */
    private void onFavoritesLoaded(List<DollsCollectionEntity.Collection> collections) {
        if (collections != null) {
            int size = collections.size();
            if (refreshing) {
                //刷新
                if (size > 0) {
                    favoritesAdapter.setNewData(collections);
                    // A refresh in manage mode (a resume) marks the new items for it too.
                    setAllEditable(manageMode == 1);
                    showEmptyState(false);
                } else {
                    showEmptyState(true);
                }
            } else {
                if (size > 0) {
                    if (manageMode == 1) {
                        for (DollsCollectionEntity.Collection collection : collections) {
                            collection.isEdit = true;
                        }
                    }
                    favoritesAdapter.addData(collections);
                }
            }
            if (size < pageSize) {
                // On a first-page refresh the argument is true, which hides the "no more" footer;
                // after a load-more it stays visible.
                favoritesAdapter.loadMoreEnd(refreshing);
                allLoaded = true;
            } else {
                favoritesAdapter.loadMoreComplete();
            }
            // Turns load-more back on, since the swipe refresh turns it off while a page-1 reload
            // is running.
            favoritesAdapter.setEnableLoadMore(true);
        }
    }

    private void showCancelDialog() {
        // The dialog's click listener starts the cancel of every selected favorite.
        MessageDialog.newInstance()
                .setMsg("确定取消收藏？")
                .setButton(getString(R.string.c9), getString(R.string.ty))
                .msgBold()
                .bigTextSize()
                .setOnClickListener(view -> { onCancelConfirmed(view);})
                .show(getSupportFragmentManager(), null);
    }


    /**
     * The favorites grid and manage button always take the opposite visibility of the empty panel.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            rvFavorites.setVisibility(View.GONE);
            tvFavoritesManage.setVisibility(View.GONE);
            vEmpty.setVisibility(View.VISIBLE);
        } else {
            rvFavorites.setVisibility(View.VISIBLE);
            tvFavoritesManage.setVisibility(View.VISIBLE);
            vEmpty.setVisibility(View.GONE);
        }

    }

    private void initListener() {
        // A pull-to-refresh resets paging to page 1 and blocks load-more until the result arrives,
        // so the two requests cannot overlap; `initData` disables the swipe gesture.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                refreshing = true;
                allLoaded = false;
                favoritesAdapter.setEnableLoadMore(false);
                refresh();
            }
        });
        favoritesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvFavorites);
    }

    /**
     * The page is advanced before the request; if the request fails, the callback steps it back,
     * so the same page is asked for again.
     */
    private void loadMore() {
        page++;
        refreshing = false;
        refresh();
    }

    /**
     * Requests the current `page` and leaves the handling to the callback. The spinner is stopped
     * only on a 200 response, and data is used only when both the response and its `data` are
     * non-null.
     */
    private void refresh() {
        App.retrofit.create(DollService.class)
                .reqUserDollsCollections(page, pageSize)
                .enqueue(new Tcallback<BaseEntity<DollsCollectionEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<DollsCollectionEntity> response, int code) {
                        dismissLoadingProgress();
                        // Loading progress is dismissed for every result; any code other than 200
                        // then stops here, a failed load-more taking its page back.
                        if (code != 200) {
                            if (!refreshing) {
                                page--;
                                favoritesAdapter.loadMoreFail();
                            }
                            return;
                        }
                        if (swipe != null && swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        if (response != null) {
                            DollsCollectionEntity data = response.data;
                            if (data != null) {
                                onFavoritesLoaded(data.list);
                            }
                        }
                    }
                });
    }

    /**
     * Asks for recommended dolls with argument 2. Any code above -1 proceeds: a non-empty list is
     * posted through `handler` so `onDestroy` can drop it, and an empty or null list attaches
     * `emptyView` instead.
     */
    private void requestRecommend() {
        getApi().reqRecommend(2)
                .enqueue(new Tcallback<BaseEntity<RrcommedDollEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<RrcommedDollEntity> response, int code) {
                        if (code > -1) {
                            RrcommedDollEntity data = response.data;
                            final List<MainDolls> dolls = data.getDolls();
                            if (dolls != null && !dolls.isEmpty()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        recommendAdapter.setNewData(dolls);
                                    }
                                });
                            } else {
                                recommendAdapter.setEmptyView(emptyView);
                            }

                        }
                    }
                });
    }


    /**
     * `initFavorites` must run before `initListener`, because the load-more listener is set on
     * `favoritesAdapter`. `initRecommend` then sends the recommendation request.
     */
    @Override
    protected void initData() {
        initFavorites();
        initListener();
        initRecommend();
        swipe.setEnabled(false);
    }

    /**
     * Launches the screen from any context; it takes no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DollsCollectionActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a posted `setNewData` that has not run yet, so it cannot touch the adapter after
        // the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
        // A tap at position == size (one past the last entry) is ignored before the list lookup.
        if (adapter.getData().size() == position) return;
        DollsCollectionEntity.Collection item = (DollsCollectionEntity.Collection) adapter.getData().get(position);
        // In normal mode, goods type 1 opens a lucky-bag route by `rename`, and type 2 opens a
        // shop route with `dollId` and `suiteId`. Other positive types do nothing. A doll opens
        // its room only while `dollStatus` is true; otherwise a toast is shown.
        if (manageMode == 0) {//普通模式
            if (item.buyGoodsType > 0) {
                if (item.buyGoodsType == 1) {
                    String url = "app://jumpLuckBag?rename=" + item.rename;
                    APPUtils.dealUrl(this, url);
                } else if (item.buyGoodsType == 2) {
                    String url = String.format("app://shopFanShang?id=%s&suiteId=%s", item.dollId, item.suiteId);
                    APPUtils.dealUrl(this, url);
                }
            } else {
                if (item.dollStatus) {//娃娃机上架状态
                    openDollRoom(item.dollId);
                } else {
                    ToastUtil.showToast(this, getString(R.string.dx));
                }
            }
        } else {//编辑模式
            // In manage mode the tap flips the entry's flag and updates only that cell's icon,
            // without a rebind. The cancel button is then enabled if any loaded entry is selected.
            item.isSelected = !item.isSelected;
            View img = adapter.getViewByPosition(position, R.id.qw);
            img.setSelected(item.isSelected);
            setCancelEnabled(hasSelection(favoritesAdapter.getData()));
        }
    }

    /**
     * Scans every loaded entry and returns true if at least one is selected; a null or empty list
     * gives false.
     */
    private boolean hasSelection(List<DollsCollectionEntity.Collection> data) {
        boolean selection = false;
        if (data == null || data.isEmpty()) {
            selection = false;
        } else {
            for (DollsCollectionEntity.Collection collection : data) {
                if (collection.isSelected) {
                    selection = true;
                }
            }
        }
        return selection;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume until a short page has been seen.
        if (!allLoaded) {
            page = 1;
            refreshing = true;
            showLoadingProgress();
            refresh();
        }
    }

    @OnClick({R.id.ak1, R.id.agv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ak1:
                toggleManageMode();
                break;
            case R.id.agv:
                showCancelDialog();
                break;
        }
    }

    /**
     * Collects ids across the loop below and is cleared when the cancel request answers.
     */
    private List<String> selectedIds = new ArrayList<>();

    /**
     * Ids of all selected entries are gathered first, then every cell whose `dollId` matches one
     * of them is removed. With [A, B, C] and A and C selected, A at index 0 goes first and C, now
     * at index 1, goes next. An unselected cell with a duplicate id of a selected one is removed
     * as well. The ids are then sent in one request.
     */
    private void cancelCollect() {
        List<DollsCollectionEntity.Collection> data = favoritesAdapter.getData();
        // `data` is the adapter's own list, so each `remove` shrinks it, and the inner loop reads
        // the new size on every pass.
        for (int i = 0; i < data.size(); i++) {
            DollsCollectionEntity.Collection collection = data.get(i);
            if (collection.isSelected) {
                selectedIds.add(collection.dollId);
            }
        }
        for (int i = 0; i < selectedIds.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (TextUtils.equals(selectedIds.get(i), data.get(j).dollId)) {
                    favoritesAdapter.remove(j);
                    // the next item has moved into index j
                    j--;
                }
            }

        }
        // The ids are joined with commas, for example "12,37", and sent with flag 0 in a single
        // call.
        String joinString = TextUtils.join(",", selectedIds);
        showLoadingProgress();
        App.retrofit.create(DollService.class)
                .collect(joinString, 0)
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onCallback(BaseEntity<JSONObject> response, int code) {
                        // Success or not, the grid reloads page 1, so cells of a failed cancel
                        // come back.
                        dismissLoadingProgress();
                        selectedIds.clear();
                        // Setting the mode to 1 before toggling guarantees the toggle lands in
                        // normal mode, which resets the button text, hides the cancel button and
                        // clears `isEdit`.
                        manageMode = 1;
                        toggleManageMode();
                        page = 1;
                        refreshing = true;
                        refresh();
                    }
                }.acceptNullData(true));
    }


    private void setCancelEnabled(boolean enabled) {
        tvCancelCollect.setEnabled(enabled);
    }

    /**
     * Rewrites `isEdit` on every loaded entry and redraws the whole grid, so every visible cell
     * rebinds its selection icon. `isSelected` is left as it is. Before the adapter exists,
     * nothing happens.
     */
    private void setAllEditable(boolean editable) {
        if (favoritesAdapter != null) {
            for (DollsCollectionEntity.Collection collection : favoritesAdapter.getData()) {
                collection.isEdit = editable;
            }
            favoritesAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Switches between normal (0) and manage (1) mode. It updates the button text, the cancel
     * button's visibility and every entry's `isEdit` together, so the three always agree with
     * `manageMode`.
     */
    private void toggleManageMode() {
        if (manageMode == 0) {
            tvFavoritesManage.setText("完成");
            tvCancelCollect.setVisibility(View.VISIBLE);
            setAllEditable(true);
            manageMode = 1;
        } else {
            tvFavoritesManage.setText("管理");
            tvCancelCollect.setVisibility(View.GONE);
            setAllEditable(false);
            manageMode = 0;
        }
    }
}
