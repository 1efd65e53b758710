/*
 * Pauses the calling coroutine for millis milliseconds; cancellation while waiting throws
 * CancellationException.
 */
package com.qualerix.androidx.widget.minigift

import kotlinx.coroutines.delay

private suspend fun miniGiftBitmapLoaderTick(millis: Long) {
    delay(millis)
}
