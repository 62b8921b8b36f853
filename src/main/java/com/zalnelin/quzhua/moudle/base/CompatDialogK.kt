package com.zalnelin.quzhua.moudle.base

import androidx.viewbinding.ViewBinding

/** The other app version's dialog base: the same dialog, binding read through d(). */
abstract class CompatDialogK<VB : ViewBinding> : com.talrera.module.base.CompatDialogK<VB>() {
    fun d(): VB? = bindingOrNull
}
