/*
 * Declares the Room queries on local_music_info: fetch one row by localId, set or clear its
 * isInPlayerList flag, replace-insert a batch, wipe the table, and read all rows or only the
 * flagged ones.
 */
package com.pelridor.xchat_core.player.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.pelridor.xchat_core.player.bean.LocalMusicInfo

@Dao
interface PlayerMusicDao {

    @Query("SELECT * FROM local_music_info WHERE localId = :localId LIMIT 1")
    fun requestLocalMusicInfoByLocalId(localId: Long): LocalMusicInfo?

    @Query("UPDATE local_music_info SET isInPlayerList = 1 WHERE localId = :localId")
    fun addToPlayerList(localId: Long)

    /**
     * Clears the flag only; the row stays and still shows up in queryAllLocalMusicInfos.
     */
    @Query("UPDATE local_music_info SET isInPlayerList = 0 WHERE localId = :localId")
    fun deleteFromPlayerList(localId: Long)

    @Query("DELETE FROM local_music_info")
    fun clearAllLocalMusics()

    /**
     * With REPLACE, a clashing row is overwritten whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllLocalMusics(localMusicInfoList: List<LocalMusicInfo>)

    @Query("SELECT * FROM local_music_info WHERE isInPlayerList = 1")
    fun queryPlayerListLocalMusicInfos(): List<LocalMusicInfo>

    @Query("SELECT localId FROM local_music_info WHERE isInPlayerList = 1")
    fun queryPlayerListLocalIds(): List<Long>

    @Query("SELECT * FROM local_music_info")
    fun queryAllLocalMusicInfos(): List<LocalMusicInfo>

}
