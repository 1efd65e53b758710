package com.caltevio.mobile.download.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [DownLoadEntity::class], version = 1, exportSchema = false)
abstract class DownLoadDatabase : RoomDatabase() {
    /**
     * Room generates this DAO; the database holds only DownLoadEntity at schema version 1, so any
     * entity change needs a version bump.
     */
    abstract fun downloadDao(): DownloadDao

    companion object {
        // 单例
        @Volatile
        private var instance: DownLoadDatabase? = null
    }
}
