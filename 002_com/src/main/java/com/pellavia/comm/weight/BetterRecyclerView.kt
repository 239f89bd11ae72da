package com.pellavia.comm.weight

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表（新闻、订阅菜单等）
 */
class BetterRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
