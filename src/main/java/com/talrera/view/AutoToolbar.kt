/*
 * A Toolbar usable from XML, adding no behaviour of its own.
 */
package com.talrera.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

class AutoToolbar(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs)
