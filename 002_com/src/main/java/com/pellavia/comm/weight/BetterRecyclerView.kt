package com.pellavia.comm.weight

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 页面的主列表
 */
class BetterRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
