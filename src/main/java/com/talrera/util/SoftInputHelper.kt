package com.talrera.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/** Tells the listener when the soft keyboard shows or hides, and its height, from the window's visible frame, until release(). */
class SoftInputHelper(activity: Activity) {
    private val root: View = activity.window.decorView
    private var shown = false
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun setKeyboardListener(listener: (isSoftInputShow: Boolean, keyboardHeightInPx: Int) -> Unit) {
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val height = root.height - frame.bottom
            if (shown != height > root.height / 4) {
                shown = !shown
                listener(shown, if (shown) height else 0)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /** Stops telling the listener: the activity's window no longer holds it. */
    fun release() {
        root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
