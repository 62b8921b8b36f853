package com.talrera.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A text that is cut to two lines until expand(). The cut limits the height only, so
 * textView.lineCount stays the full line count. Reads android:textSize and android:textColor.
 */
class ExpandTextView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val textView = TextView(context)

    init {
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize, android.R.attr.textColor))
        if (array.hasValue(0)) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(0, 0F))
        array.getColorStateList(1)?.let { textView.setTextColor(it) }
        array.recycle()
        addView(textView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        retract()
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun expand() {
        textView.maxHeight = Int.MAX_VALUE
    }

    fun retract() {
        textView.maxHeight = textView.lineHeight * 2 + textView.paddingTop + textView.paddingBottom
    }
}
