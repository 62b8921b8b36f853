/*
 * Builds a rounded horizontal bar in code from an avatar, a text and an icon. The bar starts
 * invisible and animates one record per fillDataAndPlay call, restarting if a new record arrives
 * mid-animation.
 */
package com.talrera.module.shop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talrera.bean.shop.ShopLuckBagCatchRecordVo.FloatingGameRecordDtoVo
import com.talrera.module.app.App
import de.hdodenhof.circleimageview.CircleImageView

/**
 * One winner bar: avatar, masked nick and the prize icon. fillDataAndPlay slides it in, keeps it
 * for 3 s and fades it out.
 */
class CatchLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val avatar = CircleImageView(context)
    private val tvNick = TextView(context)
    private val icon = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = App.dip2px(4F)
        setPadding(padding, padding, padding * 2, padding)
        background = GradientDrawable().apply {
            setColor(0x66000000)
            cornerRadius = App.dip2px(14F).toFloat()
        }
        alpha = 0F
        val size = App.dip2px(20F)
        addView(avatar, LayoutParams(size, size))
        tvNick.setTextColor(Color.WHITE)
        tvNick.textSize = 12F
        tvNick.setPadding(padding, 0, padding, 0)
        addView(tvNick)
        addView(icon, LayoutParams(size, size))
    }

    fun fillDataAndPlay(data: FloatingGameRecordDtoVo) {
        Glide.with(this).load(data.avatar).into(avatar)
        Glide.with(this).load(data.icon).into(icon)
        // Keeps only the first character of nick; an empty nick leaves just the four asterisks.
        tvNick.text = "恭喜${data.nick.take(1)}****抽中"
        // Cancelling drops the running animation and its pending end action, so an earlier
        // record's fade-out cannot cut the new one short.
        animate().cancel()
        alpha = 0F
        // The bar starts one bar height lower, e.g. 56 px below, then slides up. Before the first
        // layout the height is 0, so the bar only fades in.
        translationY = height.toFloat()
        // The start delay is reset to 0 because the view's animator keeps the 3000 ms delay set by
        // the previous fade-out.
        animate().alpha(1F).translationY(0F).setStartDelay(0L).setDuration(300L).withEndAction {
            animate().alpha(0F).setStartDelay(3000L).setDuration(300L)
        }
    }
}
