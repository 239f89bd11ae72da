/*
 * Returns a new list sorted by initial; sortedBy is stable, and a null initial sorts as an empty
 * string, ahead of any letter.
 */
package com.pellavia.comm.utils

import com.pellavia.comm.entity.ColumnEntity

object ChannelUtils {

    /**
     * 按首字母（initial）排序的栏目，首字母相同的保持原顺序
     */
    fun getSortAndInitialList(list: List<ColumnEntity>): List<ColumnEntity> = list.sortedBy { it.initial ?: "" }
}
