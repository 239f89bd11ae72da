/*
 * Copies the url, parentId, channelName and channelId of an already resolved column onto the
 * model's type-5, group-1 template column, then saves and returns it, or returns null when no
 * template exists.
 */
package com.pellavia.www.company.sczszx.news.ui.vm

import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.ColumnEntity

/**
 * @param columnTpl 已处理过站点的
 * @return 模板的
 */
suspend fun updateCityColumn(modelId: String, columnTpl: ColumnEntity): ColumnEntity? {
    val dao = AppDatabase.db.columnDao
    val tpl = dao.getByTypeAndGroupAndModel(modelId, 5, intArrayOf(1)) ?: return null
    tpl.url = columnTpl.url
    tpl.parentId = columnTpl.parentId
    tpl.channelName = columnTpl.channelName
    tpl.channelId = columnTpl.channelId
    dao.insert(tpl)
    return tpl
}
