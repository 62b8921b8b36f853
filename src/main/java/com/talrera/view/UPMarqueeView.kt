/*
 * Adds nothing to ViewFlipper; all flipping behaviour is inherited unchanged.
 */
package com.talrera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

class UPMarqueeView(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs)
