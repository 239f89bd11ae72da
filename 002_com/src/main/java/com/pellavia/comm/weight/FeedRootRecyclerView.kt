package com.pellavia.comm.weight

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 新闻列表行内的横排或宫格列表
 */
class FeedRootRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
