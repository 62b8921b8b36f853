/*
 * Draws a countdown ring and runs its timer on the view's own message queue. start() posts the
 * tick. Each tick lowers leftSecs, redraws, and reposts itself a second later until the count
 * reaches zero. setMax and setLeftSecs only store values and redraw, so they are called before
 * start(). cancel() drops any pending tick.
 */
package com.talrera.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.talrera.module.app.App

/**
 * A countdown ring: the arc shows leftSecs out of max and the seconds left are written in the
 * middle. start() counts down once a second and calls the listener on reaching 0.
 */
class CircleClock(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface TimeFinishListener {
        fun onTimeFinish()
    }

    var isCounting = false
        private set
    private var maxSecs = 0
    private var leftSecs = 0
    private var listener: TimeFinishListener? = null
    private val stroke = App.dip2px(3F).toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()

    private val tick = object : Runnable {
        override fun run() {
            // The first tick comes one second after start(). Starting from 5, the listener fires
            // on the fifth tick, when leftSecs reaches 0.
            leftSecs--
            invalidate()
            if (leftSecs > 0) {
                postDelayed(this, 1000L)
            } else {
                isCounting = false
                listener?.onTimeFinish()
            }
        }
    }

    fun setMax(max: Int) {
        maxSecs = max
        invalidate()
    }

    fun setLeftSecs(secs: Int) {
        leftSecs = secs
        invalidate()
    }

    fun setTimeFinishListener(listener: TimeFinishListener?) {
        this.listener = listener
    }

    fun start() {
        // Removes any pending tick first, so calling start() twice does not run two countdowns at
        // double speed.
        cancel()
        isCounting = true
        postDelayed(tick, 1000L)
    }

    fun cancel() {
        removeCallbacks(tick)
        isCounting = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        // The oval is the largest centred square, inset by the stroke width so the ring stays
        // inside the view.
        oval.set((width - size) / 2 + stroke, (height - size) / 2 + stroke, (width + size) / 2 - stroke, (height + size) / 2 - stroke)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.color = 0x40FFFFFF
        canvas.drawOval(oval, paint)
        paint.color = Color.WHITE
        // With max 10 and 4 seconds left, the white arc sweeps 144 degrees clockwise from the top.
        // Values outside 0..max are clamped, and max 0 draws no arc.
        val sweep = if (maxSecs > 0) 360F * leftSecs.coerceIn(0, maxSecs) / maxSecs else 0F
        canvas.drawArc(oval, -90F, sweep, false, paint)
        paint.style = Paint.Style.FILL
        paint.textSize = size / 3
        paint.textAlign = Paint.Align.CENTER
        // Centres the number vertically: ascent is negative, so subtracting half of ascent plus
        // descent moves the baseline down to the glyph centre.
        canvas.drawText(leftSecs.coerceAtLeast(0).toString(), width / 2F, height / 2F - (paint.ascent() + paint.descent()) / 2, paint)
    }
}
