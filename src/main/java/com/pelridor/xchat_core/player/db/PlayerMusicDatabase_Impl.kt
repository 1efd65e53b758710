/*
 * Supplies the concrete Room database behind PlayerMusicDatabase, which has the single table
 * local_music_info. The open delegate creates, drops and checks that table, and it records the
 * schema hash in room_master_table. On every open it starts the invalidation tracker, which
 * watches only that table. The DAO is built once, on the first playerMusicDao call, and no
 * auto-migrations are declared.
 */
package com.pelridor.xchat_core.player.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
class PlayerMusicDatabase_Impl : PlayerMusicDatabase() {
    /**
     * Built on first access through playerMusicDao and reused afterwards, so each database
     * instance has exactly one DAO.
     */
    private val _playerMusicDao: Lazy<PlayerMusicDao> = lazy {
        PlayerMusicDao_Impl(this)
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // Schema version 1. The first hash is the same value that createAllTables writes into
        // room_master_table, so a newly created file matches the expected identity.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "bad7c81178c7fd527b8da9ec15f0be0f", "d4b7ad4f8b8239f32575e4d9363fa442") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // localId is the sole primary key and, like duration, deleted, isInPlayerList and
                // fileSize, is NOT NULL. Every TEXT column accepts null. IF NOT EXISTS leaves an
                // existing table untouched.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `local_music_info` (`localId` INTEGER NOT NULL, `songId` TEXT, `songName` TEXT, `albumId` TEXT, `albumIndex` TEXT, `albumName` TEXT, `artistIdsJson` TEXT, `artistIndex` TEXT, `artistNamesJson` TEXT, `remoteUri` TEXT, `localUri` TEXT, `quality` TEXT, `year` TEXT, `duration` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `isInPlayerList` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `lyricUrl` TEXT, `songAlbumCover` TEXT, PRIMARY KEY(`localId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single master row with id 42, overwriting any earlier
                // hash instead of adding a second row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bad7c81178c7fd527b8da9ec15f0be0f')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Drops only the data table; room_master_table is left in place.
                connection.execSQL("DROP TABLE IF EXISTS `local_music_info`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Starts change tracking on this connection so that observers of local_music_info
                // hear about writes.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Expected columns as (name, type, notNull, primaryKeyPosition, default, origin).
                // localId is (INTEGER, true, 1), making it key column one. duration is (INTEGER,
                // true, 0): it is not null but outside the key. songId is (TEXT, false, 0). No
                // column has a default.
                val _columnsLocalMusicInfo: MutableMap<String, TableInfo.Column> = mutableMapOf(Pair("localId", TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)), Pair("songId", TableInfo.Column("songId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("songName", TableInfo.Column("songName", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY)), Pair("albumId", TableInfo.Column("albumId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("albumIndex", TableInfo.Column("albumIndex", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY)), Pair("albumName", TableInfo.Column("albumName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("artistIdsJson", TableInfo.Column("artistIdsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("artistIndex", TableInfo.Column("artistIndex", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("artistNamesJson", TableInfo.Column("artistNamesJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)),
                    Pair("remoteUri", TableInfo.Column("remoteUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("localUri", TableInfo.Column("localUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("quality", TableInfo.Column("quality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)),
                    Pair("year", TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("deleted", TableInfo.Column("deleted", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("isInPlayerList", TableInfo.Column("isInPlayerList", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("fileSize", TableInfo.Column("fileSize", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("lyricUrl", TableInfo.Column("lyricUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)),
                    Pair("songAlbumCover", TableInfo.Column("songAlbumCover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)))
                val _foreignKeysLocalMusicInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesLocalMusicInfo: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoLocalMusicInfo: TableInfo = TableInfo("local_music_info", _columnsLocalMusicInfo, _foreignKeysLocalMusicInfo, _indicesLocalMusicInfo)
                // Reads the live table's schema from the open file so the two TableInfo values can
                // be compared.
                val _existingLocalMusicInfo: TableInfo = read(connection, "local_music_info")
                // Any difference, such as a missing column or a changed type or nullability, fails
                // validation. The message then prints the expected and found schemas one after the
                // other.
                if (!_infoLocalMusicInfo.equals(_existingLocalMusicInfo)) {
                    return RoomOpenDelegate.ValidationResult(false, "local_music_info(com.pelridor.xchat_core.player.bean.LocalMusicInfo).\n Expected:\n" + _infoLocalMusicInfo + "\n Found:\n" + _existingLocalMusicInfo)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty because no shadow table or view depends on the table, so only
        // local_music_info itself is tracked.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_music_info")
    }

    public override fun clearAllTables() {
        // false means no foreign keys need handling, which matches the empty foreign-key set
        // checked in onValidateSchema.
        super.performClear(false, "local_music_info")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // The converter list comes from PlayerMusicDao_Impl; the database adds none of its own.
        _typeConvertersMap[PlayerMusicDao::class] = PlayerMusicDao_Impl.getRequiredConverters()
        return _typeConvertersMap
    }

    /**
     * No spec classes are required, so createAutoMigrations below also returns an empty list.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun playerMusicDao(): PlayerMusicDao = _playerMusicDao.value
}
