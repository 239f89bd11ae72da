/*
 * Picks the row variant that every provider of a news list renders.
 */
package com.pellavia.www.company.sczszx.news.ui.adapter

/**
 * 新闻列表的样式：普通、收藏（可取消收藏）、24 小时（带时间）
 */
enum class ListType {
    NORMAL, COLLECT, HOUR_24
}
