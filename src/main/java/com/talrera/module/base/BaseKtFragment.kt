/*
 * Fragment base whose view is the ViewBinding named by its type argument: onCreateView inflates
 * it, onViewCreated then calls initData, and onDestroyView drops it.
 */
package com.talrera.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.talrera.util.APPUtils

/** A fragment showing the VB binding (inflated from the type argument); initData runs once it exists. */
abstract class BaseKtFragment<VB : ViewBinding> : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the fragment can outlive its view, so
     * read it only in that span.
     */
    var viewBinding: VB? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: VB = inflateBinding(this, inflater, container)
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs after the binding is stored, so subclasses can use viewBinding there
        // without a null check failing.
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it lets the old view tree be freed while the fragment itself lives on.
        viewBinding = null
    }

    open fun initData() {}

    fun show(vararg views: View?) = APPUtils.setVisibility(View.VISIBLE, *views)

    fun hide(vararg views: View?) = APPUtils.setVisibility(View.GONE, *views)

    fun View.show() {
        visibility = View.VISIBLE
    }
}
