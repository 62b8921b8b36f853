package com.talrera.util

import android.app.Activity
import android.graphics.Rect
import android.view.View

/** Tells the listener when the soft keyboard shows or hides, and its height, from the window's visible frame. */
class SoftInputHelper(activity: Activity) {
    private val root: View = activity.window.decorView
    private var shown = false

    fun setKeyboardListener(listener: (isSoftInputShow: Boolean, keyboardHeightInPx: Int) -> Unit) {
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val height = root.height - frame.bottom
            if (shown != height > root.height / 4) {
                shown = !shown
                listener(shown, if (shown) height else 0)
            }
        }
    }
}
