/*
 * Loads bitmaps by url and merges requests for the same url. load returns a live cached bitmap at
 * once, or else joins or starts one shared load whose deferred every waiter awaits. Loads run on
 * an IO scope, at most six at a time. When a load finishes, its entry moves from pendingLoads into
 * the weak cache, and one lock guards both maps. close cancels pending loads and their waiters,
 * clears the cache and cancels the scope.
 */
package com.qualerix.androidx.widget.minigift

import android.graphics.Bitmap
import java.io.Closeable
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import unnamed.ActivityHolder
import unnamed.LoadingEntry
import unnamed.TimedJob

internal class MiniGiftBitmapLoader(
    private val config: ActivityHolder,
) : Closeable {

    suspend fun load(url: String): Bitmap? {
        // A blank url gets a deferred that is never completed
        if (url.isBlank()) return TimedJob(CompletableDeferred<Bitmap?>())
            .deferred
            .await()

        val timedJob =
            synchronized(lock) {
                // After close, a fresh deferred that nothing completes is returned, so the caller
                // suspends until its own coroutine is cancelled.
                if (closed) return@synchronized TimedJob(CompletableDeferred<Bitmap?>())

                weakBitmaps[url]?.get()?.takeIf { !it.isRecycled }?.let {
                    return@synchronized TimedJob(CompletableDeferred(it))
                }
                // This is reached when the weak reference was cleared or its bitmap was recycled,
                // so the stale key is dropped before a new load starts.
                if (weakBitmaps.containsKey(url)) {
                    weakBitmaps.remove(url)
                }

                // Only the first request for a url creates an entry and launches a load. The
                // launched coroutine needs this same lock to finish, so it cannot remove the entry
                // before it is stored here.
                val loadingEntry = pendingLoads.getOrPut(url) {
                    LoadingEntry().apply {
                        job = startLoading(
                            entry = this,
                            url = url,
                        )
                    }
                }

                // Every further waiter on the same url is delayed by 16 ms more
                val requestCount = loadingEntry.requestCount
                // The delay uses the count from before the increment: the first waiter gets 0 ms,
                // the second 16 ms and the fourth 48 ms. The count stops at Long.MAX_VALUE instead
                // of wrapping.
                if (requestCount < Long.MAX_VALUE) {
                    loadingEntry.requestCount = requestCount + 1
                }
                // Capping at Long.MAX_VALUE / 16 keeps the multiplication by 16 from overflowing.
                TimedJob(
                    loadingEntry.deferred,
                    requestCount.coerceAtMost(Long.MAX_VALUE / 16) * 16L,
                )
            }

        // The delay runs after the shared result arrives, so waiters get the same bitmap at spaced
        // times, and a zero timeout skips it.
        return timedJob.deferred.await()
            .also {
                timedJob.timeoutMillis
                    .takeIf { millis -> millis > 0L }
                    ?.also { delayResult(it) }
            }
    }

    override fun close() {
        synchronized(lock) {
            // A second close does nothing, and the flag is set under the lock so load stops
            // starting new work once cleanup begins.
            if (closed) return
            closed = true
        }
        cancelPendingLoads()
        clearCache()
        scope.cancel()
    }

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private var closed = false

    private val lock = Any()
    private val weakBitmaps = HashMap<String, WeakReference<Bitmap>>()
    private val pendingLoads = HashMap<String, LoadingEntry>()

    private val delayResult: suspend (Long) -> Unit = { delay(it) }

    /**
     * Limits concurrent loadBitmap calls across all urls to six, and further loads suspend until a
     * permit frees.
     */
    private val semaphore = Semaphore(6)

    private fun startLoading(entry: LoadingEntry, url: String): Job =
        scope.launch {
            val bitmap = semaphore.withPermit { config.loadBitmap(url) }
            synchronized(lock) {
                // The entry is removed even when no bitmap came back, and a null result is not
                // cached, so the next load of that url tries again.
                pendingLoads.remove(url)
                if (bitmap != null) {
                    weakBitmaps[url] = WeakReference(bitmap)
                }
            }
            // Completing the deferred resumes every waiter that holds it.
            entry.deferred.complete(bitmap)
        }

    private fun cancelPendingLoads() {
        val pending = synchronized(lock) {
            // Entries are copied and the map is cleared under the lock, then cancelled outside it.
            // Cancelling a deferred makes each pending await throw CancellationException.
            pendingLoads.values.toList().apply {
                pendingLoads.clear()
            }
        }
        pending.forEach { entry ->
            entry.job?.cancel()
            entry.deferred.cancel()
        }
    }

    private fun clearCache() {
        synchronized(lock) {
            weakBitmaps.values.forEach { it.clear() }
            weakBitmaps.clear()
        }
    }
}
