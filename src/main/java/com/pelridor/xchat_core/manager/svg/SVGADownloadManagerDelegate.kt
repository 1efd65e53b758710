/*
 * Receives per-gift download outcomes and progress from SVGADownloadManager, each identified by
 * the GiftInfo queued for that URL.
 */
package com.pelridor.xchat_core.manager.svg

import com.pelridor.xchat_core.gift.GiftInfo

interface SVGADownloadManagerDelegate {
    fun onDownloadSuccess(giftEffectInfo: GiftInfo)

    fun onDownloadFail(giftEffectInfo: GiftInfo)

    fun onDownloadProgress(giftEffectInfo: GiftInfo)
}
