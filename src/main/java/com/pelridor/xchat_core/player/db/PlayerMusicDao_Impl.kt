/*
 * Implements PlayerMusicDao against a Room database by running SQLite statements on a connection
 * that performBlocking lends for the length of one call. Each public method wraps a lambda that
 * forwards to a companion Statement function, which fixes the SQL text. That function then calls a
 * Body function that prepares, binds, steps and closes the statement. Writes run inside a
 * transaction on a writable connection, and reads run on a read-only connection without one. Row
 * reads look up each column index by name once, then copy every column of each row into a new
 * LocalMusicInfo, turning SQL NULL into Kotlin null and stored integers into booleans.
 */
package com.pelridor.xchat_core.player.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.pelridor.xchat_core.player.bean.LocalMusicInfo

import kotlin.reflect.KClass

/**
 * Holds only the database and the insert adapter and keeps no other state between calls.
 */
internal class PlayerMusicDao_Impl(
  __db: RoomDatabase,
) : PlayerMusicDao {
  /**
   * Passed to every performBlocking call; it supplies the connection each statement runs on.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insertAllLocalMusics; insertAllLocalMusicsBody reaches it
   * through the receiver passed to it, since companion functions have no instance of their own.
   */
  private val __insertAdapterOfLocalMusicInfo: EntityInsertAdapter<LocalMusicInfo>
  init {
    this.__db = __db
    this.__insertAdapterOfLocalMusicInfo = object : EntityInsertAdapter<LocalMusicInfo>() {
      // The 19 placeholders are filled by position in bind below, so the column order here and the
      // bind indices have to line up; moving a column in this list without moving its bind call
      // puts values into the wrong columns. With OR REPLACE, a stored row that clashes on a unique
      // or primary key is removed and the new one is written in its place.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `local_music_info` (`localId`,`songId`,`songName`,`albumId`,`albumIndex`,`albumName`,`artistIdsJson`,`artistIndex`,`artistNamesJson`,`remoteUri`,`localUri`,`quality`,`year`,`duration`,`deleted`,`isInPlayerList`,`fileSize`,`lyricUrl`,`songAlbumCover`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Writes one entity into the prepared statement; SQLite parameter indices start at 1, so
      // index 1 is localId and index 19 is songAlbumCover.
      public override fun bind(statement: SQLiteStatement, entity: LocalMusicInfo) {
        statement.bindLong(1, entity.localId)
        val _tmpSongId: String? = entity.songId
        // Each nullable text field is bound as SQL NULL when it is null and as text otherwise, so
        // a stored NULL reads back as null in the query functions below.
        if (_tmpSongId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpSongId)
        }
        val _tmpSongName: String? = entity.songName
        if (_tmpSongName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpSongName)
        }
        val _tmpAlbumId: String? = entity.albumId
        if (_tmpAlbumId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAlbumId)
        }
        val _tmpAlbumIndex: String? = entity.albumIndex
        if (_tmpAlbumIndex == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAlbumIndex)
        }
        val _tmpAlbumName: String? = entity.albumName
        if (_tmpAlbumName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAlbumName)
        }
        val _tmpArtistIdsJson: String? = entity.artistIdsJson
        if (_tmpArtistIdsJson == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpArtistIdsJson)
        }
        val _tmpArtistIndex: String? = entity.artistIndex
        if (_tmpArtistIndex == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpArtistIndex)
        }
        val _tmpArtistNamesJson: String? = entity.artistNamesJson
        if (_tmpArtistNamesJson == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpArtistNamesJson)
        }
        val _tmpRemoteUri: String? = entity.remoteUri
        if (_tmpRemoteUri == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpRemoteUri)
        }
        val _tmpLocalUri: String? = entity.localUri
        if (_tmpLocalUri == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpLocalUri)
        }
        val _tmpQuality: String? = entity.quality
        if (_tmpQuality == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpQuality)
        }
        val _tmpYear: String? = entity.year
        if (_tmpYear == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpYear)
        }
        // duration and fileSize are non-null Longs and are bound directly, with no null branch.
        statement.bindLong(14, entity.duration)
        // Booleans are stored as integers: true becomes 1 and false becomes 0, which matches the
        // != 0 test used when rows are read back.
        statement.bindLong(15, if (entity.isDeleted) 1L else 0L)
        // Whatever isInPlayerList the entity carries is written. Replace-inserting a row whose
        // entity has false therefore drops it from the player list, even if addToPlayerList had
        // set the flag earlier.
        statement.bindLong(16, if (entity.isInPlayerList) 1L else 0L)
        statement.bindLong(17, entity.fileSize)
        val _tmpLyricUrl: String? = entity.lyricUrl
        if (_tmpLyricUrl == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpLyricUrl)
        }
        val _tmpSongAlbumCover: String? = entity.songAlbumCover
        if (_tmpSongAlbumCover == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpSongAlbumCover)
        }
      }
    }
  }

  /**
   * Marks one row as in the player list; if no row has this localId, the UPDATE changes nothing
   * and no error is raised.
   */
  public override fun addToPlayerList(localId: Long) {
    val _action: (SQLiteConnection) -> Unit = { _connection -> addToPlayerListStatement(localId, _connection) }
    // The arguments false, true ask for a writable connection inside a transaction; the call
    // blocks the calling thread until the statement has run.
    performBlocking(__db, false, true,  _action)
  }

  /**
   * Clears the flag for one row; the row itself stays in the table.
   */
  public override fun deleteFromPlayerList(localId: Long) {
    val _action: (SQLiteConnection) -> Unit = { _connection -> deleteFromPlayerListStatement(localId, _connection) }
    performBlocking(__db, false, true,  _action)
  }

  /**
   * Removes every row, including those flagged for the player list.
   */
  public override fun clearAllLocalMusics() {
    val _action: (SQLiteConnection) -> Unit = { _connection -> clearAllLocalMusicsStatement(_connection) }
    performBlocking(__db, false, true,  _action)
  }

  /**
   * The whole list is written within the one transaction that performBlocking opens, so an
   * exception on any entry rolls back the rows written before it; an empty list writes nothing.
   */
  public override fun insertAllLocalMusics(localMusicInfoList: List<LocalMusicInfo>) {
    // this is passed explicitly because the companion helpers cannot reach the instance's insert
    // adapter any other way.
    val _action: (SQLiteConnection) -> Unit = { _connection -> insertAllLocalMusicsStatement(this, localMusicInfoList, _connection) }
    performBlocking(__db, false, true,  _action)
  }

  /**
   * Returns only rows whose isInPlayerList is 1, in whatever order SQLite yields them, since the
   * query has no ORDER BY; returns an empty list, not null, when none match.
   */
  public override fun queryPlayerListLocalMusicInfos(): List<LocalMusicInfo> {
    val _action: (SQLiteConnection) -> List<LocalMusicInfo> = { _connection -> queryPlayerListMusicInfosStatement(_connection) }
    // The arguments true, false ask for a read-only connection with no transaction; the call
    // blocks until the list is built.
    return performBlocking(__db, true, false,  _action)
  }

  /**
   * Like queryPlayerListLocalMusicInfos, but it fetches only the localId column and builds no
   * entities.
   */
  public override fun queryPlayerListLocalIds(): List<Long> {
    val _action: (SQLiteConnection) -> List<Long> = { _connection -> queryPlayerListLocalIdsStatement(_connection) }
    return performBlocking(__db, true, false,  _action)
  }

  /**
   * Reads every row, flagged or not and deleted or not, since the query has no WHERE clause.
   */
  public override fun queryAllLocalMusicInfos(): List<LocalMusicInfo> {
    val _action: (SQLiteConnection) -> List<LocalMusicInfo> = { _connection -> queryAllLocalMusicInfosStatement(_connection) }
    return performBlocking(__db, true, false,  _action)
  }

  /**
   * Returns null when no row has this localId; otherwise returns the single row allowed by LIMIT
   * 1.
   */
  public override fun requestLocalMusicInfoByLocalId(localId: Long): LocalMusicInfo? {
    val _action: (SQLiteConnection) -> LocalMusicInfo? = { _connection -> requestLocalMusicInfoByIdStatement(localId, _connection) }
    return performBlocking(__db, true, false,  _action)
  }

  public companion object {
    /**
     * Throws the given exception again unchanged; its Nothing return type lets the catch blocks
     * below end functions that must otherwise return a value.
     */
    private fun rethrow(thrown: Throwable): Nothing = throw thrown

    /**
     * Empty because every column maps to text, a long, or a boolean stored as a long, so no type
     * converter is involved.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Each Statement function pairs one operation with its SQL text and hands off to the matching
     * Body function; this one carries no SQL because the insert adapter supplies its own.
     */
    private fun insertAllLocalMusicsStatement(receiver: PlayerMusicDao_Impl, localMusicInfoList: List<LocalMusicInfo>, _connection: SQLiteConnection) {
      insertAllLocalMusicsBody(receiver, localMusicInfoList, _connection)
    }

    private fun queryPlayerListMusicInfosStatement(_connection: SQLiteConnection): List<LocalMusicInfo> {
      val _sql: String = "SELECT * FROM local_music_info WHERE isInPlayerList = 1"
      return queryPlayerListLocalMusicInfosBody(_sql, _connection)
    }

    /**
     * The SELECT names a single column, which is why queryPlayerListLocalIdsBody reads index 0.
     */
    private fun queryPlayerListLocalIdsStatement(_connection: SQLiteConnection): List<Long> {
      val _sql: String = "SELECT localId FROM local_music_info WHERE isInPlayerList = 1"
      return queryPlayerListLocalIdsBody(_sql, _connection)
    }

    /**
     * No WHERE clause, so the result covers the whole table.
     */
    private fun queryAllLocalMusicInfosStatement(_connection: SQLiteConnection): List<LocalMusicInfo> {
      val _sql: String = "SELECT * FROM local_music_info"
      return queryAllLocalMusicInfosBody(_sql, _connection)
    }

    /**
     * Deletes all rows in one statement; a later read of either list returns empty until
     * insertAllLocalMusics adds rows again.
     */
    private fun clearAllLocalMusicsStatement(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM local_music_info"
      clearAllLocalMusicsBody(_sql, _connection)
    }

    /**
     * The single ? is bound to localId at index 1 in requestLocalMusicInfoByLocalIdBody.
     */
    private fun requestLocalMusicInfoByIdStatement(localId: Long, _connection: SQLiteConnection): LocalMusicInfo? {
      val _sql: String = "SELECT * FROM local_music_info WHERE localId = ? LIMIT 1"
      return requestLocalMusicInfoByLocalIdBody(_sql, localId, _connection)
    }

    /**
     * The single ? is bound to localId at index 1 in addToPlayerListBody.
     */
    private fun addToPlayerListStatement(localId: Long, _connection: SQLiteConnection) {
      val _sql: String = "UPDATE local_music_info SET isInPlayerList = 1 WHERE localId = ?"
      addToPlayerListBody(_sql, localId, _connection)
    }

    /**
     * Same shape as addToPlayerListStatement, differing only in setting the flag to 0.
     */
    private fun deleteFromPlayerListStatement(localId: Long, _connection: SQLiteConnection) {
      val _sql: String = "UPDATE local_music_info SET isInPlayerList = 0 WHERE localId = ?"
      deleteFromPlayerListBody(_sql, localId, _connection)
    }

    /**
     * EntityInsertAdapter.insert prepares the INSERT once and, for each entity in the list, fills
     * it through the adapter's bind and steps the statement.
     */
    private fun insertAllLocalMusicsBody(receiver: PlayerMusicDao_Impl, localMusicInfoList: List<LocalMusicInfo>, _connection: SQLiteConnection) {
      receiver.__insertAdapterOfLocalMusicInfo.insert(_connection,
          localMusicInfoList)
    }

    /**
     * Builds a list holding one new LocalMusicInfo for each row that has isInPlayerList = 1.
     */
    private fun queryPlayerListLocalMusicInfosBody(_sql: String, _connection: SQLiteConnection): List<LocalMusicInfo> {
      // The outer catch hands any Throwable to rethrow, so callers see the same exception that
      // prepare, step or a column read raised.
      try {
        // If the SQL does not match the table's schema, prepare throws here and nothing is read.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Column positions are resolved by name once, before stepping, so the loop reads by
          // fixed index; getColumnIndexOrThrow throws if the result has no column of that name,
          // for example if the table lacked songAlbumCover.
          val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
          val _columnIndexOfSongId: Int = getColumnIndexOrThrow(_stmt, "songId")
          val _columnIndexOfSongName: Int = getColumnIndexOrThrow(_stmt, "songName")
          val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "albumId")
          val _columnIndexOfAlbumIndex: Int = getColumnIndexOrThrow(_stmt, "albumIndex")
          val _columnIndexOfAlbumName: Int = getColumnIndexOrThrow(_stmt, "albumName")
          val _columnIndexOfArtistIdsJson: Int = getColumnIndexOrThrow(_stmt, "artistIdsJson")
          val _columnIndexOfArtistIndex: Int = getColumnIndexOrThrow(_stmt, "artistIndex")
          val _columnIndexOfArtistNamesJson: Int = getColumnIndexOrThrow(_stmt, "artistNamesJson")
          val _columnIndexOfRemoteUri: Int = getColumnIndexOrThrow(_stmt, "remoteUri")
          val _columnIndexOfLocalUri: Int = getColumnIndexOrThrow(_stmt, "localUri")
          val _columnIndexOfQuality: Int = getColumnIndexOrThrow(_stmt, "quality")
          val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
          val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
          // The stored column is named deleted while the entity property is isDeleted; this lookup
          // has to use the column name.
          val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
          val _columnIndexOfIsInPlayerList: Int = getColumnIndexOrThrow(_stmt, "isInPlayerList")
          val _columnIndexOfFileSize: Int = getColumnIndexOrThrow(_stmt, "fileSize")
          val _columnIndexOfLyricUrl: Int = getColumnIndexOrThrow(_stmt, "lyricUrl")
          val _columnIndexOfSongAlbumCover: Int = getColumnIndexOrThrow(_stmt, "songAlbumCover")
          // Starts empty, so a query that matches no rows returns an empty list rather than null.
          val _result: MutableList<LocalMusicInfo> = mutableListOf<LocalMusicInfo>()
          // step() moves to the next row and returns false once the rows run out, which ends the
          // loop.
          while (_stmt.step()) {
            val _item: LocalMusicInfo
            val _tmpLocalId: Long
            // localId, duration and fileSize are read with getLong and no null check; under
            // SQLite's conversion rules a NULL in one of them reads as 0.
            _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
            // Each nullable text column is tested with isNull first, so SQL NULL becomes Kotlin
            // null and any other value is read as text.
            val _tmpSongId: String?
            if (_stmt.isNull(_columnIndexOfSongId)) {
              _tmpSongId = null
            } else {
              _tmpSongId = _stmt.getText(_columnIndexOfSongId)
            }
            val _tmpSongName: String?
            if (_stmt.isNull(_columnIndexOfSongName)) {
              _tmpSongName = null
            } else {
              _tmpSongName = _stmt.getText(_columnIndexOfSongName)
            }
            val _tmpAlbumId: String?
            if (_stmt.isNull(_columnIndexOfAlbumId)) {
              _tmpAlbumId = null
            } else {
              _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
            }
            val _tmpAlbumIndex: String?
            if (_stmt.isNull(_columnIndexOfAlbumIndex)) {
              _tmpAlbumIndex = null
            } else {
              _tmpAlbumIndex = _stmt.getText(_columnIndexOfAlbumIndex)
            }
            val _tmpAlbumName: String?
            if (_stmt.isNull(_columnIndexOfAlbumName)) {
              _tmpAlbumName = null
            } else {
              _tmpAlbumName = _stmt.getText(_columnIndexOfAlbumName)
            }
            val _tmpArtistIdsJson: String?
            if (_stmt.isNull(_columnIndexOfArtistIdsJson)) {
              _tmpArtistIdsJson = null
            } else {
              _tmpArtistIdsJson = _stmt.getText(_columnIndexOfArtistIdsJson)
            }
            val _tmpArtistIndex: String?
            if (_stmt.isNull(_columnIndexOfArtistIndex)) {
              _tmpArtistIndex = null
            } else {
              _tmpArtistIndex = _stmt.getText(_columnIndexOfArtistIndex)
            }
            val _tmpArtistNamesJson: String?
            if (_stmt.isNull(_columnIndexOfArtistNamesJson)) {
              _tmpArtistNamesJson = null
            } else {
              _tmpArtistNamesJson = _stmt.getText(_columnIndexOfArtistNamesJson)
            }
            val _tmpRemoteUri: String?
            if (_stmt.isNull(_columnIndexOfRemoteUri)) {
              _tmpRemoteUri = null
            } else {
              _tmpRemoteUri = _stmt.getText(_columnIndexOfRemoteUri)
            }
            val _tmpLocalUri: String?
            if (_stmt.isNull(_columnIndexOfLocalUri)) {
              _tmpLocalUri = null
            } else {
              _tmpLocalUri = _stmt.getText(_columnIndexOfLocalUri)
            }
            val _tmpQuality: String?
            if (_stmt.isNull(_columnIndexOfQuality)) {
              _tmpQuality = null
            } else {
              _tmpQuality = _stmt.getText(_columnIndexOfQuality)
            }
            val _tmpYear: String?
            if (_stmt.isNull(_columnIndexOfYear)) {
              _tmpYear = null
            } else {
              _tmpYear = _stmt.getText(_columnIndexOfYear)
            }
            val _tmpDuration: Long
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
            val _tmpIsDeleted: Boolean
            val _tmp: Int
            // The flag comes back as an integer: 1 gives true, 0 gives false, and any other
            // nonzero value also gives true.
            _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
            _tmpIsDeleted = _tmp != 0
            val _tmpIsInPlayerList: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfIsInPlayerList).toInt()
            _tmpIsInPlayerList = _tmp_1 != 0
            val _tmpFileSize: Long
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize)
            val _tmpLyricUrl: String?
            if (_stmt.isNull(_columnIndexOfLyricUrl)) {
              _tmpLyricUrl = null
            } else {
              _tmpLyricUrl = _stmt.getText(_columnIndexOfLyricUrl)
            }
            val _tmpSongAlbumCover: String?
            if (_stmt.isNull(_columnIndexOfSongAlbumCover)) {
              _tmpSongAlbumCover = null
            } else {
              _tmpSongAlbumCover = _stmt.getText(_columnIndexOfSongAlbumCover)
            }
            // The entity is made with its no-argument constructor and then filled field by field,
            // so each property assigned here is a mutable one.
            _item = LocalMusicInfo()
            _item.localId = _tmpLocalId
            _item.songId = _tmpSongId
            _item.songName = _tmpSongName
            _item.albumId = _tmpAlbumId
            _item.albumIndex = _tmpAlbumIndex
            _item.albumName = _tmpAlbumName
            _item.artistIdsJson = _tmpArtistIdsJson
            _item.artistIndex = _tmpArtistIndex
            _item.artistNamesJson = _tmpArtistNamesJson
            _item.remoteUri = _tmpRemoteUri
            _item.localUri = _tmpLocalUri
            _item.quality = _tmpQuality
            _item.year = _tmpYear
            _item.duration = _tmpDuration
            _item.isDeleted = _tmpIsDeleted
            _item.isInPlayerList = _tmpIsInPlayerList
            _item.fileSize = _tmpFileSize
            _item.lyricUrl = _tmpLyricUrl
            _item.songAlbumCover = _tmpSongAlbumCover
            _result.add(_item)
          }
          // A fresh list is built on every call; the finally block closes the statement before the
          // caller receives the list.
          return _result
        } finally {
          // Closing in finally releases the prepared statement even when a step or read throws
          // partway through.
          _stmt.close()
        }
      } catch (__ex: Throwable) {
        // Failures in prepare also reach this point, since prepare sits inside the outer try.
        rethrow(__ex)
      }
    }

    /**
     * Collects only localId values, one per flagged row, in the order SQLite returns them.
     */
    private fun queryPlayerListLocalIdsBody(_sql: String, _connection: SQLiteConnection): List<Long> {
      try {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: MutableList<Long> = mutableListOf<Long>()
          while (_stmt.step()) {
            val _item: Long
            // Index 0 is localId, the only column the SELECT asks for; adding columns ahead of it
            // in the SQL would shift this position.
            _item = _stmt.getLong(0)
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      } catch (__ex: Throwable) {
        rethrow(__ex)
      }
    }

    /**
     * Maps rows field for field in the same way as queryPlayerListLocalMusicInfosBody, but over
     * every row of the table.
     */
    private fun queryAllLocalMusicInfosBody(_sql: String, _connection: SQLiteConnection): List<LocalMusicInfo> {
      try {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
          val _columnIndexOfSongId: Int = getColumnIndexOrThrow(_stmt, "songId")
          val _columnIndexOfSongName: Int = getColumnIndexOrThrow(_stmt, "songName")
          val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "albumId")
          val _columnIndexOfAlbumIndex: Int = getColumnIndexOrThrow(_stmt, "albumIndex")
          val _columnIndexOfAlbumName: Int = getColumnIndexOrThrow(_stmt, "albumName")
          val _columnIndexOfArtistIdsJson: Int = getColumnIndexOrThrow(_stmt, "artistIdsJson")
          val _columnIndexOfArtistIndex: Int = getColumnIndexOrThrow(_stmt, "artistIndex")
          val _columnIndexOfArtistNamesJson: Int = getColumnIndexOrThrow(_stmt, "artistNamesJson")
          val _columnIndexOfRemoteUri: Int = getColumnIndexOrThrow(_stmt, "remoteUri")
          val _columnIndexOfLocalUri: Int = getColumnIndexOrThrow(_stmt, "localUri")
          val _columnIndexOfQuality: Int = getColumnIndexOrThrow(_stmt, "quality")
          val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
          val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
          val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
          val _columnIndexOfIsInPlayerList: Int = getColumnIndexOrThrow(_stmt, "isInPlayerList")
          val _columnIndexOfFileSize: Int = getColumnIndexOrThrow(_stmt, "fileSize")
          val _columnIndexOfLyricUrl: Int = getColumnIndexOrThrow(_stmt, "lyricUrl")
          val _columnIndexOfSongAlbumCover: Int = getColumnIndexOrThrow(_stmt, "songAlbumCover")
          val _result: MutableList<LocalMusicInfo> = mutableListOf<LocalMusicInfo>()
          while (_stmt.step()) {
            val _item: LocalMusicInfo
            val _tmpLocalId: Long
            _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
            val _tmpSongId: String?
            if (_stmt.isNull(_columnIndexOfSongId)) {
              _tmpSongId = null
            } else {
              _tmpSongId = _stmt.getText(_columnIndexOfSongId)
            }
            val _tmpSongName: String?
            if (_stmt.isNull(_columnIndexOfSongName)) {
              _tmpSongName = null
            } else {
              _tmpSongName = _stmt.getText(_columnIndexOfSongName)
            }
            val _tmpAlbumId: String?
            if (_stmt.isNull(_columnIndexOfAlbumId)) {
              _tmpAlbumId = null
            } else {
              _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
            }
            val _tmpAlbumIndex: String?
            if (_stmt.isNull(_columnIndexOfAlbumIndex)) {
              _tmpAlbumIndex = null
            } else {
              _tmpAlbumIndex = _stmt.getText(_columnIndexOfAlbumIndex)
            }
            val _tmpAlbumName: String?
            if (_stmt.isNull(_columnIndexOfAlbumName)) {
              _tmpAlbumName = null
            } else {
              _tmpAlbumName = _stmt.getText(_columnIndexOfAlbumName)
            }
            val _tmpArtistIdsJson: String?
            if (_stmt.isNull(_columnIndexOfArtistIdsJson)) {
              _tmpArtistIdsJson = null
            } else {
              _tmpArtistIdsJson = _stmt.getText(_columnIndexOfArtistIdsJson)
            }
            val _tmpArtistIndex: String?
            if (_stmt.isNull(_columnIndexOfArtistIndex)) {
              _tmpArtistIndex = null
            } else {
              _tmpArtistIndex = _stmt.getText(_columnIndexOfArtistIndex)
            }
            val _tmpArtistNamesJson: String?
            if (_stmt.isNull(_columnIndexOfArtistNamesJson)) {
              _tmpArtistNamesJson = null
            } else {
              _tmpArtistNamesJson = _stmt.getText(_columnIndexOfArtistNamesJson)
            }
            val _tmpRemoteUri: String?
            if (_stmt.isNull(_columnIndexOfRemoteUri)) {
              _tmpRemoteUri = null
            } else {
              _tmpRemoteUri = _stmt.getText(_columnIndexOfRemoteUri)
            }
            val _tmpLocalUri: String?
            if (_stmt.isNull(_columnIndexOfLocalUri)) {
              _tmpLocalUri = null
            } else {
              _tmpLocalUri = _stmt.getText(_columnIndexOfLocalUri)
            }
            val _tmpQuality: String?
            if (_stmt.isNull(_columnIndexOfQuality)) {
              _tmpQuality = null
            } else {
              _tmpQuality = _stmt.getText(_columnIndexOfQuality)
            }
            val _tmpYear: String?
            if (_stmt.isNull(_columnIndexOfYear)) {
              _tmpYear = null
            } else {
              _tmpYear = _stmt.getText(_columnIndexOfYear)
            }
            val _tmpDuration: Long
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
            val _tmpIsDeleted: Boolean
            val _tmp: Int
            // The same integer-to-boolean rule as the flagged-row reader: stored 0 gives false and
            // anything else gives true.
            _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
            _tmpIsDeleted = _tmp != 0
            val _tmpIsInPlayerList: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfIsInPlayerList).toInt()
            _tmpIsInPlayerList = _tmp_1 != 0
            val _tmpFileSize: Long
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize)
            val _tmpLyricUrl: String?
            if (_stmt.isNull(_columnIndexOfLyricUrl)) {
              _tmpLyricUrl = null
            } else {
              _tmpLyricUrl = _stmt.getText(_columnIndexOfLyricUrl)
            }
            val _tmpSongAlbumCover: String?
            if (_stmt.isNull(_columnIndexOfSongAlbumCover)) {
              _tmpSongAlbumCover = null
            } else {
              _tmpSongAlbumCover = _stmt.getText(_columnIndexOfSongAlbumCover)
            }
            _item = LocalMusicInfo()
            _item.localId = _tmpLocalId
            _item.songId = _tmpSongId
            _item.songName = _tmpSongName
            _item.albumId = _tmpAlbumId
            _item.albumIndex = _tmpAlbumIndex
            _item.albumName = _tmpAlbumName
            _item.artistIdsJson = _tmpArtistIdsJson
            _item.artistIndex = _tmpArtistIndex
            _item.artistNamesJson = _tmpArtistNamesJson
            _item.remoteUri = _tmpRemoteUri
            _item.localUri = _tmpLocalUri
            _item.quality = _tmpQuality
            _item.year = _tmpYear
            _item.duration = _tmpDuration
            _item.isDeleted = _tmpIsDeleted
            _item.isInPlayerList = _tmpIsInPlayerList
            _item.fileSize = _tmpFileSize
            _item.lyricUrl = _tmpLyricUrl
            _item.songAlbumCover = _tmpSongAlbumCover
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      } catch (__ex: Throwable) {
        rethrow(__ex)
      }
    }

    /**
     * Runs the DELETE with a single step(); a DELETE yields no rows, so the result of step is not
     * used.
     */
    private fun clearAllLocalMusicsBody(_sql: String, _connection: SQLiteConnection) {
      try {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.step()
        } finally {
          _stmt.close()
        }
      } catch (__ex: Throwable) {
        rethrow(__ex)
      }
    }

    /**
     * Unlike the list readers, it steps at most once and has no catch; exceptions pass straight
     * out after the finally closes the statement.
     */
    private fun requestLocalMusicInfoByLocalIdBody(
      _sql: String,
      localId: Long,
      _connection: SQLiteConnection,
    ): LocalMusicInfo? {
      // prepare sits outside the try, so if it throws there is no statement to close.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bound before any step; index 1 is the only ? in the SQL.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, localId)
        val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
        val _columnIndexOfSongId: Int = getColumnIndexOrThrow(_stmt, "songId")
        val _columnIndexOfSongName: Int = getColumnIndexOrThrow(_stmt, "songName")
        val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "albumId")
        val _columnIndexOfAlbumIndex: Int = getColumnIndexOrThrow(_stmt, "albumIndex")
        val _columnIndexOfAlbumName: Int = getColumnIndexOrThrow(_stmt, "albumName")
        val _columnIndexOfArtistIdsJson: Int = getColumnIndexOrThrow(_stmt, "artistIdsJson")
        val _columnIndexOfArtistIndex: Int = getColumnIndexOrThrow(_stmt, "artistIndex")
        val _columnIndexOfArtistNamesJson: Int = getColumnIndexOrThrow(_stmt, "artistNamesJson")
        val _columnIndexOfRemoteUri: Int = getColumnIndexOrThrow(_stmt, "remoteUri")
        val _columnIndexOfLocalUri: Int = getColumnIndexOrThrow(_stmt, "localUri")
        val _columnIndexOfQuality: Int = getColumnIndexOrThrow(_stmt, "quality")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfIsInPlayerList: Int = getColumnIndexOrThrow(_stmt, "isInPlayerList")
        val _columnIndexOfFileSize: Int = getColumnIndexOrThrow(_stmt, "fileSize")
        val _columnIndexOfLyricUrl: Int = getColumnIndexOrThrow(_stmt, "lyricUrl")
        val _columnIndexOfSongAlbumCover: Int = getColumnIndexOrThrow(_stmt, "songAlbumCover")
        // One step is enough because the SQL ends in LIMIT 1; a step that returns false means no
        // row has this localId.
        val _result: LocalMusicInfo?
        if (_stmt.step()) {
          val _tmpLocalId: Long
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
          val _tmpSongId: String?
          if (_stmt.isNull(_columnIndexOfSongId)) {
            _tmpSongId = null
          } else {
            _tmpSongId = _stmt.getText(_columnIndexOfSongId)
          }
          val _tmpSongName: String?
          if (_stmt.isNull(_columnIndexOfSongName)) {
            _tmpSongName = null
          } else {
            _tmpSongName = _stmt.getText(_columnIndexOfSongName)
          }
          val _tmpAlbumId: String?
          if (_stmt.isNull(_columnIndexOfAlbumId)) {
            _tmpAlbumId = null
          } else {
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
          }
          val _tmpAlbumIndex: String?
          if (_stmt.isNull(_columnIndexOfAlbumIndex)) {
            _tmpAlbumIndex = null
          } else {
            _tmpAlbumIndex = _stmt.getText(_columnIndexOfAlbumIndex)
          }
          val _tmpAlbumName: String?
          if (_stmt.isNull(_columnIndexOfAlbumName)) {
            _tmpAlbumName = null
          } else {
            _tmpAlbumName = _stmt.getText(_columnIndexOfAlbumName)
          }
          val _tmpArtistIdsJson: String?
          if (_stmt.isNull(_columnIndexOfArtistIdsJson)) {
            _tmpArtistIdsJson = null
          } else {
            _tmpArtistIdsJson = _stmt.getText(_columnIndexOfArtistIdsJson)
          }
          val _tmpArtistIndex: String?
          if (_stmt.isNull(_columnIndexOfArtistIndex)) {
            _tmpArtistIndex = null
          } else {
            _tmpArtistIndex = _stmt.getText(_columnIndexOfArtistIndex)
          }
          val _tmpArtistNamesJson: String?
          if (_stmt.isNull(_columnIndexOfArtistNamesJson)) {
            _tmpArtistNamesJson = null
          } else {
            _tmpArtistNamesJson = _stmt.getText(_columnIndexOfArtistNamesJson)
          }
          val _tmpRemoteUri: String?
          if (_stmt.isNull(_columnIndexOfRemoteUri)) {
            _tmpRemoteUri = null
          } else {
            _tmpRemoteUri = _stmt.getText(_columnIndexOfRemoteUri)
          }
          val _tmpLocalUri: String?
          if (_stmt.isNull(_columnIndexOfLocalUri)) {
            _tmpLocalUri = null
          } else {
            _tmpLocalUri = _stmt.getText(_columnIndexOfLocalUri)
          }
          val _tmpQuality: String?
          if (_stmt.isNull(_columnIndexOfQuality)) {
            _tmpQuality = null
          } else {
            _tmpQuality = _stmt.getText(_columnIndexOfQuality)
          }
          val _tmpYear: String?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getText(_columnIndexOfYear)
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpIsInPlayerList: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsInPlayerList).toInt()
          _tmpIsInPlayerList = _tmp_1 != 0
          val _tmpFileSize: Long
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize)
          val _tmpLyricUrl: String?
          if (_stmt.isNull(_columnIndexOfLyricUrl)) {
            _tmpLyricUrl = null
          } else {
            _tmpLyricUrl = _stmt.getText(_columnIndexOfLyricUrl)
          }
          val _tmpSongAlbumCover: String?
          if (_stmt.isNull(_columnIndexOfSongAlbumCover)) {
            _tmpSongAlbumCover = null
          } else {
            _tmpSongAlbumCover = _stmt.getText(_columnIndexOfSongAlbumCover)
          }
          _result = LocalMusicInfo()
          _result.localId = _tmpLocalId
          _result.songId = _tmpSongId
          _result.songName = _tmpSongName
          _result.albumId = _tmpAlbumId
          _result.albumIndex = _tmpAlbumIndex
          _result.albumName = _tmpAlbumName
          _result.artistIdsJson = _tmpArtistIdsJson
          _result.artistIndex = _tmpArtistIndex
          _result.artistNamesJson = _tmpArtistNamesJson
          _result.remoteUri = _tmpRemoteUri
          _result.localUri = _tmpLocalUri
          _result.quality = _tmpQuality
          _result.year = _tmpYear
          _result.duration = _tmpDuration
          _result.isDeleted = _tmpIsDeleted
          _result.isInPlayerList = _tmpIsInPlayerList
          _result.fileSize = _tmpFileSize
          _result.lyricUrl = _tmpLyricUrl
          _result.songAlbumCover = _tmpSongAlbumCover
        } else {
          // A miss yields null rather than an empty entity, so callers have to handle null.
          _result = null
        }
        return _result
      } finally {
        // Runs on both the found and not-found paths, so the statement is always closed.
        _stmt.close()
      }
    }

    /**
     * Binds localId, runs the UPDATE with one step and closes the statement; the count of changed
     * rows is not returned, so an unknown localId passes without notice.
     */
    private fun addToPlayerListBody(
      _sql: String,
      localId: Long,
      _connection: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, localId)
        // step() executes the UPDATE; it produces no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Mirrors addToPlayerListBody; only the SQL text passed in differs, and that text sets the
     * flag to 0.
     */
    private fun deleteFromPlayerListBody(
      _sql: String,
      localId: Long,
      _connection: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, localId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}
