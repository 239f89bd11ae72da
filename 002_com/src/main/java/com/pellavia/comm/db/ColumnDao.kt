/*
 * Room queries on the news_column table, filtered by modelId together with columnGroup, given
 * either as one group or as a set in an IntArray. List reads come back ordered by id. Inserts
 * replace a row whose primary key conflicts, and deletes match either a channelId or a whole
 * group.
 */
package com.pellavia.comm.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pellavia.comm.entity.ColumnEntity

@Dao
interface ColumnDao {

    @Query("SELECT * FROM news_column WHERE modelId = :modelId AND columnGroup = :group ORDER BY id")
    fun getAllByModelAndGroup(modelId: String, group: Int): List<ColumnEntity>?

    @Query("SELECT * FROM news_column WHERE modelId = :modelId AND type = :type AND columnGroup IN (:groups) LIMIT 1")
    fun getByTypeAndGroupAndModel(modelId: String, type: Int, groups: IntArray): ColumnEntity?

    @Query("SELECT * FROM news_column WHERE modelId = :modelId AND channelName LIKE :name || '%' AND columnGroup IN (:groups) LIMIT 1")
    fun getByNameAndGroupAndModel(modelId: String, name: String, groups: IntArray): ColumnEntity?

    @Query("SELECT COUNT(*) FROM news_column WHERE modelId = :modelId AND catId = :catId AND newAdded = 1 AND columnGroup IN (:groups)")
    fun getNewByModelAndGroupsAndCatCount(modelId: String, catId: Int, groups: IntArray): Int

    /**
     * For example, catId 3 with groups [1, 3] returns the rows of either group for that category,
     * mixed together in id order.
     */
    @Query("SELECT * FROM news_column WHERE modelId = :modelId AND catId = :catId AND columnGroup IN (:groups) ORDER BY id")
    fun getAllByModelAndGroupsAndCat(modelId: String, catId: Int, groups: IntArray): List<ColumnEntity>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(column: ColumnEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(columns: List<ColumnEntity>)

    /**
     * Only channelId is matched, so the column is removed from every group and every modelId.
     */
    @Query("DELETE FROM news_column WHERE channelId = :channelId")
    fun delete(channelId: Int)

    /**
     * Clears the group across all modelIds.
     */
    @Query("DELETE FROM news_column WHERE columnGroup = :group")
    fun deleteAll(group: Int)
}
