package com.pellavia.www.company.sczszx.news.ui.adapter

/**
 * 行点击不打开新闻、不记已读的条目（视频卡片与横排/宫格等容器行自己处理点击）
 */
interface NonReadMarkable
