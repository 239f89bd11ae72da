package com.pellavia.www.company.sczszx.mine.entity

import com.pellavia.comm.entity.NewsEntity

/**
 * 推送消息，create_time 秒
 */
class PushMsgEntity(val title: String?, val content: String?, val create_time: Long?, val newsEntity: NewsEntity?)
