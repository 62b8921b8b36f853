/*
 * Adds spacing around the items of a RecyclerView list, using horizontal or vertical offsets
 * depending on the layout manager's orientation.
 */
package com.talrera.module.common.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Spacing for a linear list: start before the first item, space between items, end after the last. */
public class LinearDivider extends RecyclerView.ItemDecoration {
    private final int start;
    private final int space;
    private final int end;

    public LinearDivider(int space) {
        this(0, space, 0);
    }

    /** edge before the first and after the last item. */
    public LinearDivider(int edge, int space) {
        this(edge, space, edge);
    }

    public LinearDivider(int start, int space, int end) {
        this.start = start;
        this.space = space;
        this.end = end;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This is the adapter position, so header rows of an adapter count as items too.
        int position = parent.getChildAdapterPosition(view);
        int before = position == 0 ? start : space;
        // A one-item list gets start before and end after it; for example LinearDivider(8, 4)
        // gives 8 on both sides.
        int after = position == state.getItemCount() - 1 ? end : 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Only a horizontal LinearLayoutManager or a subclass of it gets left and right offsets;
        // every other manager gets top and bottom offsets.
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}
