/*
 * Callback that RecyclerAdapter invokes when the last data row binds and more pages remain.
 */
package com.talrera.module.common.adapter;

public interface OnLoadMoreListener {
    void onLoadMoreRequested();
}
