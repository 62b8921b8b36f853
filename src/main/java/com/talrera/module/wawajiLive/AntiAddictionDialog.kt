/*
 * Shows a real-name check dialog and sends the entered name and ID number to the server.
 * onViewCreated fills the message with the user's nick and uid and turns one stretch of it into a
 * red link to a web page. It then installs a keyboard listener that lifts the content while the
 * soft keyboard is up. The confirm button validates input locally before sending one
 * antiAddictionCheck request, and only a 200 reply closes the dialog.
 */
package com.talrera.module.wawajiLive

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import cn.hutool.core.util.IdcardUtil
import com.talrera.bean.AntiAddictionInfo
import com.talrera.compose.bean.BaseEntity
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.talrera.module.base.CompatDialogK
import com.talrera.module.common.MessageDialog
import com.talrera.module.main.WebViewActivity
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.LogUtil
import com.talrera.util.SoftInputHelper
import com.talrera.util.ToastUtil
import com.talrera.voicebroadcast.databinding.DialogAntiaddictionBinding
import com.wawa.fighting.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @description:防沉迷
 */
class AntiAddictionDialog : CompatDialogK<DialogAntiaddictionBinding>() {

    /**
     * True while a check request is in flight. Both callbacks reset it, so a second tap in the
     * meantime sends nothing.
     */
    var isClick: Boolean = false

    private var softInputHelper: SoftInputHelper? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.run {
            tvContent.text = resources.getString(R.string.b2,
                App.myAccount.data.nick,
                Account.curUid())
            val str = tvContent.text.toString()
            // The link runs from the last "点" through the last "情". R.string.b2 must contain both
            // characters, in that order, or setSpan gets an invalid range.
            val start = str.lastIndexOf("点")
            val end = str.lastIndexOf("情")

            val ss = SpannableString(str)

            //跳转网页的clickableSpan
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.toWebView(context, AppConfig.ANTIADDICTION_URL)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Drawn in red, without the underline that the default link style adds.
                    ds.color = Color.parseColor("#FF3E3E")
                    ds.isUnderlineText = false
                }
            }
            // end + 1 is used because the span end is exclusive: "点" at 20 and "情" at 23 give the
            // range 20 to 24, which covers four characters.
            ss.setSpan(clickableSpan, start, end + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            // Without LinkMovementMethod, taps would not reach the ClickableSpan. The spanned text
            // then replaces the plain text set above.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.text = ss

        }
        softInputHelper = SoftInputHelper(requireActivity())
        softInputHelper?.setKeyboardListener { isSoftInputShow, keyboardHeightInPx ->
            LogUtil.d("高度为$keyboardHeightInPx")
            // When the keyboard shows, the content jumps up at once by a third of the keyboard
            // height, so an 840 px keyboard moves it 280 px. When the keyboard hides, the content
            // animates back to rest with the default duration.
            if (isSoftInputShow) {
                viewBinding.clBase.animate()
                    .translationY(-keyboardHeightInPx / 3f)
                    .setDuration(0)
                    .start()
            } else {
                viewBinding.clBase.animate()
                    .translationY(0f)
                    .start()
            }
        }

        viewBinding.run {
            tvSure.setOnClickListener {
                val name = etName.text.toString()
                val identify = etIdentify.text.toString()
                // The checks run in order: both fields filled, then the name through
                // APPUtils.validateRealName, then the ID number through Hutool's
                // IdcardUtil.isValidCard. The first failure shows its toast and stops.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(identify)) {
                    ToastUtil.show("请填写正确的实名信息!")
                    return@setOnClickListener
                }
                //姓名身份证校验
                if(!APPUtils.validateRealName(name)){
                    ToastUtil.show("请填写正确的姓名!")
                    return@setOnClickListener
                }
                if (!IdcardUtil.isValidCard(identify)) {
                    ToastUtil.show("请填写正确的身份证信息!")
                    return@setOnClickListener
                }
                // This check comes after validation, so bad input still gets its toast while a
                // request is pending.
                if (isClick) return@setOnClickListener
                isClick = true
                App.retrofit.create(DollService::class.java).antiAddictionCheck(identify, name)
                    .enqueue(object : Callback<BaseEntity<AntiAddictionInfo>> {
                        override fun onResponse(call: Call<BaseEntity<AntiAddictionInfo>>, response: Response<BaseEntity<AntiAddictionInfo>>) {
                            isClick = false
                            // Only the server's 200 closes the dialog. Refusals and failures keep it
                            // open for another try.
                            if (response.isSuccessful && response.body()?.code == 200) {
                                // dismissAllowingStateLoss does not throw if the reply arrives
                                // after the host has saved its state.
                                dismissAllowingStateLoss()
                            }
                        }

                        override fun onFailure(call: Call<BaseEntity<AntiAddictionInfo>>, t: Throwable) {
                            isClick = false
                        }
                    })
            }

            ivClose.setOnClickListener {
                // While Account.isAntiAddictionCanPlay is false, closing is refused. A
                // confirmation dialog appears whose cancel listener exits the app, and this dialog
                // stays open.
                if (!Account.isAntiAddictionCanPlay()) {
                    MessageDialog.newInstance().setMsg("确认离开么？未实名认证将不能使用任何游戏服务哦。")
                        .setButton("退出游戏", "返回认证")
                        .setOnCancelListener { APPUtils.exitApp(context) }
                        .showAllowingLoss(childFragmentManager, null)
                }else{
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /** The keyboard listener sits on the activity's window, which outlives this view: it goes with the view. */
    override fun onDestroyView() {
        softInputHelper?.release()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): AntiAddictionDialog {
            val args = Bundle()
            val fragment = AntiAddictionDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
