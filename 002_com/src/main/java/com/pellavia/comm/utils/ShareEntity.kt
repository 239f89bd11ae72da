package com.pellavia.comm.utils

/**
 * 分享的内容
 */
class ShareEntity(
    var title: String? = null,
    var content: String? = null,
    var titleImageUrl: String? = null,
    var url: String? = null
)
