/*
 * Loads the group 2 columns for a model id from the local database, hands them to the view model,
 * and returns a city label for display.
 */
package com.pellavia.www.company.sczszx.news.ui.vm

import android.text.TextUtils
import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.deleteSuffix

class SetLocationBlock(private val modelId: String, private val model:NewsViewModel) {

    suspend operator fun invoke(): String {
        val columns = AppDatabase.db.columnDao.getAllByModelAndGroup(modelId, 2)!!
        model.setLocation(columns.toMutableList())
        // An empty nowCityName gives a fixed prompt string; otherwise the name is returned with
        // deleteSuffix applied.
        return if (TextUtils.isEmpty(model.nowCityName)) "点击重新定位" else model.nowCityName.deleteSuffix()!!
    }
}
