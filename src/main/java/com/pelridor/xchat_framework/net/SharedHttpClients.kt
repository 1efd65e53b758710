/*
 * Holds one process-wide OkHttpClient, built lazily with a fixed pool of 10 idle connections, a
 * 150 MiB disk cache and its own dispatcher. The cache and the client are each created once
 * through double-checked locking on this object.
 */
package com.pelridor.xchat_framework.net

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

object SharedHttpClients {

    private val connectionPool = ConnectionPool(10, 5, TimeUnit.MINUTES)

    @Volatile
    private var cache: Cache? = null

    private fun cache(context: Context): Cache {
        var localCache = cache
        if (localCache == null) {
            synchronized(this) {
                // Re-reading under the lock means two threads that both passed the first check
                // still create only one Cache for the directory.
                localCache = cache
                if (localCache == null) {
                    localCache = Cache(File(context.cacheDir, "http_cache"), 1024 * 1024 * 150L) //150 M
                    cache = localCache
                }
            }
        }
        return localCache!!
    }

    @Volatile
    private var shareClientRef: OkHttpClient? = null

    fun shareClient(context: Context): OkHttpClient {
        // The context matters only on the first build; later calls return the stored client
        // whatever context they pass.
        return shareClientRef ?: synchronized(this) {
            shareClientRef ?: OkHttpClient.Builder()
                    .f(connectionPool)
                    .c(cache(context))
                    .g(Dispatcher().apply {
                        k(32)//单任务执行最大值
                        l(5)//准备执行最大值
                    })
                    .b()
                    .also {
                        shareClientRef = it
                    }
        }
    }

}
