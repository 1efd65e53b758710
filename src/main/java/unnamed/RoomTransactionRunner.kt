/*
 * Adapts a Room coroutine delegate to two interfaces by forwarding the transaction call and the
 * connection field unchanged.
 */
package unnamed

import androidx.room.coroutines.b

class RoomTransactionRunner(
    @JvmField val delegate: b
) : SqlBlockRunner, ConnectionProvider {

    override suspend fun runInTransaction(sql: String?, block: Function1<Any?, Any?>): Any? {
        return delegate.b(sql, block)
    }

    override fun dispatcher(): SqliteConnection = delegate.b_3
}
