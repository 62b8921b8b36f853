/*
 * A SmartRefreshLayout usable from XML, adding no behaviour of its own.
 */
package com.talrera.view

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CusRefreshLayout(context: Context, attrs: AttributeSet? = null) : SmartRefreshLayout(context, attrs)
