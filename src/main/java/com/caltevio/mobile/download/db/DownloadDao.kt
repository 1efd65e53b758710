package com.caltevio.mobile.download.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import unnamed.TaskConfig

/** The download records, one per URL. */
@Dao
interface DownloadDao {

    @Query("SELECT * FROM download_task WHERE remotePath = :url LIMIT 1")
    fun queryBy(url: String): TaskConfig?

    /** A record of the same URL is replaced, so the latest state of a download is kept. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(config: TaskConfig)
}
