package com.talrera.module.main

import android.os.Bundle
import android.view.View
import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.DialogCommonRuleBinding
import com.wawa.fighting.R
import kotlin.jvm.JvmStatic

class CommonRuleDialog : CompatDialogK<DialogCommonRuleBinding>() {

    /**
     * Read from the arguments newInstance fills, so a dialog the system recreates keeps them. Both
     * stay empty strings if never set.
     */
    var title: String = ""
    var content: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("title") ?: title
        content = arguments?.getString("content") ?: content
        setStyle(STYLE_NO_TITLE, R.style.iu)
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String, content: String): CommonRuleDialog {
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            val fragment = CommonRuleDialog()
            fragment.arguments = args
            fragment.title = title
            fragment.content = content
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.tvTitle.text = title
        // Every backslash is stripped before loading, so <p class=\"a\"> becomes <p class="a">. The
        // HTML goes in as it is written: loadData would read "%" and "#" as URL escapes.
        viewBinding.webContent.loadDataWithBaseURL(null, content.replace("\\", ""), "text/html", "UTF-8", null)


    }

}
