/*
 * Callback fired on each download poll tick and on each download result.
 */
package com.pelridor.xchat_core.manager.sticker

interface StickerFileManagerDelegate {

    fun stickerFileManagerDelegateItemStateChanged()
}
