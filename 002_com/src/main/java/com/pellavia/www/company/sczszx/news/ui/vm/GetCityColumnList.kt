package com.pellavia.www.company.sczszx.news.ui.vm

import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.ColumnEntity
import unnamed.ChannelUtils

/**
 * 获取城市列表
 */
suspend fun NewsViewModel.getCityColumnList(modelId: String): List<ColumnEntity> {
    val columnDao = AppDatabase.db.columnDao
    // Throws if the DAO returns null; an empty list still goes through.
    val columnList = columnDao.getAllByModelAndGroups(modelId, 2)!!.toMutableList()
    setLocation(columnList)
    val position = columnDao.getByTypeAndGroupAndModel(modelId, 5, intArrayOf(1))
    columnList.forEach {
        // Selects only the column whose channelId matches the stored entry; if none is stored,
        // nothing is selected.
        it.isSelected = position?.channelId == it.channelId
    }
    return ChannelUtils.getSortAndInitialList(columnList)
}
