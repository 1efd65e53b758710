/*
 * Combines a coroutine job with a channel. Receiving, sending, polling, select clauses, iteration
 * and close handlers all forward to the wrapped channel. Cancellation goes through the job
 * instead. cancel builds a default cause when none is given, and cancelInternal hands the wrapped
 * cause to the channel before cancelling the job itself.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.JobCancellationException
import kotlinx.coroutines.channels.a

abstract class ChannelCoroutine<E>(parentContext: CoroutineContext, private val channel: a<E>): BaseChannel<E>(parentContext, true), ChannelHolder<E> {
    /** @suppress */
    override suspend fun receiveOrClosed(): Any? = channel.receiveOrClosed()
    /** @suppress */
    override fun invokeOnClose(handler: (Throwable?) -> Unit) {
        channel.invokeOnClose(handler)
    }
    /** @suppress */
    override fun cancel(cause: CancellationException?) {
        // Once the job is cancelled, a repeat call returns here, so this path does not pass a
        // second cause to the channel.
        if (isCancelled) return
        // A null cause becomes a JobCancellationException made from defaultMessage with this job
        // attached, so cancelInternal always gets a non-null cause.
        cancelInternal(cause ?: JobCancellationException(defaultMessage(), null, this))
    }
    /** @suppress */
    override fun trySend(element: E): Any? = channel.trySend(element)
    /** @suppress */
    override fun onReceive(): ReceiveClause<E> = channel.onReceive()
    /** @suppress */
    override fun onReceiveCatching(): ReceiveClause<E> = channel.onReceiveCatching()
    /** @suppress */
    override fun poll(): Any? = channel.poll()
    /** @suppress */
    override suspend fun send(element: E) = channel.send(element)
    /** @suppress */
    override fun iterator(): ChannelItemIterator<E> = ChannelItemIterator<E>(channel)
    /** @suppress */
    override fun closeChannel(cause: Throwable?): Boolean = channel.j(cause, false)
    /** @suppress */
    override val isClosedForReceive: Boolean
        get() = channel.isClosedForReceive

    /** @suppress */
    override fun cancelInternal(cause: CancellationException) {
        val wrappedCause = kotlinx.coroutines.j.X(this, cause)
        // The channel gets the cause first, with true where closeChannel passes false. Only
        // afterwards is the job cancelled with the same cause.
        channel.j(wrappedCause, true)
        cancelInternalWith(wrappedCause)
    }
}
