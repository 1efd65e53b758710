package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

/**
 * The mini gifts' pictures: loaded through Glide in the view's scope (off the main thread) and
 * kept by url while the view lives, so a gift sent again starts at once.
 */
class GiftBitmapLoader(context: Context) {
    private val appContext = context.applicationContext
    private val cache = LruCache<String, Bitmap>(16)
    private val pending: MutableSet<Job> = Collections.synchronizedSet(LinkedHashSet())

    /** Hands the picture at [url] to [onLoaded] on the main thread; a picture that cannot be had is dropped. */
    fun load(scope: CoroutineScope, url: String, onLoaded: (Bitmap) -> Unit) {
        val cached = cache.get(url)
        if (cached != null && !cached.isRecycled) {
            onLoaded(cached)
            return
        }
        val job = scope.launch {
            val bitmap = runCatching { Glide.with(appContext).asBitmap().load(url).submit().get() }.getOrNull()
                ?: return@launch
            cache.put(url, bitmap)
            withContext(Dispatchers.Main) { onLoaded(bitmap) }
        }
        pending.add(job)
        job.invokeOnCompletion { pending.remove(job) }
    }

    /** Stops the loads still under way. */
    fun cancelPending() {
        synchronized(pending) { pending.toList() }.forEach { it.cancel() }
    }

    /** Drops the kept pictures. */
    fun clear() {
        cache.evictAll()
    }

    /** The view is gone: loads stop and pictures are dropped. */
    fun close() {
        cancelPending()
        clear()
    }
}
