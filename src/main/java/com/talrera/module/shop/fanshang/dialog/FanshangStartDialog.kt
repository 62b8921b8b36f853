/*
 * Shows a timed prompt for a FanshangStartNoticeIq. A countdown starts once the view exists and,
 * if it runs out, gives up the turn with the same request the left button sends. The right button
 * opens the prize set instead: it reloads in place when the host is FanshangDetailsActivity and
 * goes through an app link otherwise. The give-up path reports Left to onButtonClickListener from
 * the request's callback, and both paths end by dismissing.
 */
package com.talrera.module.shop.fanshang.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.talrera.bean.im.FanshangStartNoticeIq
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.module.shop.fanshang.FanshangDetailsActivity
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.LogUtil
import com.talrera.voicebroadcast.databinding.DialogShopFanshangStartBinding

class FanshangStartDialog : CompatDialogK<DialogShopFanshangStartBinding>() {

    var info: FanshangStartNoticeIq? = null
    /**
     * Seconds on the countdown. It is read once, when myCountdown is first used in onViewCreated,
     * so a change after that has no effect.
     */
    var leftTime = 10


    companion object {
        @JvmStatic
        fun newInstance(entity: FanshangStartNoticeIq): FanshangStartDialog{
            val dialog = FanshangStartDialog()
            val args = Bundle()
            dialog.arguments = args
            dialog.info = entity
            return dialog
        }
    }



    val myCountdown : MyCountdown by lazy {
        MyCountdown(leftTime*1000L,1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so onFinish cannot send a give-up after the dialog is gone.
        myCountdown?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myCountdown.start()
        viewBinding.stLeft.setOnClickListener {
            // Disabled for 2000 ms so a quick second tap does not send another give-up request.
            it?.isEnabled = false
            it.postDelayed({
                it.isEnabled = true
            },2000)
            giveUp()
        }

        viewBinding.stRight.setOnClickListener {
            it?.isEnabled = false
            it.postDelayed({
                it.isEnabled = true
            },2000)
            if (activity is FanshangDetailsActivity ) {
                (activity as FanshangDetailsActivity).getData(info?.dollId,info?.suiteId)
            }else
                APPUtils.dealUrl(context,"app://shopFanShang?id=${info?.dollId}&suiteId=${info?.suiteId}")
            dismissAllowingStateLoss()
        }
    }

    private fun giveUp(){
        LogUtil.dx("直购一番赏详情(轮到上场弹窗)：give up")
        App.retrofit.create(DollService::class.java).reqGiveUp(info?.rename,info?.suiteId).enqueue(object :
            Tcallback<BaseEntity<*>>(){
            override fun onCallback(result: BaseEntity<*>, code: Int) {
                // Reached from both the left button and the timer, so the listener sees Left
                // either way.
                onButtonClickListener?.onClick(ButtonType.Left,null)
                dismissAllowingStateLoss()
            }

        }.acceptNullData(true))
    }

    inner class MyCountdown(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            giveUp()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds left, rounded down: 9,400 ms shows 9s.
            viewBinding.tvTime.text = "${(millisUntilFinished/1000).toInt()}s"
        }

    }
}
