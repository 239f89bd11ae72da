package com.pellavia.www.company.sczszx.mine.entity

import com.pellavia.comm.entity.NewsEntity

/**
 * 回复我的：comment 我的评论，recomentName 回复人，recomment 回复内容，createTime 秒
 */
class ReplyMsgEntity(
    val comment: String?,
    val newsTitle: String?,
    val recomentName: String?,
    val recomment: String?,
    val createTime: Long?,
    val newsEntity: NewsEntity?
)
