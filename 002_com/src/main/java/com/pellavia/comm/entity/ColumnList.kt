package com.pellavia.comm.entity

/**
 * 退出订阅页时的已订阅栏目、要选中的栏目和是否有改动
 */
class ColumnList(val columns: List<ColumnEntity>, val column: ColumnEntity?, val isUpdate: Boolean)

/**
 * 上传给服务器的订阅栏目
 */
class UploadColumn(val catId: Int?, val channelId: Int?, val type: Int?)

/**
 * 列表上的活动入口
 */
class ActivityData(val icon: String? = null, val url: String? = null)
