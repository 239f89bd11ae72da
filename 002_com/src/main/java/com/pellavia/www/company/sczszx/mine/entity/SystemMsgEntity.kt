package com.pellavia.www.company.sczszx.mine.entity

/**
 * 系统消息，addTime 秒
 */
class SystemMsgEntity(val title: String?, val addTime: Long?)
