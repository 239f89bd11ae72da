package com.pellavia.comm.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * 栏目分类，data 为分类下未订阅的栏目
 */
@Entity(tableName = "news_column_cat")
class ColumnCatEntity(
    @PrimaryKey(autoGenerate = true) var catId: Int? = null,
    var catName: String? = null,
    var icon: String? = null,
    var sort: Int? = null,
    var isSelected: Boolean = false,
    var isNew: Boolean = false
) {
    @Ignore
    var data: List<ColumnEntity> = emptyList()
}
