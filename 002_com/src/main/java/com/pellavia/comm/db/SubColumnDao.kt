/*
 * Room access to the news_column_cat categories: reads all of them in sort order or one by catId,
 * and bulk inserts that replace rows with the same catId.
 */
package com.pellavia.comm.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pellavia.comm.entity.ColumnCatEntity

@Dao
interface SubColumnDao {

    @Query("SELECT * FROM news_column_cat ORDER BY sort")
    fun getAll(): List<ColumnCatEntity>?

    @Query("SELECT * FROM news_column_cat WHERE catId = :catId")
    fun getById(catId: Int): ColumnCatEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(cats: List<ColumnCatEntity>)
}
