package com.pelridor.xchat_core.player.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.JsonParser

/**
 * A song found on the device, a row of local_music_info (PlayerMusicDao). The artists are kept
 * as a JSON array of names in artistNamesJson; isInPlayerList marks the songs of the room's play
 * list.
 */
@Entity(tableName = "local_music_info")
class LocalMusicInfo {
    @PrimaryKey
    var localId: Long = 0
    var songId: String? = null
    var songName: String? = null
    var albumId: String? = null
    var albumIndex: String? = null
    var albumName: String? = null
    var artistIdsJson: String? = null
    var artistIndex: String? = null
    var artistNamesJson: String? = null
    var remoteUri: String? = null
    var localUri: String? = null
    var quality: String? = null
    var year: String? = null
    var duration: Long = 0
    @ColumnInfo(name = "deleted")
    var isDeleted: Boolean = false
    var isInPlayerList: Boolean = false
    var fileSize: Long = 0
    var lyricUrl: String? = null
    var songAlbumCover: String? = null

    /** The artists' names joined by ", "; a value that is no JSON array is shown as it is. */
    fun getArtistNames(): String {
        val json = artistNamesJson
        if (json.isNullOrEmpty()) return ""
        return try {
            JsonParser.parseString(json).asJsonArray.joinToString(", ") { it.asString }
        } catch (e: RuntimeException) {
            json
        }
    }
}
