package com.pellavia.www.company.sczszx.mine.entity

import com.pellavia.comm.entity.NewsEntity

/**
 * 我的评论，createTime 秒
 */
class CommentMsgEntity(val newsTitle: String?, val createTime: Long?, val content: String?, val newsEntity: NewsEntity?)
