/*
 * Gives a TextView a one-colour GradientDrawable background cut to a chosen shape. The constructor
 * reads colour, shape and radius from the layout. setShape and the radius setter rebuild the
 * drawable through applyShape, which calls the shared shapeDrawable builder that ShapeView also
 * uses.
 */
package com.talrera.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.wawa.fighting.R

/**
 * Text on a solid shape. The colour comes from shapeSolidColor or a plain colour background;
 * with neither, the background set in the layout is kept.
 */
class ShapeText(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    /** Rect, BottomRound are for layouts (shapeType); code switches between the others. */
    enum class Shape { Rect, Round, TopRound, BottomRound, Circle }

    private var shapeType = Shape.Round
    private var solidColor = 0

    var radius = 0F
        set(value) {
            field = value
            applyShape()
        }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShapeText)
        solidColor = array.getColor(R.styleable.ShapeText_shapeSolidColor, (background as? ColorDrawable)?.color ?: 0)
        // Picks the entry by ordinal, so 0 is Rect and 4 is Circle. Reordering the enum changes
        // what existing layouts mean, and a value outside 0..4 throws.
        shapeType = Shape.entries[array.getInt(R.styleable.ShapeText_shapeType, Shape.Round.ordinal)]
        // Assigned last because its setter calls applyShape, which needs the colour and shape
        // already read.
        radius = array.getDimension(R.styleable.ShapeText_shapeRadius, 0F)
        array.recycle()
    }

    fun setShape(shape: Shape) {
        shapeType = shape
        applyShape()
    }

    private fun applyShape() {
        // Colour 0 (fully transparent) counts as no colour. The layout background stays, and later
        // setShape or radius calls change nothing.
        if (solidColor != 0) {
            background = shapeDrawable(shapeType, solidColor, radius)
        }
    }
}

internal fun shapeDrawable(shape: ShapeText.Shape, color: Int, radius: Float): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.setColor(color)
    when (shape) {
        ShapeText.Shape.Rect -> {}
        ShapeText.Shape.Round -> drawable.cornerRadius = radius
        // cornerRadii takes pairs in the order top-left, top-right, bottom-right, bottom-left, so
        // the first four values round only the top corners.
        ShapeText.Shape.TopRound -> drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0F, 0F, 0F, 0F)
        ShapeText.Shape.BottomRound -> drawable.cornerRadii = floatArrayOf(0F, 0F, 0F, 0F, radius, radius, radius, radius)
        ShapeText.Shape.Circle -> drawable.shape = GradientDrawable.OVAL
    }
    return drawable
}
