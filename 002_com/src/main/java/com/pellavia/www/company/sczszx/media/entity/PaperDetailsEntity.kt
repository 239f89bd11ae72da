package com.pellavia.www.company.sczszx.media.entity

import com.pellavia.comm.utils.ShareEntity

/**
 * 电子报文章：result 为网页内容（html）
 */
class PaperDetailsEntity(val result: String? = null, val share: ShareEntity? = null)
