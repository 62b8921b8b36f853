/*
 * Fills danmaku lanes with prize-draw records, each showing an icon, the winner's avatar, a masked
 * nickname and a grade label coloured by grade. It sets three lanes, and setData queues the
 * records and starts filling those lanes.
 */
package com.talrera.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.talrera.bean.shop.ShopLuckBagCatchRecordVo
import com.talrera.module.app.App
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.DanmakuFanshangViewBinding
import com.wawa.fighting.R
import java.util.Locale

class FanshangDanmakuView(context: Context, attrs: AttributeSet? = null) :
    DanmakuView<ShopLuckBagCatchRecordVo.FloatingGameRecordDtoVo>(context, attrs) {
    init {
        MaxLine = 3
        // Reallocates the lane array, because the base class sized it before this subclass set
        // MaxLine.
        danmakuViews = arrayOfNulls(MaxLine)
    }

    override fun createView(): ViewBinding {
        return DanmakuFanshangViewBinding.inflate(LayoutInflater.from(context))
    }

    fun setData(data: List<ShopLuckBagCatchRecordVo.FloatingGameRecordDtoVo>) {
        danmakuList.addAll(data)
        // Makes one deferred addDanmaku call per lane. Each call claims one free lane, and calls
        // made with an empty queue simply return.
        post {
            repeat(MaxLine) {
                addDanmaku()
            }
        }
    }

    override fun getTextViewWidth(
        binding: ViewBinding?,
        data: ShopLuckBagCatchRecordVo.FloatingGameRecordDtoVo
    ): Int {
        val width = binding?.root?.width
        // Falls back to the screen width when there is no binding.
        return width ?: App.screen_width
    }

    override fun bindData(
        binding: ViewBinding?,
        data: ShopLuckBagCatchRecordVo.FloatingGameRecordDtoVo
    ) {
        val viewBinding = binding as DanmakuFanshangViewBinding
        ImageUtil.loadImg(viewBinding.ivImage, data.icon)
        ImageUtil.loadImg(viewBinding.avatar, data.avatar)
        // Shows only the first character of the nickname, so nick "abc" gives 恭喜a****抽中.
        viewBinding.tvNick.text = "恭喜${data.nick.take(1)}****抽中"

        // Grades are compared case-insensitively by uppercasing both sides, so "a" matches A. Last
        // and First share one colour, and any other grade gets the default.
        val color = when {
            TextUtils.equals(
                "A".uppercase(Locale.ROOT),
                data.gradeIcon.uppercase(Locale.ROOT)
            ) -> R.color.f5

            TextUtils.equals(
                "B".uppercase(Locale.ROOT),
                data.gradeIcon.uppercase(Locale.ROOT)
            ) -> R.color.fy

            TextUtils.equals(
                "C".uppercase(Locale.ROOT),
                data.gradeIcon.uppercase(Locale.ROOT)
            ) -> R.color.fl

            TextUtils.equals(
                "D".uppercase(Locale.ROOT),
                data.gradeIcon.uppercase(Locale.ROOT)
            ) -> R.color.bs

            TextUtils.equals(
                "Last".uppercase(Locale.ROOT),
                data.gradeIcon.uppercase(Locale.ROOT)
            ) -> R.color.ga

            TextUtils.equals(
                "First".uppercase(Locale.ROOT),
                data.gradeIcon.uppercase(Locale.ROOT)
            ) -> R.color.ga

            else -> R.color.cw
        }
        viewBinding.tvShang.setTextColor(ContextCompat.getColor(context, color))
        viewBinding.tvShang.text = "${data.gradeIcon}赏"
    }
}
