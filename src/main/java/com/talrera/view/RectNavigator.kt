/*
 * Draws page markers as a MagicIndicator navigator. onPageSelected stores the current page and
 * redraws. onDraw lays out one rectangle per adapter item, centred in the view. Scroll callbacks
 * do nothing, so the highlight jumps when a page is selected instead of sliding.
 */
package com.talrera.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.talrera.module.app.App
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

/**
 * One small rectangle per page (adapter.getCount()), centred; the current page's is opaque white,
 * the others half transparent.
 */
class RectNavigator(context: Context?) : View(context), IPagerNavigator {

    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            field = value
            // Setting an adapter checks the selection against its count and redraws at once.
            notifyDataSetChanged()
        }

    private var current = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectWidth = App.dip2px(8F)
    private val rectHeight = App.dip2px(3F)
    private val gap = App.dip2px(4F)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = adapter?.getCount() ?: 0
        // With 24 px marks and 12 px gaps, three pages make a 96 px row; in a 300 px wide view
        // drawing starts at 102.
        var left = (width - count * rectWidth - (count - 1) * gap) / 2F
        val top = (height - rectHeight) / 2F
        for (i in 0 until count) {
            // 0x80FFFFFF is white at half alpha; the Kotlin literal is a Long, so it needs
            // toInt().
            paint.color = if (i == current) Color.WHITE else 0x80FFFFFF.toInt()
            canvas.drawRect(left, top, left + rectWidth, top + rectHeight, paint)
            left += rectWidth + gap
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        current = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun notifyDataSetChanged() {
        // Resets the selection when the page count drops to it or below, so a stale index cannot
        // leave every marker unlit.
        if (current >= (adapter?.getCount() ?: 0)) {
            current = 0
        }
        invalidate()
    }
}
