package com.caltevio.mobile.download.db

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.TaskConfig

@Database(entities = [TaskConfig::class], version = 1, exportSchema = false)
abstract class DownLoadDatabase : RoomDatabase() {
    /**
     * Room generates this DAO; the database holds only TaskConfig at schema version 1, so any
     * entity change needs a version bump.
     */
    abstract fun downloadDao(): DownloadDao

    companion object {
        // 单例
        @Volatile
        var instance: DownLoadDatabase? = null
    }
}
