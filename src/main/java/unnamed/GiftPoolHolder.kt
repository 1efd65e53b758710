package unnamed

import com.pelridor.xchat_core.pools.GiftTrackPools

/**
 * The pool of tag image views that the gift panel pages share (made on first use with room for 50 views); the
 * gift page clears it when its view goes.
 */
object GiftPoolHolder {
    @JvmField
    val pools: Lazy<GiftTrackPools> = lazy { GiftTrackPools(50) }

    val trackPools: GiftTrackPools
        get() = pools.value
}
