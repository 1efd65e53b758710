/*
 * Wraps the Turing SDK classes behind the device-token interface. init builds a TuringOptions
 * carrying the caller's IMEI, IMSI and Android ID, plus a fixed channel and host. It then runs the
 * SDK's prepare, validate, setup and start steps under the initialized flag's lock. getDeviceToken
 * first checks that init finished and the configured environment is ready. Off the main thread, it
 * then takes a cached result (from memory, else restored from local storage) or runs a fetch task
 * bounded by the configured timeout. For success or one of a fixed set of error codes it also runs
 * TokenRequestTask on the cached thread pool for up to ten seconds, and it returns only the token.
 */
package com.pelridor.xchat_core.tld

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import unnamed.DeviceInfoProvider
import unnamed.ModuleParams
import unnamed.NetworkUtils
import unnamed.ThreadPools
import unnamed.TokenCache
import unnamed.TokenFetchTask
import unnamed.TokenRequest
import unnamed.TokenRequestTask
import unnamed.TuringConfig
import unnamed.TuringContext
import unnamed.TuringGlobals
import unnamed.TuringIdHolder
import unnamed.TuringLocalCache
import unnamed.TuringOptions
import unnamed.TuringPreInit
import unnamed.TuringResult
import unnamed.TuringState

/**
 * Holds no state of its own; all status lives in SDK singletons such as TuringState,
 * TuringGlobals, TuringConfig and TokenCache, so separate instances share it.
 */
class TuringImpl : ITuringEvent {

    companion object {
        private const val TAG = "TuringImpl"
        private const val HOST = "https://www.turingfraud.net:30013"
        private const val CHANNEL = 400014
    }


    // 获取TD
    override fun getDeviceToken(context: Context): String? {
        // A default-built request; its useCache flag chooses the starting mode below.
        val request = TokenRequest(TokenRequest.Builder())
        // 检查SDK初始化状态
        val initCode = if (!TuringState.initialized.get()) {
            -10002
        } else if (TuringGlobals.channel == 0) {
            -10018
        } else if (!TuringState.started.get()) {
            -10001
        } else {
            // Reads the options under the TuringConfig class lock, the same lock init holds when
            // it stores them; a null environment falls back to the default one.
            val config = synchronized(TuringConfig::class.java) { TuringConfig.current }
            if (!(config.environment ?: TuringConfig.defaultEnvironment).isReady()) -10019 else 0
        }
        val result: TuringResult
        if (initCode != 0) {
            Log.i("TuringDebug", "init error : $initCode")
            result = TuringResult(initCode)
        } else {
            System.currentTimeMillis()
            val appContext = synchronized(TuringContext::class.java) { TuringContext.appContext }
            // mode is a bit set: bit 1 lets a cached result be returned directly, and bit 2
            // forbids a stale cache from standing in for a failed fetch. It starts as 1 with
            // useCache, else 2.
            var mode = if (request.useCache) 1 else 2
            val fetched: TuringResult
            // On the main thread the call never blocks: it yields -10008 without touching cache or
            // network.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                fetched = TuringResult(-10008)
            } else {
                val cacheRef = TokenCache.cachedResult
                // 内存中没有结果时从本地存储恢复
                val cached = synchronized(cacheRef) {
                    var stored: TuringResult? = cacheRef.get()
                    if (stored == null) {
                        val token = TuringLocalCache.read(appContext, "1001")
                        if (!TextUtils.isEmpty(token)) {
                            // Missing or unparsable numbers become 0; a validDuration of 0 makes
                            // the restored entry expired at once, so the check below starts a
                            // background refresh.
                            val fetchTime = try {
                                TuringLocalCache.read(appContext, "1002").toLong()
                            } catch (e: Throwable) {
                                0L
                            }
                            val validDuration = try {
                                TuringLocalCache.read(appContext, "1003").toLong()
                            } catch (e: Throwable) {
                                0L
                            }
                            val flags = try {
                                TuringLocalCache.read(appContext, "1004").toInt()
                            } catch (e: Throwable) {
                                0
                            }
                            val latestContext = synchronized(TuringContext::class.java) { TuringContext.appContext }
                            val extra = TuringLocalCache.read(latestContext, "1005")
                            // A restored entry always carries error code 0.
                            val restored = TuringResult(0, flags, fetchTime, validDuration, token, extra)
                            TokenCache.cachedResult.set(restored)
                            stored = restored
                        }
                    }
                    stored
                }
                // A cached result with flag bit 1 forces the cached path even if the request did
                // not ask for cache. Example: mode 2 with flags 1 becomes 3, so useCached is true
                // and allowStale is false.
                if (cached != null && (cached.flags and 1) != 0) {
                    mode = mode or 1
                }
                val useCached = (mode and 1) != 0
                val allowStale = (mode and 2) == 0
                // Cached path returns at once; if the network is up and at least validDuration ms
                // separate now and fetchTime (absolute, so a clock moved back also counts), a
                // TokenFetchTask(true) refreshes it without waiting.
                if (useCached && cached != null) {
                    // 缓存过期时在后台刷新
                    if (NetworkUtils.isNetworkAvailable(appContext) &&
                        Math.abs(System.currentTimeMillis() - cached.fetchTime) >= cached.validDuration
                    ) {
                        TokenFetchTask(true).start()
                    }
                    fetched = cached
                } else if (!NetworkUtils.isNetworkAvailable(appContext)) {
                    fetched = if (!allowStale || cached == null) TuringResult(-10012) else cached
                } else {
                    // Synchronous fetch waits at most config.timeoutMillis; a timeout gives -10004
                    // and any other exception -10015, unless a stale cache may stand in.
                    val task = TokenFetchTask(false).start()
                    fetched = try {
                        val config = synchronized(TuringConfig::class.java) { TuringConfig.current }
                        task.get(config.timeoutMillis, TimeUnit.MILLISECONDS)
                    } catch (e: TimeoutException) {
                        if (!allowStale || cached == null) TuringResult(-10004) else cached
                    } catch (e: Exception) {
                        if (!allowStale || cached == null) TuringResult(-10015) else cached
                    }
                }
            }
            System.currentTimeMillis()
            System.currentTimeMillis()
            val code = fetched.errorCode
            // Only success and these listed codes go on to TokenRequestTask; any other code, such
            // as the main-thread -10008, is returned unchanged.
            if (code != 0 && code != -10004 && code != -10012 && code != -10011 && code != -22056 &&
                code != -42056 && code != -10015 && code != -10024
            ) {
                result = fetched
            } else {
                // Tells TokenRequestTask whether fetched holds an error instead of a token.
                val failed = code != 0
                val task = FutureTask(TokenRequestTask(request, fetched, failed))
                ThreadPools.cachedThreadPool.submit(task)
                result = try {
                    // Waits up to 10 s for the pool task; a timeout becomes -10023 and any other
                    // throwable -10015.
                    task.get(10000L, TimeUnit.MILLISECONDS)
                } catch (e: TimeoutException) {
                    TuringResult(-10023)
                } catch (e: Throwable) {
                    TuringResult(-10015)
                }
                System.currentTimeMillis()
            }
        }
        val successMarker = ModuleParams(20)
        val errorCode = result.errorCode.toLong()
        // Only the log line depends on the code; result.token is returned either way.
        if (successMarker.takeIf { errorCode == 0L } != null) {
            Log.d(TAG, " getDeviceToken success " + result.token)
        } else {
            Log.d(TAG, " getDeviceToken fail $errorCode")
        }
        return result.token
    }

    // 初始化TD
    override fun init(context: Context, imei: String, imSi: String, androidId: String, model: String) {
        //初始化
        val appContext = context.applicationContext
        //设备信息权限回调类
        val option = TuringOptions(TuringOptions.Builder(appContext) { true }.apply {
            errCodeProvider = object : DeviceInfoProvider {
                override fun getImei(): String {
                    return imei
                }

                override fun getImsi(): String {
                    return imSi
                }

                override fun getAndroidId(): String {
                    return androidId
                }
            }
            channel = CHANNEL
            hosts = arrayOf(HOST)
        })
        val initialized = TuringState.initialized
        // Concurrent init calls serialise on the flag's lock; once it is set, later calls return 0
        // without using their new options or identifiers.
        val initCode = synchronized(initialized) {
            if (initialized.get()) {
                0
            } else {
                val channel = option.channel
                // A positive channel overwrites the global; otherwise the global is kept, and init
                // fails with -10018 only while it is still 0.
                if (channel > 0) {
                    TuringGlobals.channel = channel
                }
                if (TuringGlobals.channel == 0) {
                    Log.e("ObdaRelJava", "please input valid channel!")
                    -10018
                } else {
                    synchronized(TuringConfig::class.java) {
                        // Stored before the SDK steps run, so those steps and getDeviceToken read
                        // these options.
                        TuringConfig.current = option
                    }
                    Log.i("ObdaRelJava", TuringState.describe())
                    if (!TextUtils.isEmpty(null)) {
                        val idRef = TuringIdHolder.reference
                        synchronized(idRef) {
                            idRef.set(null)
                        }
                    }
                    System.currentTimeMillis()
                    TuringPreInit.run()
                    // Each step runs only if the previous one returned 0, and the flag is set only
                    // after start, so a failing step leaves init to run again on the next call.
                    var code = TuringState.prepare(option)
                    if (code == 0) {
                        code = TuringState.validate(option)
                        if (code == 0) {
                            TuringState.setup(option)
                            TuringState.start(option)
                            initialized.set(true)
                        }
                    }
                    code
                }
            }
        }
        // Success and failure are only logged; the caller gets no result.
        if (initCode.takeIf { it == 0 } != null) {
            Log.d(TAG, " init success")
            return
        }
        Log.e(TAG, " init fail $initCode")
    }

}
