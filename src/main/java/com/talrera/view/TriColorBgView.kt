/*
 * Draws a horizontal strip of three children: an image, a text view and another image, each with
 * its own background drawable, so a centre label sits between two end pieces. The constructor
 * reads the drawables and text styling from XML attributes, falling back to built-in defaults, and
 * then builds and adds the children. Measuring makes each child fill the strip's height while
 * keeping its own width. Public setters then restyle the children directly at run time.
 */
package com.talrera.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.talrera.voicebroadcast.R.styleable
import com.wawa.fighting.R

class TriColorBgView(context: Context?, attrs: AttributeSet? = null): LinearLayout(context, attrs) {

    @DrawableRes
    private var leftBg: Int = 0

    @DrawableRes
    private var centerBg: Int = 0

    @DrawableRes
    private var rightBg: Int = 0

    private var text: String? = null
    private var textSize = 14f
    private var textColor = 0
    private var textBold: Boolean = false
    /**
     * Created on first access, which is inside init(), so all three children exist before they are
     * added.
     */
    val tv by lazy { TextView(context) }
    val leftImage by lazy { ImageView(context) }
    val rightImage by lazy { ImageView(context) }

    init{
        if (context != null) {
            // Attribute indices of TriColorBgView: 0 center bg, 1 left bg, 2 right bg, 3 text, 4 bold, 5 color, 6 size
            val array = context.obtainStyledAttributes(attrs, styleable.TriColorBgView)
            // When an attribute is absent, getResourceId returns the given default drawable, so
            // every part always has a background.
            leftBg = array.getResourceId(styleable.TriColorBgView_tcb_leftBg, R.drawable.a8y)
            centerBg = array.getResourceId(styleable.TriColorBgView_tcb_centerBg, R.drawable.a8z)
            rightBg = array.getResourceId(styleable.TriColorBgView_tcb_rightBg, R.drawable.a90)
            text = array.getString(styleable.TriColorBgView_tcb_text)
            // getDimension converts dp or sp into pixels; the default of 14 is used as raw pixels
            // when the attribute is absent.
            textSize = array.getDimension(styleable.TriColorBgView_tcb_textSize, textSize)
            textBold = array.getBoolean(styleable.TriColorBgView_tcb_textBold, false)
            textColor = array.getColor(styleable.TriColorBgView_tcb_textColor, ContextCompat.getColor(context, R.color.t7))
            array.recycle()

            // Runs only with a non-null context, because the attribute values it applies come from
            // that context.
            init()
        }
    }

    private fun init(){
        leftImage.setBackgroundResource(leftBg)
        rightImage.setBackgroundResource(rightBg)
        tv.text = text
        tv.setBackgroundResource(centerBg)
        tv.setTextColor(textColor)
        // Pixel unit because the size was already converted, for example 14sp at a scale of 2
        // arrives here as 28.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // A null typeface with a style picks the default font in that weight.
        tv.setTypeface(null, if (textBold) Typeface.BOLD else Typeface.NORMAL)

        // The order of these calls sets the left-to-right order in the row.
        addView(leftImage)
        addView(tv)
        addView(rightImage)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val leftParams = leftImage.layoutParams
        // Children added without params get LinearLayout params, so each of these checks matches.
        if(leftParams is LinearLayout.LayoutParams){
            // Each child fills the height and wraps its width.
            leftParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            leftParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        }

        val textParams = tv.layoutParams
        if(textParams is LinearLayout.LayoutParams){
            textParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            textParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        }

        val rightParams = rightImage.layoutParams
        if(rightParams is LinearLayout.LayoutParams){
            rightParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            rightParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * The setters change the child views only; the fields read at construction keep their
     * attribute values.
     */
    fun setCenterBg(@DrawableRes resId: Int){
        tv.setBackgroundResource(resId)
    }

    fun setLeftBg(@DrawableRes resId: Int){
        leftImage.setBackgroundResource(resId)
    }

    fun setRightBg(@DrawableRes resId: Int){
        rightImage.setBackgroundResource(resId)
    }

    fun setText(text: String){
        tv.text = text
    }

    fun setTextBold(bold: Boolean){
        tv.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }

    fun setTextColor(@ColorInt textColor: Int){
        tv.setTextColor(textColor)
    }

    fun setTextSize(size: Float){
        // This property takes the size in sp, not pixels.
        tv.textSize = size
    }
}
