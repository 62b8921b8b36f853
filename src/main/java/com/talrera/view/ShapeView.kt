/*
 * Builds a View's background once, at construction, from the same shape attributes and
 * shapeDrawable helper as ShapeText, and offers no way to change it afterwards.
 */
package com.talrera.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import com.wawa.fighting.R

/**
 * A solid shape with the same attributes as ShapeText (colour, radius, shape type).
 */
class ShapeView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
        val color = array.getColor(R.styleable.ShapeView_shapeSolidColor, (background as? ColorDrawable)?.color ?: 0)
        val shape = ShapeText.Shape.entries[array.getInt(R.styleable.ShapeView_shapeType, ShapeText.Shape.Round.ordinal)]
        val radius = array.getDimension(R.styleable.ShapeView_shapeRadius, 0F)
        array.recycle()
        // A colour of 0 leaves the layout's own background in place.
        if (color != 0) {
            background = shapeDrawable(shape, color, radius)
        }
    }
}
