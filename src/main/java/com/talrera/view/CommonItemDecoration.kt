/*
 * Works out grid offsets from the adapter position alone, so the column is position modulo the
 * span count; this holds only when each item takes one span. Each column's left and right offsets
 * add up to the same share, keeping cell widths equal. The first row gets top and the last row
 * gets bottom.
 */
package com.talrera.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Grid spacing: hGap between columns, vGap between rows, and the four outer edges; columns keep equal widths. */
class CommonItemDecoration(
    private val hGap: Int, private val vGap: Int,
    private val left: Int, private val top: Int, private val right: Int, private val bottom: Int
) : RecyclerView.ItemDecoration() {
    constructor(hGap: Int, vGap: Int) : this(hGap, vGap, 0, 0, 0, 0)

    constructor(hGap: Int, vGap: Int, edge: Int) : this(hGap, vGap, edge, 0, edge, 0)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Returns at NO_POSITION (-1), for example for an item being removed, and leaves the rect
        // as given.
        if (position < 0) return
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % span
        val share = (left + right + (span - 1) * hGap) / span
        outRect.left = left + column * (hGap - share)
        outRect.right = share - outRect.left
        outRect.top = if (position < span) top else vGap
        val rows = (state.itemCount + span - 1) / span
        // With 7 items and 3 spans there are 3 rows, so position 6, the only one in the last row,
        // gets the bottom edge.
        outRect.bottom = if (position / span == rows - 1) bottom else 0
    }
}
