/*
 * Activity base that builds its content from a ViewBinding: getContentView returns 0, so
 * BaseActivity sets no layout, and onCreate inflates the binding named by the subclass's type
 * argument and shows its root.
 */
package com.talrera.module.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.talrera.util.APPUtils

/** An activity showing the VB binding (inflated from the type argument). */
abstract class BaseKtActivity<VB : ViewBinding> : BaseActivity<Any, Any>() {
    var viewBinding: VB? = null
        private set

    override fun getContentView() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so BaseActivity's EventBus registration is already done; a
        // subclass naming no ViewBinding type throws here.
        val binding: VB = inflateBinding(this, layoutInflater, null)
        viewBinding = binding
        setContentView(binding.root)
    }

    fun showView(vararg views: View?) = APPUtils.setVisibility(View.VISIBLE, *views)

    fun hideView(vararg views: View?) = APPUtils.setVisibility(View.GONE, *views)
}
