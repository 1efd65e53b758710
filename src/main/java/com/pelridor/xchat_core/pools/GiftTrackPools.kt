/*
 * Pools image views and, on clear, removes each pooled view's drawable before dropping the
 * reference, so cleared views no longer hold images.
 */
package com.pelridor.xchat_core.pools

import androidx.appcompat.widget.AppCompatImageView

class GiftTrackPools(maxPoolSize: Int) : SimplePool<AppCompatImageView>(maxPoolSize) {
    override fun clear() {
        if (mPool.isEmpty()) {
            return
        }
        val size = mPool.size
        for (i in 0..<size) {
            (mPool[i] as? AppCompatImageView)?.setImageDrawable(null)
            mPool[i] = null
        }
        mPoolSize = 0
    }
}
