/*
 * Shows a dialog with no title bar whose content is scrollable text supplied when it is created.
 * newInstance puts the text into the fragment arguments. onViewCreated then reads it back lazily
 * and binds it to the content view.
 */
package com.talrera.view.dialog.handledialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.fragment.app.DialogFragment
import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.DialogAlipayTipsBinding
import com.wawa.fighting.R

class AlipayTipsDialog : CompatDialogK<DialogAlipayTipsBinding>() {

    /**
     * Kept in arguments by newInstance, so a dialog the system builds again shows the same text.
     */
    private val alipayText by lazy { requireArguments().getString("alipayText") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, so it belongs in onCreate rather than later
        // callbacks.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.iu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        // Lets long text scroll inside the text view's bounded height.
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvContent.text = alipayText
    }

    companion object {

        @JvmStatic
        fun newInstance(alipayText: String): AlipayTipsDialog{
            val args = Bundle()
            val dialog = AlipayTipsDialog()
            dialog.arguments = args
            args.putString("alipayText", alipayText)
            return dialog
        }
    }
}
