/*
 * Forwards b to the wrapped delegate's b with the same arguments, and answers d with the
 * delegate's b_3.
 */
package unnamed

class RoomTransactionDelegate(
    val delegate: androidx.room.coroutines.e
) : po5, qi4 {
    override suspend fun b(s: String, function: Function1<*, *>): Any? =
        delegate.b(s, function)

    override fun d(): by4 =
        delegate.b_3
}
