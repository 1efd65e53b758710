package com.qualerix.androidx.widget.minigift

import unnamed.BitmapLoadCallback

/**
 * Always ends by throwing after load returns; the callback is never invoked.
 */
private suspend fun MiniGiftBitmapLoader.callbackJob(imageUrl: String, callback: BitmapLoadCallback?) {
    load(imageUrl)
    // This job is started without a callback, so handing on the loaded bitmap fails.
    throw NullPointerException()
}
