/*
 * Holds the id of the news item being viewed, shared across the process and lost when the process
 * ends.
 */
package com.pellavia.comm.utils

/**
 * 本次使用中的状态：正在看的新闻（id）
 */
object UserSession {
    var newsId: String? = null
}
