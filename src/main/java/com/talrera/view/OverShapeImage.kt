/*
 * An AppCompatImageView usable from XML, adding no behaviour of its own.
 */
package com.talrera.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class OverShapeImage(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
