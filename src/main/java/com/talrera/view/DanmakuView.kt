/*
 * Scrolls data items across the view as bullet comments in a fixed number of lanes, and leaves it
 * to subclasses to inflate, bind and measure each item. danmakuList is the queue of pending items,
 * and danmakuViews holds one binding per lane, null while that lane is free. addDanmaku claims a
 * free lane, positions a new view in it and passes it to startAnimation, which pops the next item,
 * binds it and scrolls it from the screen's right edge off to the left. When a scroll ends, its
 * lane is freed and addDanmaku runs again. While every lane is busy, addDanmaku retries every 500
 * ms through handler.
 */
package com.talrera.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.talrera.util.LogUtil
import com.talrera.module.app.App
import java.util.LinkedList
import java.util.Random

abstract class DanmakuView<T>(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val msgAddDanmaku: Int = 274

    /**
     * This is the lane count. The base init sizes danmakuViews with the default value, so a
     * subclass that sets MaxLine must also reallocate the array to match.
     */
    protected var MaxLine: Int = 3
    protected var danmakuViews: Array<ViewBinding?>? = null
    protected var danmakuList: LinkedList<T> = LinkedList()
    private var random = Random()
    private val animators = ArrayList<Animator>()

    abstract fun createView(): ViewBinding

    abstract fun getTextViewWidth(binding: ViewBinding?, data: T): Int

    abstract fun bindData(binding: ViewBinding?, data: T)

    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == msgAddDanmaku) {
                addDanmaku()
            }
        }
    }

    init {
        init()
    }

    private fun init() {
        danmakuViews = arrayOfNulls(MaxLine)
    }

    private fun setData() {

    }

    private fun startAnimation(binding: ViewBinding?) {
        // pop throws on an empty list; addDanmaku checks for an empty queue before it reaches this
        // call.
        val danmakuItem = danmakuList.pop()
        bindData(binding, danmakuItem)
        binding?.root?.translationX = App.screen_width.toFloat()
        binding?.root?.let { view ->
            view.post {
                val textWidth = getTextViewWidth(binding, danmakuItem)
                // The scroll ends at minus the item width plus the container width, far enough
                // left that the item fully leaves the view.
                val translationX = ObjectAnimator.ofFloat(
                    binding?.root,
                    "translationX",
                    App.screen_width.toFloat(),
                    -(textWidth + width).toFloat()
                )
                translationX.interpolator = LinearInterpolator()
                // nextInt(5000) gives 0 to 4999, so each scroll lasts 10000 to 14999 ms and the
                // lanes move at different speeds.
                translationX.duration = (random.nextInt(5000) + 10000).toLong()
                animators.add(translationX)
                translationX.start()
                LogUtil.d("addDanmaku -> 开始飘 3")
                translationX.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animators.remove(animation)
                        // The lane index is read back from the tag set in addDanmaku. The lane is
                        // then emptied, and addDanmaku at once fills it with the next queued item,
                        // if there is one.
                        val index = binding?.root?.tag.toString().toInt()
                        removeView(danmakuViews!![index]?.root)
                        danmakuViews!![index] = null
                        addDanmaku()
                    }
                })
            }
        }
    }

    fun addDanmaku() {
        // An empty queue ends the chain and schedules no retry, so addDanmaku must be called again
        // after new items are queued.
        if (danmakuList.isEmpty()) {
            return
        }
        var enableIndex = -1
        for ((index, danmakuView) in danmakuViews!!.withIndex()) {
            if (danmakuView == null) {
                enableIndex = index
                break
            }
        }
        // When every lane is busy, the call is retried after 500 ms rather than dropping the item.
        if (enableIndex == -1) {
            val message = Message()
            message.what = msgAddDanmaku
            handler.sendMessageDelayed(message, 500)
            return
        }

        danmakuViews!![enableIndex] = createView()
        danmakuViews!![enableIndex]?.root?.tag = enableIndex
        // Each lane sits a quarter of the measured height below the one before it; measuredHeight
        // 400 and lane 2 give a top of 200.
        val laneTop: Float = enableIndex * measuredHeight / 4F

        danmakuViews!![enableIndex]?.root?.let { view ->
            val layoutParams = FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = laneTop.toInt()
            layoutParams.gravity = Gravity.TOP
            view.layoutParams = layoutParams
        }

        addView(danmakuViews!![enableIndex]?.root)
        LogUtil.d("addDanmaku -> 加入view 2")
        startAnimation(danmakuViews!![enableIndex])
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtil.i("DanmakuView -> onDetachedFromWindow")
        // Pending retries are removed and running scrolls stopped without their end callbacks,
        // so nothing starts after detach.
        handler.removeCallbacksAndMessages(null)
        animators.forEach {
            it.removeAllListeners()
            it.cancel()
        }
        animators.clear()
    }

}
