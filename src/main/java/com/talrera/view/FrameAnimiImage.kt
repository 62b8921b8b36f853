package com.talrera.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Plays the frame animation (an animation-list) set as its src or background.
 */
class FrameAnimiImage(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    fun startAnimation() {
        ((drawable ?: background) as? AnimationDrawable)?.start()
    }
}
