/*
 * Pure check that an async language load may still apply: true only when no cache clear is
 * running, session, cache and memory revisions all match their captured values, and the language
 * is still active.
 */
package com.pelridor.xchat_core.translate

/**
 * 判断异步加载的语言资源是否仍可应用
 */
internal object LanguageResourceLoadGuard {

    fun canApply(
        cacheClearing: Boolean,
        expectedSession: Long,
        currentSession: Long,
        expectedCacheRevision: Long,
        currentCacheRevision: Long,
        expectedMemoryRevision: Long,
        currentMemoryRevision: Long,
        language: String,
        activeLanguage: String
    ): Boolean {
        return !cacheClearing &&
            expectedSession == currentSession &&
            expectedCacheRevision == currentCacheRevision &&
            expectedMemoryRevision == currentMemoryRevision &&
            language == activeLanguage
    }
}
