/*
 * Chooses OkHttp cache, connection pool and dispatcher sizes from the free space in the cache
 * directory and the CPU core count, reading both afresh on each call.
 */
package com.pelridor.xchat_framework.net

import android.annotation.SuppressLint
import android.content.Context
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Dispatcher

object DynamicHttpConfig {

    /**
     * 动态设置HTTP缓存大小
     * 最小为50M，最大为200M，动态变化
     */
    @SuppressLint("UsableSpace")
    fun getCacheSize(context: Context): Long {
        val freeStorageSize = context.cacheDir.usableSpace
        // Thresholds are exclusive: exactly 1 GiB free falls to the 100 MiB tier, and 800 MiB free
        // also gives 100 MiB.
        return when {
            freeStorageSize > 1024 * 1024 * 1024 -> 200 * 1024 * 1024L
            freeStorageSize > 1024 * 1024 * 1024 / 2 -> 100 * 1024 * 1024L
            else -> 50 * 1024 * 1024L
        }
    }

    /**
     * 动态设置最大连接数 ConnectionPool(10, 5, TimeUnit.MINUTES)
     * 左右进行5-15的ConnectionPool变化
     */
    fun getConnectionPool(): ConnectionPool {
        val availableProcessors = Runtime.getRuntime().availableProcessors()
        // A 4-core device gets 10 idle connections and an 8-core device gets 15, each kept for 5
        // minutes.
        val maxIdleConnections = when {
            availableProcessors <= 2 -> 5
            availableProcessors <= 4 -> 10
            else -> 15
        }
        return ConnectionPool(maxIdleConnections, 5, TimeUnit.MINUTES)
    }

    /**
     *
     * 动态设置 实际请求最大数、等待最大请求数
     */
    fun getDispatcher(): Dispatcher {
        val availableProcessors = Runtime.getRuntime().availableProcessors()
        val realMax = when {
            availableProcessors <= 2 -> 16
            else -> 32
        }
        val dispatcher = Dispatcher()
        // On 8 cores realMax is 32, so k gets 32 and l gets 8; on 2 cores they get 16 and 4.
        dispatcher.k(realMax)
        dispatcher.l(realMax / 4)
        return dispatcher
    }
}
