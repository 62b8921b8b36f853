package com.talrera.module.common.adapter;

import com.talrera.util.GridSpacingItemDecoration;

/** Grid spacing of space at both edges and between columns; setTop/setBottom add row margins. */
public class StaggeredGridItemDecoration extends GridSpacingItemDecoration {
    public StaggeredGridItemDecoration(int space) {
        super(space, 0, space, space, 0);
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
