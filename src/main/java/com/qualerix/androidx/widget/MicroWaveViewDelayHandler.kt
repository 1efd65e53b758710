/*
 * Lazily creates one shared Handler for delayed work on the main thread.
 */
package com.qualerix.androidx.widget

import android.os.Handler
import android.os.Looper

/**
 * 主线程的延迟Handler。
 */
internal val MicroWaveViewDelayHandler by lazy {
    Handler(Looper.getMainLooper())
}
