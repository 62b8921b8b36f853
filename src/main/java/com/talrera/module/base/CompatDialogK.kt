/*
 * Dialog base that inflates the ViewBinding named by its type argument, wires a close view, and
 * carries an optional button listener that subclasses can invoke with Left or Right and a payload.
 */
package com.talrera.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.talrera.module.common.CompatDialog
import com.wawa.fighting.R

/**
 * A dialog showing the VB binding (inflated from the type argument). A view with id hn (close)
 * dismisses it unless the subclass sets its own listener.
 */
abstract class CompatDialogK<VB : ViewBinding> : CompatDialog() {
    /**
     * Set in onCreateView; viewBinding and getViewBinding throw NullPointerException while it is
     * still null, before the view exists.
     */
    internal var bindingOrNull: VB? = null
    private var buttonListener: OnButtonClickListener? = null

    val viewBinding: VB
        @JvmName("requireViewBinding") get() = bindingOrNull!!

    fun getViewBinding(): VB = bindingOrNull!!

    val onButtonClickListener: OnButtonClickListener?
        get() = buttonListener

    fun setOnButtonClickListener(listener: OnButtonClickListener?) {
        buttonListener = listener
    }

    override fun getLayoutId() = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vb: VB = inflateBinding(this, inflater, container)
        bindingOrNull = vb
        // findViewById may return null, so layouts without the close view are allowed;
        // dismissAllowingStateLoss avoids the exception a dismissal after state saving would
        // throw.
        vb.root.findViewById<View>(R.id.hn)?.setOnClickListener { dismissAllowingStateLoss() }
        return vb.root
    }

    fun View.show() {
        visibility = View.VISIBLE
    }

    fun View.hide() {
        visibility = View.GONE
    }

    enum class ButtonType { Left, Right }

    fun interface OnButtonClickListener {
        fun onClick(type: ButtonType, data: Any?)
    }
}
