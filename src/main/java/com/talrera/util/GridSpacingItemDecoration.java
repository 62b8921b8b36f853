/*
 * Offsets each grid cell so that every column gives up the same total width to spacing. The span
 * count and the item's column come from a GridLayoutManager or a StaggeredGridLayoutManager. Any
 * other layout manager is treated as one column at index 0.
 */
package com.talrera.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Grid spacing with equal cell widths: left and right edges, hSpace between columns, top above
 * the first row, vSpace above every other row, bottom below every item.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int hSpace;
    private final int vSpace;
    private final int left;
    private final int right;
    protected int top;
    protected int bottom;

    public GridSpacingItemDecoration(int hSpace, int vSpace, int left, int right, int top) {
        this.hSpace = hSpace;
        this.vSpace = vSpace;
        this.left = left;
        this.right = right;
        this.top = top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = 1;
        int column = 0;
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Each cell's left and right offsets add up to perItem. For example, left 16, right 16,
        // hSpace 8 and 3 spans give (32 + 16) / 3 = 16.
        int perItem = (left + right + (spanCount - 1) * hSpace) / spanCount;
        // With those numbers, column 0 gets left 16 and right 0, column 1 gets 8 and 8, and column
        // 2 gets 0 and 16. The two sides of every gap between columns add up to 8.
        int offsetLeft = left + column * (hSpace - perItem);
        int position = parent.getChildAdapterPosition(view);
        // The first row is chosen by adapter position, so this assumes each item in the first row
        // takes one span. bottom is whatever value the field holds.
        outRect.set(offsetLeft, position < spanCount ? top : vSpace, perItem - offsetLeft, bottom);
    }
}
