/*
 * Suspends the calling coroutine for millis milliseconds without blocking its thread; zero or
 * negative values return at once.
 */
package com.qualerix.androidx.widget.minigift

import kotlinx.coroutines.delay

private suspend fun miniGiftBitmapLoaderDelayResult(millis: Long) {
    delay(millis)
}
