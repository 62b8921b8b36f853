/*
 * Shows a one-button notice whose text is R.string.sr formatted with 分享 or 上传, chosen by from; the
 * button only dismisses it.
 */
package com.talrera.module.invitationcode

import android.os.Bundle
import android.view.View
import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.DialogShareTipsBinding
import com.wawa.fighting.R
import kotlin.jvm.JvmStatic

class ShareTipsDialog : CompatDialogK<DialogShareTipsBinding>() {
    /**
     * 0 selects the 分享 wording; any other value selects 上传. Read from the arguments newInstance
     * fills, so a dialog the system recreates keeps it.
     */
    private var from: Int = 0

    companion object {
        @JvmStatic
        fun newInstance(from: Int = 0): ShareTipsDialog {
            val args = Bundle()
            args.putInt("from", from)
            val fragment = ShareTipsDialog()
            fragment.arguments = args
            fragment.from = from
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt yields 0 when the key is absent, so a missing entry selects 分享. The field's own
        // value is used only when arguments is null.
        from = arguments?.getInt("from") ?: from
        viewBinding.tvXieyi.text = String.format(getString(R.string.sr, if (from == 0) "分享" else "上传"))
        viewBinding.btnOk.apply {
            setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }
}
