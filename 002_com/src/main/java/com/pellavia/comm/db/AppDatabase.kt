/*
 * Declares the Room database over the two column tables and exposes one process-wide instance
 * through db, built with the app context from Utils. The DAOs are read from that instance. Queries
 * may run on the main thread, and a version change drops and recreates the tables instead of
 * migrating them, losing stored rows.
 */
package com.pellavia.comm.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.pellavia.comm.entity.ColumnCatEntity
import com.pellavia.comm.entity.ColumnEntity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

@Database(entities = [ColumnEntity::class, ColumnCatEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract val columnDao: ColumnDao
    abstract val subColumnDao: SubColumnDao

    companion object {
        val db: AppDatabase
            get() = instance

        private val instance: AppDatabase = Room.databaseBuilder(Utils.getApp(), AppDatabase::class.java, "db_app.db")
                .allowMainThreadQueries()
                .addCallback(object : RoomDatabase.Callback() {
                    // Runs only when the database file is first created, not on every open.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        LogUtils.d("onCreate: db_app")
                    }
                })
                .fallbackToDestructiveMigration()
                .build()
    }
}
