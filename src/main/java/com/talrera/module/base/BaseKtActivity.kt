package com.talrera.module.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.talrera.bean.im.FanshangOverTimeIq
import com.talrera.bean.im.FanshangStartNoticeIq
import com.talrera.util.APPUtils
import de.greenrobot.event.EventBus

/** An activity showing the VB binding (inflated from the type argument); on EventBus while alive. */
abstract class BaseKtActivity<VB : ViewBinding> : BaseActivity<Any, Any>() {
    var viewBinding: VB? = null
        private set

    override fun getContentView() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: VB = inflateBinding(this, layoutInflater, null)
        viewBinding = binding
        setContentView(binding.root)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    open fun onEventMainThread(bean: FanshangStartNoticeIq?) {}

    open fun onEventMainThread(iq: FanshangOverTimeIq?) {}

    fun showView(vararg views: View?) = APPUtils.setVisibility(View.VISIBLE, *views)

    fun hideView(vararg views: View?) = APPUtils.setVisibility(View.GONE, *views)
}
