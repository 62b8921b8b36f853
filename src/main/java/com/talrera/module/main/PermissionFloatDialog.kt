/*
 * Shows the content text passed to newInstance in a title-less dialog. It closes itself when an
 * EventBus MsgEvent whose what is 2060 arrives. The subscription lasts from onCreate to onDestroy.
 */
package com.talrera.module.main

import android.os.Bundle
import android.view.View
import com.talrera.compose.bean.MsgEvent
import com.talrera.module.base.CompatDialogK
import com.talrera.voicebroadcast.databinding.FrPermissionFloatBinding
import com.wawa.fighting.R
import de.greenrobot.event.EventBus
import kotlin.jvm.JvmStatic

class PermissionFloatDialog : CompatDialogK<FrPermissionFloatBinding>() {

    /**
     * Read from the arguments newInstance fills, so a dialog the system recreates keeps it.
     */
    private var content: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = arguments?.getString("content") ?: content
        // setStyle takes effect only before the dialog is created, and onCreate runs before that.
        setStyle(STYLE_NO_TITLE, R.style.h3)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onEventMainThread(event: MsgEvent) {
        if (event.what == 2060) {
            // dismissAllowingStateLoss still works after the state has been saved, where dismiss
            // would throw.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(content: String): PermissionFloatDialog {
            val args = Bundle()
            args.putString("content", content)
            val fragment = PermissionFloatDialog()
            fragment.arguments = args
            fragment.content = content
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            stTips.text = content
        }
    }
}
