/*
 * Tells the adapter library's load-more footer which layout to inflate, and which views inside it
 * show the loading, end and failure states.
 */
package com.talrera.view

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.wawa.fighting.R

class CommonLoadmoreView : LoadMoreView() {
    override fun getLayoutId() = R.layout.view_load_more

    override fun getLoadingViewId() = R.id.view_load_more_loading

    override fun getLoadEndViewId() = R.id.view_load_more_end

    override fun getLoadFailViewId() = R.id.view_load_more_fail
}
