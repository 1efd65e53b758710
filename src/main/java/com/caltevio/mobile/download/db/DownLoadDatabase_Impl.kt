/*
 * Sets up the download database for Room. On first creation it makes download_task, keyed by
 * remotePath, and room_master_table with the schema hash. On open it checks the existing table
 * against the five columns TaskConfig maps, and it wires the invalidation tracker to that one
 * table. downloadDao() hands every caller the same lazily built DAO.
 */
package com.caltevio.mobile.download.db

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

/** DownLoadDatabase as Room's compiler would write it: the table download_task of TaskConfig, version 1. */
class DownLoadDatabase_Impl : DownLoadDatabase() {
    /**
     * Kotlin's lazy is synchronized by default, so the DAO is built once on the first
     * downloadDao() call, even when threads race.
     */
    private val _downloadDao: Lazy<DownloadDao> = lazy { DownloadDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // This is version 1. The first hash must stay equal to the one written into
        // room_master_table in createAllTables.
        return object : RoomOpenDelegate(1, "6f1f0e0c3d4b4a8e9c2a5b7d1e3f5a70", "2bcff5b1e504a0c40c1fdfb51e8deab1") {
            override fun createAllTables(connection: SQLiteConnection) {
                // Because remotePath is the primary key, the table holds one row per URL.
                // localPath and localName may be null, while fileSize and downloadState may not.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `download_task` (`remotePath` TEXT NOT NULL, `localPath` TEXT, `localName` TEXT, `fileSize` INTEGER NOT NULL, `downloadState` INTEGER NOT NULL, PRIMARY KEY(`remotePath`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed id 42 with INSERT OR REPLACE keeps a single row in room_master_table,
                // however often this runs.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1f0e0c3d4b4a8e9c2a5b7d1e3f5a70')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Only download_task is dropped; room_master_table stays.
                connection.execSQL("DROP TABLE IF EXISTS `download_task`")
            }

            override fun onCreate(connection: SQLiteConnection) {}

            override fun onOpen(connection: SQLiteConnection) {
                // The tracker must be initialised on this connection before changes to
                // download_task can be observed.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // This clears Room's full-text-search sync triggers before a migration; the schema
                // here declares no FTS table.
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {}

            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // true marks NOT NULL. The 1 is remotePath's position in the primary key, and 0
                // means a column is not part of it.
                val columns: MutableMap<String, TableInfo.Column> = mutableMapOf(
                    "remotePath" to TableInfo.Column("remotePath", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
                    "localPath" to TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "localName" to TableInfo.Column("localName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "fileSize" to TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "downloadState" to TableInfo.Column("downloadState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The expected table has no foreign keys and no indices.
                val expected = TableInfo("download_task", columns, mutableSetOf(), mutableSetOf())
                val existing = read(connection, "download_task")
                // On a mismatch, both table descriptions go into the message and Room refuses to
                // open the database.
                if (expected != existing) {
                    return RoomOpenDelegate.ValidationResult(false, "download_task(unnamed.TaskConfig).\n Expected:\n$expected\n Found:\n$existing")
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
    }

    /**
     * Only download_task is watched; there are no shadow tables or views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "download_task")

    /**
     * false: there are no foreign keys to switch off while the table is emptied.
     */
    override fun clearAllTables() {
        super.performClear(false, "download_task")
    }

    /**
     * The DAO needs no type converters, so this matches DownloadDao_Impl.getRequiredConverters().
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf(DownloadDao::class to DownloadDao_Impl.getRequiredConverters())

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    override fun downloadDao(): DownloadDao = _downloadDao.value
}
