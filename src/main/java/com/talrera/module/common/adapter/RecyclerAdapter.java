/*
 * Maps a list of T onto RecyclerView rows, laid out as an optional header, then either the data
 * rows or one empty row, then an optional footer. getItemCount and getItemViewType derive that
 * layout from topView, footView and showsEmpty. onCreateViewHolder builds the matching row, and
 * onBindViewHolder passes data rows to convert with the header offset removed. Paging is driven by
 * binding: showing the last data row asks the listener for more, and onLoadSuccess or onLoadError
 * clear the loading flag. Selection is kept in selectItems and mirrored onto each item's own flag
 * by reflection.
 */
package com.talrera.module.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wawa.fighting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of T rows inflated from one layout and filled by convert, with an optional header
 * (setTopView), footer (setFootView), an empty row while there is no data (setEmptyView,
 * setEmptyResource, or the default empty layout for adapters overriding convertEmpty), paging
 * (setOnLoadMoreListener, onLoadSuccess) and a selection of items (setSelectItem).
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View types; TYPE_ITEM is the default branch in onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_TOP = 1;
    private static final int TYPE_FOOT = 2;
    private static final int TYPE_EMPTY = 3;

    protected Context mContext;
    protected List<T> mData;
    private final int layoutId;
    private View topView;
    private View footView;
    private View emptyView;
    private int emptyLayout;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Starts true so the first bind of the last row can request a page before any onLoadSuccess.
     */
    private boolean hasMore = true;
    /**
     * Set when a page is requested; it blocks further requests until onLoadSuccess, onLoadError or
     * setNewData clears it.
     */
    private boolean loading;
    private boolean refresh;
    private boolean multiChoice;
    private final List<T> selectItems = new ArrayList<>();

    public RecyclerAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public RecyclerAdapter(Context context, int layoutId, List<T> data) {
        mContext = context;
        this.layoutId = layoutId;
        // The list is copied, so later changes to the caller's list don't reach the adapter;
        // getData returns this copy.
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        // Only a subclass that declares convertEmpty itself gets the default empty layout gr;
        // getDeclaredMethod looks at the runtime class alone, so an override inherited from an
        // intermediate class is not found.
        if (overridesConvertEmpty()) {
            emptyLayout = R.layout.gr;
        }
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    /** Fills the empty row. */
    protected void convertEmpty(BaseViewHolder helper) {
    }

    private boolean overridesConvertEmpty() {
        try {
            getClass().getDeclaredMethod("convertEmpty", BaseViewHolder.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * Resets paging and selection along with the data; null gives an empty list, which shows the
     * empty row if one is configured.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        selectItems.clear();
        hasMore = true;
        loading = false;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public int getDataSize() {
        return mData.size();
    }

    /**
     * Adds without notifying, so the list shows the item only after a later notify call.
     */
    public void addOnly(T item) {
        mData.add(item);
    }

    public void addNotifyAll(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void setTopView(View view) {
        topView = view;
        notifyDataSetChanged();
    }

    public void setFootView(View view) {
        footView = view;
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setEmptyResource(int layout) {
        emptyLayout = layout;
        notifyDataSetChanged();
    }

    /** Asked for the next page when the last row shows, while the last page said there is more. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** The next onLoadSuccess replaces the data instead of adding a page. */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * With refresh set, the page replaces the data: 20 items followed by a refresh page of 10
     * leave 10. Otherwise pages append, and more decides whether the next bind of the last row
     * asks again.
     */
    public void onLoadSuccess(List<T> list, boolean more) {
        if (refresh) {
            mData.clear();
            refresh = false;
        }
        if (list != null) {
            mData.addAll(list);
        }
        hasMore = more;
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * Clears loading so the next bind of the last row retries, and drops a pending refresh so the
     * next success appends.
     */
    public void onLoadError() {
        loading = false;
        refresh = false;
    }

    /** In single-choice mode (the default) selecting an item deselects the previous one. */
    public void setMultiChoiceMode(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }

    /**
     * Items are matched by equals, so in multi-choice mode a repeated select leaves one entry.
     * Selecting does not notify the adapter, so callers refresh the rows themselves.
     */
    public void setSelectItem(T item) {
        if (!multiChoice) {
            for (T old : selectItems) {
                markSelected(old, false);
            }
            selectItems.clear();
        }
        markSelected(item, true);
        if (!selectItems.contains(item)) {
            selectItems.add(item);
        }
    }

    /**
     * Clears the item's flag even if it was not selected; remove drops the first equal entry.
     */
    public void unSelectItem(T item) {
        markSelected(item, false);
        selectItems.remove(item);
    }

    /**
     * Returns the live list, which setNewData clears.
     */
    public List<T> getSelectItems() {
        return selectItems;
    }

    /** Sets the item's own selected flag: a setSelected(boolean) method or an isSelected field. */
    private static void markSelected(Object item, boolean selected) {
        try {
            // getMethod finds only public methods, inherited ones included; a Kotlin var
            // isSelected, as in CouponEntity.ListBean, has a setter named setSelected.
            item.getClass().getMethod("setSelected", boolean.class).invoke(item, selected);
        } catch (ReflectiveOperationException e) {
            try {
                // Fallback for items that expose a public field named isSelected.
                item.getClass().getField("isSelected").setBoolean(item, selected);
            } catch (ReflectiveOperationException ignored) {
                // the item keeps no flag of its own
            }
        }
    }

    private boolean showsEmpty() {
        // The empty row replaces the data rows only while the list is empty and an empty view or
        // layout exists; otherwise an empty list shows just the header and footer.
        return mData.isEmpty() && (emptyView != null || emptyLayout != 0);
    }

    private int topCount() {
        return topView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // For example a header, 5 items and a footer give 7; a header with no data and an empty
        // layout give 2, plus 1 if there is a footer.
        return topCount() + (showsEmpty() ? 1 : mData.size()) + (footView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < topCount()) {
            return TYPE_TOP;
        }
        // Checked before the empty test so the footer keeps the last position even while the empty
        // row shows.
        if (footView != null && position == getItemCount() - 1) {
            return TYPE_FOOT;
        }
        return showsEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TOP:
                // Header and footer reuse the same View object; detached removes it from any old
                // parent so it can be attached again.
                return new BaseViewHolder(detached(topView));
            case TYPE_FOOT:
                return new BaseViewHolder(detached(footView));
            case TYPE_EMPTY:
                // An emptyView set by the caller takes precedence over emptyLayout.
                return new BaseViewHolder(emptyView != null ? detached(emptyView)
                        : LayoutInflater.from(parent.getContext()).inflate(emptyLayout, parent, false));
            default:
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header and footer rows bind nothing here; the caller fills their views.
        int type = holder.getItemViewType();
        if (type == TYPE_EMPTY) {
            convertEmpty(holder);
        } else if (type == TYPE_ITEM) {
            // For example, with a header, position 3 binds mData index 2.
            int index = position - topCount();
            convert(holder, mData.get(index));
            // Fires once per page: loading blocks repeats until onLoadSuccess or onLoadError.
            if (index == mData.size() - 1 && loadMoreListener != null && hasMore && !loading) {
                loading = true;
                // Posted so the listener runs after the bind pass, when the adapter's data may be
                // changed.
                holder.itemView.post(loadMoreListener::onLoadMoreRequested);
            }
        }
    }
}
