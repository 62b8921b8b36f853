package com.talrera.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.wawa.fighting.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * A pager title made of the given layout. imageRes (0 for none) goes into the layout's image;
 * the selected state is passed down to the children, so selectors in the layout follow the page.
 */
class ImageIndicatorView(context: Context, @LayoutRes layoutId: Int, @DrawableRes imageRes: Int) :
    FrameLayout(context), IPagerTitleView {

    init {
        LayoutInflater.from(context).inflate(layoutId, this)
        if (imageRes != 0) {
            findViewById<ImageView>(R.id.sj)?.setImageResource(imageRes)
        }
    }

    override fun onSelected(index: Int, totalCount: Int) {
        isSelected = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        isSelected = false
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
}
