/*
 * Shows whether a payment succeeded as an icon and a caption, then closes itself after about 3.5
 * seconds. newInstance stores only the success flag, and orderId reads from and writes to the same
 * arguments Bundle, so it must be set after newInstance and before the dialog is dismissed. The
 * countdown starts once the view exists, updates the seconds text on each tick and dismisses on
 * finish, and onDestroy cancels it. After a successful payment, dismissing posts an EventBus event
 * with code 2055 carrying orderId.
 */
package com.talrera.module.shop

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import androidx.fragment.app.DialogFragment
import com.talrera.compose.bean.MsgEvent
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.DialogShopPayResultBinding
import com.wawa.fighting.R
import de.greenrobot.event.EventBus

class ShopPayResultDialog : CompatDialogK<DialogShopPayResultBinding>() {
    // Both are kept in arguments, so a dialog the system builds again shows the same result and
    // still opens the order.
    var orderId: String?
        get() = requireArguments().getString("orderId")
        set(value) = requireArguments().putString("orderId", value)
    /**
     * getBoolean returns false when the key is absent, so a dialog built without newInstance shows
     * the failure result.
     */
    private val isPaySuccess by lazy { requireArguments().getBoolean("isPaySuccess") }
    private val mTimer: TimeCount by lazy {
        TimeCount(3500L, 1000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.iu)
        setCanceledOnTouchOutside(true)

        setOnDismissListening {
            if (isPaySuccess) {
                // If orderId was never set, the event carries null.
                EventBus.getDefault().post(MsgEvent.obtain(2055, orderId))
            }
        }
    }

    override fun onDestroy() {
        // Cancelling here stops a later tick or finish from reaching viewBinding or dismissing a
        // destroyed dialog.
        mTimer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.ivResult.setImageResource(if (isPaySuccess) R.drawable.a_g else R.drawable.a_h)
        viewBinding.tvResult.text = if (isPaySuccess) "支付成功" else "支付失败"
        mTimer.start()
    }

    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the remainder, so 3500 ms left shows as 3 and 2999 ms as 2.
            val second = millisUntilFinished / 1000
            viewBinding.tvTime.text = Html.fromHtml(App.mContext.resources.getString(R.string.mf, second))
        }

        override fun onFinish() {
            // Allowing state loss lets the timer close the dialog without throwing after the host
            // has saved its state.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(isPaySuccess: Boolean): ShopPayResultDialog = ShopPayResultDialog().apply {
            arguments = Bundle().apply { putBoolean("isPaySuccess", isPaySuccess) }
        }
    }
}
