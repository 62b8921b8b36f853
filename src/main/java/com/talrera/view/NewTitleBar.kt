/*
 * A RelativeLayout usable from XML, adding no behaviour of its own.
 */
package com.talrera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class NewTitleBar(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs)
