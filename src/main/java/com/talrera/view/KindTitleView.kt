/*
 * A MagicIndicator title view whose colour and weight are set by navigator callbacks. onSelected
 * and onDeselected switch between the two colours, and onLeave and onEnter blend them by the swipe
 * fraction when gradient is on. Both colours stay 0, which is transparent, until set, so
 * setSelectedColor and setNormalColor are called before the title shows.
 */
package com.talrera.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * A pager title made of the given layout; textView is the first TextView in it. The selected
 * title uses the selected colour (and bold when asked); with the gradient on, the colour moves
 * between the two while swiping.
 */
class KindTitleView(context: Context?, @LayoutRes layoutId: Int, index: Int) : FrameLayout(context), IPagerTitleView {

    val textView: TextView
    private var bold = false
    private var gradient = false
    private var selectedTextColor = 0
    private var normalTextColor = 0
    private val evaluator = ArgbEvaluator()

    init {
        LayoutInflater.from(context).inflate(layoutId, this)
        // Falls back to a new TextView added at the end when the layout has none, so textView
        // always exists.
        textView = findText(this) ?: TextView(context).also { addView(it) }
    }

    /**
     * Depth-first search: returns the first TextView met in child order, or null.
     */
    private fun findText(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findText(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    fun setUseBold(useBold: Boolean) {
        bold = useBold
    }

    fun setUseGradient(useGradient: Boolean) {
        gradient = useGradient
    }

    fun setSelectedColor(color: Int) {
        selectedTextColor = color
    }

    fun setNormalColor(color: Int) {
        normalTextColor = color
        // Applied at once, so an unselected title shows this colour before any callback arrives.
        textView.setTextColor(color)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        textView.setTextColor(selectedTextColor)
        // A null typeface keeps the current family and changes only the style.
        textView.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        textView.setTextColor(normalTextColor)
        textView.setTypeface(null, Typeface.NORMAL)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        if (gradient) {
            // A leavePercent of 0 keeps the selected colour and 1 reaches the normal colour; 0.5
            // gives a colour between them.
            textView.setTextColor(evaluator.evaluate(leavePercent, selectedTextColor, normalTextColor) as Int)
        }
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        if (gradient) {
            // The mirror of onLeave: an enterPercent of 0 is the normal colour and 1 is the
            // selected colour.
            textView.setTextColor(evaluator.evaluate(enterPercent, normalTextColor, selectedTextColor) as Int)
        }
    }
}
