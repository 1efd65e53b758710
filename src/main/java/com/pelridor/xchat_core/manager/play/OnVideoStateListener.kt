/*
 * Receives playback state changes relayed by VideoPlayerManager.
 */
package com.pelridor.xchat_core.manager.play

interface OnVideoStateListener {
    fun start()
    fun onComplete()
    fun onError();
}
