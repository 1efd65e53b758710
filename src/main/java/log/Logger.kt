package log

import android.util.Log

/** Debug log line of the SVGA player's helpers, written through android.util.Log. */
object Logger {
    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
