package com.pellavia.comm.utils

/**
 * 交给网页 js 回调的结果
 */
data class JsResult(var callback: String, var data: String? = null)
