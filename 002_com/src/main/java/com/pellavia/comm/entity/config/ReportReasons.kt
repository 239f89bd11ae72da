package com.pellavia.comm.entity.config

/**
 * 举报理由：新闻的与评论的
 */
class ReportReasons(val news: List<String>?, val comments: List<String>?)
