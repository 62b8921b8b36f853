/*
 * Shows a privacy-consent dialog whose body text turns the user-agreement and privacy-policy
 * titles into blue, non-underlined links that open a web page, and whose two buttons run an
 * optional callback and then dismiss. Callers create it with newInstance, attach callbacks through
 * the chainable setters or the public fields, and show it. setupView runs once the view exists and
 * builds the linked text from string resources. Both links share one base URL and differ only in
 * the type parameter.
 */
package com.zalnelin.quzhua.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.wawa.fighting.R
import com.zalnelin.quzhua.databinding.DialogPrivacyBinding
import com.talrera.module.base.CompatDialogK
import com.talrera.module.main.WebViewActivity

class PrivacyDialog : CompatDialogK<DialogPrivacyBinding>() {

    /**
     * Null by default, in which case a button only dismisses. Read at click time, so it can be
     * assigned before or after the view is set up.
     */
    @JvmField
    var onAgreeListener: (() -> Unit)? = null
    @JvmField
    var onDisagreeListener: (() -> Unit)? = null

    companion object {
        fun newInstance(): PrivacyDialog {
            return PrivacyDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun onDisagreeClick(view: View) {
        onDisagreeListener?.invoke()
        // Allowing state loss lets a click still close the dialog after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }

    private fun onAgreeClick(view: View) {
        onAgreeListener?.invoke()
        dismissAllowingStateLoss()
    }

    fun setupView() {
        // 设置主内容文本
        val content = getString(R.string.privacy_content, getString(R.string.app_name))
        val userAgreement = getString(R.string.user_agreement)
        val privacyPolicy = getString(R.string.privacy_policy)

        // The parameters are joined with an ampersand, so the resource URL must already carry a
        // query string.
        val userAgreementUrl = "${getString(R.string.privacy_policy_url)}&os=all&type=0&hidehead=0"
        val privacyPolicyUrl = "${getString(R.string.privacy_policy_url)}&os=all&type=1&hidehead=0"

        val spannableString = SpannableString(content)

        // 为用户协议添加点击事件
        val userAgreementIndex = content.indexOf(userAgreement)
        if (userAgreementIndex >= 0) {
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.start(context, userAgreementUrl, "用户协议")
                    }

                    // Replaces the default link colour and drops the underline.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = context!!.getColor(R.color.c_346EFF)
                        ds.isUnderlineText = false
                    }
                },
                userAgreementIndex,
                userAgreementIndex + userAgreement.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 为隐私政策添加点击事件
        val privacyPolicyIndex = content.indexOf(privacyPolicy)
        if (privacyPolicyIndex >= 0) {
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.start(context, privacyPolicyUrl, "隐私政策")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = context!!.getColor(R.color.c_346EFF)
                        ds.isUnderlineText = false
                    }
                },
                privacyPolicyIndex,
                privacyPolicyIndex + privacyPolicy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        viewBinding.tvContent.text = spannableString
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        viewBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.btnDisagree.setOnClickListener(::onDisagreeClick)
        viewBinding.btnAgree.setOnClickListener(::onAgreeClick)
    }

    // 公开方法，供外部设置回调
    fun setOnAgreeListener(listener: () -> Unit): PrivacyDialog {
        onAgreeListener = listener
        return this
    }

    fun setOnDisagreeListener(listener: () -> Unit): PrivacyDialog {
        onDisagreeListener = listener
        return this
    }
}
