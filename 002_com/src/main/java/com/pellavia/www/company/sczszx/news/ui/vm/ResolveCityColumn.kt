/*
 * Finds the model's group-2 column named after the located city, or else a fixed default city. It
 * copies that column's url, parentId, channelName and channelId onto the model's type-5, group-1
 * template column, then saves and returns the template. It returns null when no city column or
 * template is found, or when the template already names the current or chosen city.
 */
package com.pellavia.www.company.sczszx.news.ui.vm

import android.text.TextUtils
import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.deleteSuffix
import com.pellavia.comm.isNotNull
import com.pellavia.comm.isNull

/**
 * 获取最新 城市模板栏目
 * @return 已经处理过站点的
 */
suspend fun resolveCityColumn(locationCity: String?, modelId: String): ColumnEntity? {
    val defaultCityCurrent = "遂川".deleteSuffix()!!
    // If deleteSuffix yields null for the located city, the default name is used instead.
    val cityCurrent = locationCity.deleteSuffix() ?: defaultCityCurrent
    // 当前位置
    val dao = AppDatabase.db.columnDao
    var new = dao.getByNameAndGroupAndModel(modelId, cityCurrent, intArrayOf(2))
    // 栏目模板
    val tpl = dao.getByTypeAndGroupAndModel(modelId, 5, intArrayOf(1))
    if (new.isNull()) // 没有当前具体位置就写默认的
        new = dao.getByNameAndGroupAndModel(modelId, defaultCityCurrent, intArrayOf(2))
    if (new.isNotNull()) {
        // 选定城市
        val cityChoose = UserManager.city
        // 当前城市名字和模板栏目名相同就不替换
        if (tpl.isNotNull() && tpl!!.channelName != null && cityCurrent.contains(tpl.channelName!!)) return null
        // This repeats the check for the city chosen in UserManager, and an empty choice skips it.
        if (!TextUtils.isEmpty(cityChoose) && tpl.isNotNull() && (tpl!!.channelName ?: "").contains(cityChoose)) return null
        // 新模板
        if (tpl != null) {
            tpl.url = new?.url
            tpl.parentId = new?.parentId
            tpl.channelName = new?.channelName
            tpl.channelId = new?.channelId
            dao.insert(tpl)
            return tpl
        }
    }
    return null
}
