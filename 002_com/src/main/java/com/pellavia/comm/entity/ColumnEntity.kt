/*
 * Room row for a news column that is also Parcelable through JsonParcelable, so the same object
 * can be stored in the table and passed in a Parcel as JSON. columnGroup defaults to 1 when not
 * given.
 */
package com.pellavia.comm.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 栏目：columnGroup 1 为已订阅，2 为城市，3 为未订阅；type 5 为城市模板栏目（显示所选城市）
 */
@Entity(tableName = "news_column")
data class ColumnEntity(
    @PrimaryKey(autoGenerate = true) var id: Int? = null,
    var modelId: String? = null,
    var channelId: Int? = null,
    var channelName: String? = null,
    var type: Int? = null,
    var columnGroup: Int = 1,
    var catId: Int? = null,
    var category: String? = null,
    var top: Int? = null,
    var url: String? = null,
    var parentId: Int? = null,
    var displayInfo: String? = null,
    var initial: String? = null,
    var newAdded: Boolean = false,
    var isSelected: Boolean = false
) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = jsonCreator<ColumnEntity>()
    }
}
