/*
 * Holds the active language's translation map in memory for synchronous lookup, filled first from
 * the MMKV cache and then from the server. Listeners hear of changes on the main thread. All
 * mutable state is guarded by one lock, and async work re-checks that state before applying
 * results. sessionGeneration moves on logout, user change, clearCache and language change. The
 * cache generation refuses disk writes from earlier operations, and memoryRevision moves whenever
 * the in-memory map is replaced. requestingKeys and loadingLanguages de-duplicate in-flight work
 * and are cleared whenever the session moves.
 */
package com.pelridor.xchat_core.translate

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.service.LanguageService
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import java.util.concurrent.CopyOnWriteArraySet
import unnamed.LanguageConfig
import unnamed.ParamsFactory

/**
 * A clear counts as successful only when storage was wiped and no later operation has moved the
 * session since.
 */
fun isLanguageResourceCacheClearSuccessful(cleared: Boolean, isCurrentOperation: Boolean): Boolean {
    return cleared && isCurrentOperation
}

object LanguageResourceManager {
    interface Listener {
        fun onLanguageResourceChanged(language: String)
    }

    /**
     * 缓存清理完成回调，在主线程触发。
     *
     * [success] 表示当前语言资源缓存是否已清空。
     */
    fun interface CacheClearCallback {
        fun onComplete(success: Boolean)
    }

    /**
     * Because both generations are part of the key, a request for the same uid and language after
     * an invalidation is a new key and is not blocked by an old one.
     */
    data class RequestKey(
        val uid: Long,
        val language: String,
        val generation: Long,
        val cacheGeneration: Long,
    )

    private const val TAG = "LanguageResource"

    private val lock = Any()
    /**
     * Holds each key from requestInternal until finishRequest; a failed add means that request is
     * already running.
     */
    private val requestingKeys = HashSet<RequestKey>()
    /**
     * Languages whose getTranslation-triggered cache load is still in flight.
     */
    private val loadingLanguages = HashSet<String>()
    private val listeners = CopyOnWriteArraySet<Listener>()
    /**
     * Every listener notification and clear callback is delivered through this main-looper
     * handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Bumped whenever translationMap is replaced or emptied, so a load that captured an older
     * value knows its disk snapshot is outdated.
     */
    private val memoryRevision = LanguageResourceGeneration()

    private val apiService: LanguageService by lazy {
        RxNet.create(LanguageService::class.java)
    }

    @Volatile
    private var activeUid: Long = 0
    @Volatile
    private var sessionGeneration: Long = 0
    @Volatile
    private var cacheClearing: Boolean = false
    @Volatile
    private var activeLanguage: String = ""
    @Volatile
    private var loadedLanguage: String = ""
    @Volatile
    private var loadedVersion: Long = 0

    @Volatile
    private var translationMap: Map<String, String> = emptyMap()

    @JvmStatic
    fun addListener(listener: Listener?) {
        if (listener == null) {
            return
        }
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: Listener?) {
        if (listener == null) {
            return
        }
        listeners.remove(listener)
    }

    /**
     * 清理当前账号的多语言资源缓存，结果通过 [callback] 返回。
     */
    @JvmStatic
    fun clearCache(callback: CacheClearCallback? = null) {
        val cacheOperationGeneration: Long
        val operationGeneration: Long
        synchronized(lock) {
            // Blocks new loads and requests, revokes pending cache writes and bumps the session so
            // late responses fail isCurrentSessionLocked; memory is emptied at once, so lookups
            // return empty strings until a reload.
            cacheClearing = true
            LanguageResourceCache.invalidateWrites()
            cacheOperationGeneration = LanguageResourceCache.generation()
            operationGeneration = ++sessionGeneration
            requestingKeys.clear()
            loadingLanguages.clear()
            loadedLanguage = ""
            loadedVersion = 0L
            translationMap = emptyMap()
            memoryRevision.invalidate()
        }
        try {
            LanguageResourceCoroutine.launch {
                val cacheCleared = try {
                    LanguageResourceCache.clear(cacheOperationGeneration)
                } catch (_: Exception) {
                    false
                }
                // Only the newest operation may reset cacheClearing; if another clear, logout or
                // switch came in between, this one reports failure and notifies nobody, even if
                // storage was wiped.
                val result = synchronized(lock) {
                    val isCurrentOperation = operationGeneration == sessionGeneration
                    val languageToNotify = if (isCurrentOperation) {
                        cacheClearing = false
                        // 通知目标在同一锁内读取当前语言。
                        activeLanguage.takeIf { it.isNotEmpty() }
                    } else {
                        null
                    }
                    CacheClearResult(
                        success = isLanguageResourceCacheClearSuccessful(
                            cleared = cacheCleared,
                            isCurrentOperation = isCurrentOperation
                        ),
                        languageToNotify = languageToNotify
                    )
                }
                // The next getTranslation for that language finds nothing loaded and starts a
                // cache load against the now empty storage.
                result.languageToNotify?.let(::notifyResourceChanged)
                callback?.let {
                    mainHandler.post {
                        it.onComplete(result.success)
                    }
                }
            }
        } catch (_: Exception) {
            // launch itself threw: the flag is reset only if this is still the newest operation,
            // and failure is reported.
            synchronized(lock) {
                if (operationGeneration == sessionGeneration) {
                    cacheClearing = false
                }
            }
            callback?.let { mainHandler.post { it.onComplete(false) } }
        }
    }

    @JvmStatic
    fun getTranslation(context: Context?, code: String?): String {
        if (context == null || code.isNullOrEmpty()) {
            return ""
        }
        val applicationContext = context.applicationContext
        val language = normalizeLanguage(LanguageConfig.language)
        // Each lookup marks the current language active. A hit needs that language's map loaded;
        // otherwise a cache load starts (unless a clear runs), this call returns an empty string,
        // and a change notification follows.
        synchronized(lock) {
            activeLanguage = language
            if (language == loadedLanguage) {
                return translationMap[code].orEmpty()
            }
            if (!cacheClearing) {
                loadLanguageAsync(
                    language = language,
                    generation = sessionGeneration,
                    cacheGeneration = LanguageResourceCache.generation(),
                    expectedMemoryRevision = memoryRevision.capture()
                )
            }
        }
        return ""
    }

    @JvmStatic
    fun request(context: Context?, uid: Long) {
        // No version override, so the cached version is sent to the server.
        requestInternal(context, uid, null)
    }

    /**
     * 切换语言：清除该语言的缓存版本后，从版本 0 重新请求语言资源。
     */
    @JvmStatic
    fun onLanguageChanged(context: Context?, uid: Long, targetLanguage: String?) {
        if (context == null || uid <= 0) {
            return
        }
        val applicationContext = context.applicationContext ?: context
        val language = normalizeLanguage(targetLanguage)
        val cacheOperationGeneration: Long
        val operationGeneration: Long
        // Same invalidation as clearCache, but it also switches uid and active language before the
        // async part.
        synchronized(lock) {
            // 清理期间阻止新的请求，并使旧的缓存写入失效。
            cacheClearing = true
            LanguageResourceCache.invalidateWrites()
            cacheOperationGeneration = LanguageResourceCache.generation()
            operationGeneration = ++sessionGeneration
            // 旧用户与旧语言的内存展示立即失效，避免在新清理操作完成前继续读取旧译文。
            activeUid = uid
            activeLanguage = language
            loadedLanguage = ""
            loadedVersion = 0L
            translationMap = emptyMap()
            memoryRevision.invalidate()
            requestingKeys.clear()
            loadingLanguages.clear()
        }
        try {
            LanguageResourceCoroutine.launch {
                // Resets only this language's stored version and keeps its map; a failed reset is
                // only logged and the request still goes out with version 0.
                val versionCleared = LanguageResourceCache.clearVersion(
                    language = language,
                    expectedGeneration = cacheOperationGeneration
                )
                synchronized(lock) {
                    // Gives up if a later uid, session or language change happened while clearing;
                    // requestInternal may run under the lock because JVM monitors are reentrant
                    // and it only launches work.
                    if (uid != activeUid || operationGeneration != sessionGeneration || language != activeLanguage) {
                        return@launch
                    }
                    cacheClearing = false
                    Log.i(TAG, "language changed language=$language versionCleared=$versionCleared")
                    requestInternal(applicationContext, uid, 0L)
                }
            }
        } catch (_: Exception) {
            // launch failed, so the version reset is skipped and the request is made directly.
            synchronized(lock) {
                if (uid != activeUid || operationGeneration != sessionGeneration) {
                    return@synchronized
                }
                cacheClearing = false
                requestInternal(applicationContext, uid, 0L)
            }
        }
    }

    /**
     * 登出是当前账号的语言请求代边界。旧响应到达时必须看到已经变化的
     * [sessionGeneration]，避免旧账号资源进入下一次登录的内存展示。
     */
    @JvmStatic
    fun onLogout() {
        synchronized(lock) {
            // Unlike clearCache it leaves storage alone and lets new requests start at once;
            // activeUid 0 makes every older key fail isCurrentSessionLocked.
            LanguageResourceCache.invalidateWrites()
            cacheClearing = false
            activeUid = 0
            sessionGeneration += 1
            activeLanguage = ""
            loadedLanguage = ""
            loadedVersion = 0L
            translationMap = emptyMap()
            memoryRevision.invalidate()
            requestingKeys.clear()
            loadingLanguages.clear()
        }
    }

    private fun requestInternal(context: Context?, uid: Long, versionOverride: Long?) {
        if (context == null || uid <= 0) {
            return
        }
        // The language always comes from LanguageConfig, normalised.
        val language = normalizeLanguage(LanguageConfig.language)
        val key: RequestKey
        synchronized(lock) {
            if (uid != activeUid) {
                // 账号变化时立即撤销旧代写入。
                LanguageResourceCache.invalidateWrites()
                activeUid = uid
                sessionGeneration += 1
                cacheClearing = false
                loadedLanguage = ""
                loadedVersion = 0L
                translationMap = emptyMap()
                memoryRevision.invalidate()
            }
            // During a clear or language switch requests are dropped, not queued; only
            // onLanguageChanged issues one when it finishes.
            if (cacheClearing) {
                return
            }
            activeLanguage = language
            key = RequestKey(uid, language, sessionGeneration, LanguageResourceCache.generation())
            // A duplicate key in the same generations means the same request is in flight.
            if (!requestingKeys.add(key)) {
                return
            }
        }
        try {
            LanguageResourceCoroutine.launch {
                try {
                    // The stored snapshot is shown right away if the key is still current and its
                    // language still active; listeners are told only if language, version or map
                    // actually differ.
                    val cacheSnapshot = LanguageResourceCache.load(language)
                    val cacheVersion = cacheSnapshot.version
                    val cacheMap = cacheSnapshot.languageMap
                    Log.i(TAG, "cache loaded language=$language version=$cacheVersion count=${cacheMap.size}")
                    val shouldNotifyCache = synchronized(lock) {
                        val isCurrent = isCurrentSessionLocked(key)
                        var changed = false
                        if (isCurrent && language == activeLanguage) {
                            changed = loadedLanguage != language ||
                                loadedVersion != cacheVersion ||
                                translationMap != cacheMap
                            loadedLanguage = language
                            loadedVersion = cacheVersion
                            translationMap = cacheMap
                            memoryRevision.invalidate()
                        }
                        changed
                    }
                    if (shouldNotifyCache) {
                        notifyResourceChanged(language)
                    }
                    // Sends the override when given, else the cached version: cache version 7
                    // sends 7, while after onLanguageChanged 0 is sent. The key stays registered
                    // until the remote result is handled.
                    requestRemote(language, uid, versionOverride ?: cacheVersion, key)
                } catch (e: Exception) {
                    Log.w(TAG, "request preparation failed language=$language", e)
                    finishRequest(key)
                }
            }
        } catch (e: Exception) {
            // Releases the key when launch fails, otherwise the same request could never run
            // again.
            finishRequest(key)
        }
    }

    private fun requestRemote(language: String, uid: Long, version: Long, requestKey: RequestKey) {
        LanguageResourceCoroutine.launch {
            try {
                // Base parameters from ParamsFactory plus version and uid as strings; any
                // exception here releases the key.
                val params = HashMap<String, Any>()
                params.putAll(ParamsFactory.create())
                params["version"] = version.toString()
                params["uid"] = uid.toString()
                Log.i(TAG, "request start language=$language version=$version")
                val result = apiService.getLanguage(params)
                handleRemoteResult(
                    language = language,
                    result = result,
                    requestKey = requestKey
                )
            } catch (e: Exception) {
                Log.w(TAG, "request failed language=$language version=$version", e)
                finishRequest(requestKey)
            }
        }
    }

    internal fun handleRemoteResult(
        language: String,
        result: ServiceResult<LanguageResource>?,
        requestKey: RequestKey,
    ) {
        // The finally releases the key on every outcome, including business failure and a null
        // body.
        try {
            if (result == null || !result.isSuccess) {
                Log.w(TAG, "response business failed language=$language")
                return
            }
            val resource = result.data
            Log.i(
                TAG,
                "response success language=$language version=${resource?.version ?: 0} " +
                    "map=${resource?.languageMap?.size ?: "omitted"}"
            )
            // A null data body is treated as nothing to apply.
            resource?.let { saveIfNewer(language, it, requestKey) }
        } catch (e: Exception) {
            Log.w(TAG, "response handle failed language=$language", e)
        } finally {
            finishRequest(requestKey)
        }
    }

    private fun saveIfNewer(language: String, resource: LanguageResource, requestKey: RequestKey) {
        try {
            val incomingRaw = resource.languageMap
            // Entries with an empty key or value are dropped; if none remain, nothing changes, so
            // an empty reply never wipes loaded translations.
            if (incomingRaw.isNullOrEmpty()) {
                return
            }
            val incoming = HashMap<String, String>()
            for ((key, value) in incomingRaw) {
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue
                }
                incoming[key] = value
            }
            if (incoming.isEmpty()) {
                return
            }
            // Negative versions count as 0. The baseline is the in-memory version when this
            // language is loaded, else the stored one: loaded 5 rejects 4 and re-applies 5.
            val newVersion = resource.version.coerceAtLeast(0L)
            val currentVersion = synchronized(lock) {
                if (language == loadedLanguage) {
                    loadedVersion
                } else {
                    -1L
                }
            }.takeIf { it >= 0L } ?: LanguageResourceCache.load(language).version
            if (newVersion < currentVersion) {
                return
            }
            // 并发请求完成后必须再次校验代次。新语言或新用户可能到本地保存。
            val matchesSession = synchronized(lock) {
                isCurrentSessionLocked(requestKey)
            }
            if (!matchesSession) {
                return
            }
            val changed: Boolean
            // save re-checks the captured cache generation and the stored version under its own
            // lock, so it may still refuse.
            val persisted = LanguageResourceCache.save(
                language,
                newVersion,
                incoming,
                requestKey.cacheGeneration
            )
            Log.i(TAG, "resource applied language=$language version=$newVersion count=${incoming.size} persisted=$persisted")
            // 旧语言保存完成后不能替换当前内存。
            synchronized(lock) {
                // Another response may have applied a newer version during the save; an equal
                // version still replaces.
                if (language == loadedLanguage && newVersion < loadedVersion) {
                    return
                }
                if (!isCurrentSessionLocked(requestKey) || language != activeLanguage) {
                    return
                }
                val old = translationMap
                loadedLanguage = language
                // When saving failed, memory gets the new map but keeps the baseline version
                // rather than the unsaved one.
                loadedVersion = if (persisted) {
                    newVersion
                } else {
                    currentVersion
                }
                // 内存资源发布为只读 Map 快照。
                translationMap = incoming.toMap()
                memoryRevision.invalidate()
                // Compares contents, so re-applying an identical map sends no notification.
                changed = old != translationMap
            }
            if (changed) {
                notifyResourceChanged(language)
            }
        } catch (e: Exception) {
            Log.w(TAG, "resource save failed language=$language", e)
        }
    }

    /**
     * 确保语言资源完成请求生命周期。即使缓存读写或回调抛错，也不能让 key 永驻
     * [requestingKeys] 并永久阻塞同一语言的后续拉取。
     */
    private fun finishRequest(requestKey: RequestKey) {
        synchronized(lock) {
            requestingKeys.remove(requestKey)
        }
    }

    /**
     * 调用方必须持有 [lock]。uid 与用户 generation 都一致时才属于当前会话。
     */
    private fun isCurrentSessionLocked(requestKey: RequestKey): Boolean {
        // Cache generation and language are not part of this check; callers compare language
        // themselves and save checks the cache generation.
        return requestKey.uid == activeUid &&
            requestKey.generation == sessionGeneration
    }

    /**
     * 同一语言同时只允许一个加载任务；调用方持有 [lock]。
     */
    private fun loadLanguageAsync(
        language: String,
        generation: Long,
        cacheGeneration: Long,
        expectedMemoryRevision: Long,
    ) {
        // A language already loading is skipped; the entry is removed in finally or when launch
        // fails, so later calls can retry.
        if (!loadingLanguages.add(language)) {
            return
        }
        try {
            LanguageResourceCoroutine.launch {
                try {
                    synchronized(lock) {
                        // A moved cache generation means a clear or switch happened after capture,
                        // so the load is dropped.
                        if (cacheGeneration != LanguageResourceCache.generation()) {
                            return@launch
                        }
                        // Skips the disk read when nothing changed since the caller's snapshot and
                        // the language already has a non-empty map loaded.
                        if (memoryRevision.capture() == expectedMemoryRevision &&
                            language == loadedLanguage &&
                            generation == sessionGeneration &&
                            language == activeLanguage &&
                            translationMap.isNotEmpty()
                        ) {
                            return@launch
                        }
                    }
                    val cache = LanguageResourceCache.load(language)
                    synchronized(lock) {
                        // 读取期间内存资源或会话已变化时，旧磁盘快照不能覆盖当前内存。
                        if (memoryRevision.capture() != expectedMemoryRevision ||
                            cacheGeneration != LanguageResourceCache.generation() ||
                            generation != sessionGeneration ||
                            language != activeLanguage
                        ) {
                            return@launch
                        }
                        // Unlike saveIfNewer, an empty disk snapshot is applied too, and listeners
                        // are notified without comparing contents.
                        loadedLanguage = language
                        loadedVersion = cache.version
                        translationMap = cache.languageMap.toMap()
                        memoryRevision.invalidate()
                    }
                    notifyResourceChanged(language)
                } finally {
                    synchronized(lock) {
                        loadingLanguages.remove(language)
                    }
                }
            }
        } catch (e: Exception) {
            synchronized(lock) {
                loadingLanguages.remove(language)
            }
        }
    }

    /**
     * 只派发当前语言的变更通知。
     */
    private fun notifyResourceChanged(language: String) {
        // The active-language check runs when the posted block executes, so a switch in between
        // suppresses the stale notice; listeners run outside the lock.
        mainHandler.post {
            synchronized(lock) {
                if (language != activeLanguage) {
                    return@post
                }
            }
            for (listener in listeners) {
                try {
                    listener.onLanguageResourceChanged(language)
                } catch (_: Exception) {
                    // 单个监听器异常不影响其他通知。
                }
            }
        }
    }

    /**
     * Null or empty gives en, vi maps to vn, fa falls back to en, and anything else is returned
     * unchanged, so zh stays zh.
     */
    private fun normalizeLanguage(language: String?): String {
        if (language.isNullOrEmpty()) {
            return "en"
        }
        if ("vi" == language) {
            return "vn"
        }
        return if ("fa" == language) {
            "en"
        } else {
            language
        }
    }

    /**
     * Carries the clear outcome out of the lock, so notification and callback run after it is
     * released.
     */
    data class CacheClearResult(
        val success: Boolean,
        val languageToNotify: String?
    )
}
