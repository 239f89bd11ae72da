package com.pellavia.www.company.sczszx.news.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 新闻列表的竖排布局
 */
class FastScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context)
