package com.pellavia.comm.utils

/**
 * 回给网页的结果：以 json 交给网页的 callback 函数，code 0 为成功
 */
data class JsResult(
    var callback: String,
    var data: String? = "",
    var msg: String = "",
    var code: Int = 0
)
