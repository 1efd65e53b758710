/*
 * Fetches the match call config at most once per process and copies a positive advanced-match
 * price into ActivityUtils.cachedAdvPrice. It uses double-checked locking: a lock-free check, then
 * the same check again under a mutex shared through the companion object.
 */
package com.caltevio.mobile.ui.match

import com.pelridor.xchat_core.home.MatchCallInfo
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ActivityUtils

/**
 * 拉取匹配配置/高级匹配价格，并写入全局缓存。
 */
class MatchConfigAdvPriceLoader {

    /**
     * 拉取配置并更新高级匹配价格（幂等）。
     * 拉取接口由 fetchCallInfo 提供。
     */
    suspend fun fetchOnce(fetchCallInfo: suspend () -> MatchCallInfo?): MatchCallInfo? {
        // This fast path returns null when nothing needs fetching, which callers cannot tell apart
        // from a fetch that returned null.
        if (fetched || ActivityUtils.cachedAdvPrice > 0) {
            return null
        }
        val mutex = matchConfigMutex
        mutex.withLock {
            // Rechecks because another coroutine may have finished the fetch while this one waited
            // for the lock.
            if (fetched || ActivityUtils.cachedAdvPrice > 0) {
                return null
            }
            val result = fetchCallInfo()
            // Set even when the result is null, so a failed fetch is not retried. If fetchCallInfo
            // throws, this line is skipped and the lock is released.
            fetched = true
            // Zero or negative prices are ignored, so they never overwrite an existing cached
            // price.
            val advPrice = result?.advPrice?.takeIf { it > 0 }
            if (advPrice != null) {
                ActivityUtils.cachedAdvPrice = advPrice
            }
            return result
        }
    }

    companion object {
        // 配置只拉一次
        @Volatile
        private var fetched: Boolean = false
        val instance: MatchConfigAdvPriceLoader = MatchConfigAdvPriceLoader()
        private val matchConfigMutex = Mutex()
    }
}
