package com.pellavia.www.company.sczszx.mine.entity

/**
 * 最新的活动，没有时 title 为空
 */
class NewActivityEntity(val id: Int?, val title: String?)
