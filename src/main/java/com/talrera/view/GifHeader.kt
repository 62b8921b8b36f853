/*
 * Supplies the SmartRefreshLayout pull-to-refresh header as a SimpleComponent holding a 28 dp
 * ProgressBar. CENTER_IN_PARENT works because the component lays out its children as a
 * RelativeLayout.
 */
package com.talrera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.talrera.module.app.App

/**
 * Refresh header showing a spinning progress in its centre.
 */
class GifHeader(context: Context, attrs: AttributeSet? = null) : SimpleComponent(context, attrs, 0), RefreshHeader {
    init {
        val size = App.dip2px(28F)
        val params = RelativeLayout.LayoutParams(size, size)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        addView(ProgressBar(context), params)
        // At least 60 dp tall, so the spinner has room while the header is pulled.
        minimumHeight = App.dip2px(60F)
    }
}
