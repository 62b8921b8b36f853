/*
 * Shows a horizontal row of up to three overlapping circular avatars followed by a bold count
 * badge. loadData stores the trimmed URL list and calls init. init removes and rebuilds every
 * child each time it runs. setWHMargin sizes each item to 18dp and pulls every item after the
 * first 5dp to the left, so the items overlap.
 */
package com.talrera.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.talrera.module.app.App
import com.talrera.util.image.ImageUtil
import com.wawa.fighting.R
import de.hdodenhof.circleimageview.CircleImageView

class AvatarListView(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** 头像集合 */
    private val avatars = mutableListOf<String>()

    /** 数字 */
    var number = ""

    init {
        init()
    }

    @SuppressLint("RestrictedApi")
    private fun init() {
        if (childCount > 0) {
            removeAllViews()
        }
        avatars.forEachIndexed { index, url ->
            val imageView = CircleImageView(context)
            // The 1dp padding leaves the background drawable visible as a border around the
            // circular image.
            val padding = App.dip2px(1F)
            imageView.setPadding(padding, padding, padding, padding)
            imageView.setBackgroundResource(R.drawable.fz)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageUtil.loadCircleInto(context, url, imageView)
            addView(imageView)
            val layoutParams = imageView.layoutParams
            if (layoutParams is LayoutParams) {
                setWHMargin(layoutParams, imageView, index != 0)
            }
        }

        val badge = AppCompatTextView(context)
        val minTextSize = App.mContext.resources.getDimensionPixelSize(R.dimen.sl)
        val maxTextSize = App.mContext.resources.getDimensionPixelSize(R.dimen.yg)
        // The final 1 and 0 mean a 1px step and the pixel unit, which match the pixel sizes read
        // from the dimens.
        badge.setAutoSizeTextTypeUniformWithConfiguration(minTextSize, maxTextSize, 1, 0)
        badge.setBackgroundResource(R.drawable.fy)
        badge.setTextColor(ContextCompat.getColor(context, R.color.b2))
        badge.setTypeface(null, Typeface.BOLD)
        badge.maxLines = 1
        badge.gravity = Gravity.CENTER
        badge.text = number
        addView(badge)

        val layoutParams = badge.layoutParams
        // With no avatars, the badge keeps the default params addView gave it and is neither
        // resized nor shifted.
        if (avatars.isNotEmpty() && layoutParams is LayoutParams) {
            setWHMargin(layoutParams, badge, true)
        }
    }

    private fun setWHMargin(layoutParams: LayoutParams, imageView: View, isNeedLeftMargin: Boolean) {
        if (isNeedLeftMargin) {
            layoutParams.leftMargin = App.dip2px(-5F)
        }
        layoutParams.width = App.dip2px(18F)
        layoutParams.height = App.dip2px(18F)
        imageView.layoutParams = layoutParams
    }

    fun loadData(list: List<String>?) {
        if (list == null) return

        avatars.clear()
        // Only the first three URLs are kept, so five URLs give three avatars. A null list returns
        // early and leaves the previous row in place.
        avatars.addAll(if (list.size > 3) list.subList(0, 3) else list)

        init()
    }
}
