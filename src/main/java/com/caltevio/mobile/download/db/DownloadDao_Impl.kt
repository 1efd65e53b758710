/*
 * Runs the two download DAO calls. queryBy reads the row of one URL into a new TaskConfig. insert
 * writes a TaskConfig, and its INSERT OR REPLACE overwrites any row with the same remotePath. Both
 * calls go through performBlocking, which borrows a connection from the database: the read is
 * read-only and outside a transaction, the write is inside one. Each prepared statement is closed
 * after use.
 */
package com.caltevio.mobile.download.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import unnamed.TaskConfig

/** DownloadDao as Room's compiler would write it: one prepared statement per call, closed after use. */
internal class DownloadDao_Impl(private val __db: RoomDatabase) : DownloadDao {

    /**
     * The placeholders 1 to 5 follow the column list, and bind fills them in that order.
     */
    private val __insertAdapterOfTaskConfig = object : EntityInsertAdapter<TaskConfig>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `download_task` (`remotePath`,`localPath`,`localName`,`fileSize`,`downloadState`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: TaskConfig) {
            // remotePath is bound with no null check because its column is NOT NULL and the
            // primary key.
            statement.bindText(1, entity.remotePath)
            val localPath: String? = entity.localPath
            // A null localPath is stored as SQL NULL, and queryBy turns it back into null.
            if (localPath == null) statement.bindNull(2) else statement.bindText(2, localPath)
            val localName: String? = entity.localName
            if (localName == null) statement.bindNull(3) else statement.bindText(3, localName)
            statement.bindLong(4, entity.fileSize)
            // The Int state is widened to Long for SQLite and narrowed again with toInt() in
            // queryBy.
            statement.bindLong(5, entity.downloadState.toLong())
        }
    }

    override fun queryBy(url: String): TaskConfig? {
        val sql = "SELECT * FROM download_task WHERE remotePath = ? LIMIT 1"
        // Arguments true, false: read-only, with no transaction.
        return performBlocking(__db, true, false) { connection ->
            val stmt = connection.prepare(sql)
            try {
                stmt.bindText(1, url)
                // With no row for this URL, step() returns false and the call yields null.
                if (!stmt.step()) return@performBlocking null
                val config = TaskConfig()
                // Columns are found by name, so the column order of SELECT * does not matter. A
                // missing column throws.
                config.remotePath = stmt.getText(getColumnIndexOrThrow(stmt, "remotePath"))
                val localPath = getColumnIndexOrThrow(stmt, "localPath")
                config.localPath = if (stmt.isNull(localPath)) null else stmt.getText(localPath)
                val localName = getColumnIndexOrThrow(stmt, "localName")
                config.localName = if (stmt.isNull(localName)) null else stmt.getText(localName)
                config.fileSize = stmt.getLong(getColumnIndexOrThrow(stmt, "fileSize"))
                config.downloadState = stmt.getLong(getColumnIndexOrThrow(stmt, "downloadState")).toInt()
                config
            } finally {
                // The finally block closes the statement on the null return and when a getter
                // throws.
                stmt.close()
            }
        }
    }

    override fun insert(config: TaskConfig) {
        // Arguments false, true: writable, inside a transaction.
        performBlocking(__db, false, true) { connection ->
            __insertAdapterOfTaskConfig.insert(connection, config)
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
