/*
 * Decides whether messages are translated automatically and sends text to the server for
 * translation into the logged-in user's language. The auto-translate flag is kept in memory and,
 * until it becomes true, is re-read from DemoCache on each check. translate picks a language code,
 * lazily creates one CommonModel, and adapts its callback onto RequestResultCallback. The
 * cancel-count helpers read and judge a count stored under translateCancelCount in a message's
 * local extension map.
 */
package com.pelridor.xchat_core.manager.translate

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.bean.TranslateInfo
import com.pelridor.xchat_core.model.CommonModel
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.user.IUserCore
import unnamed.ServiceLocator
import io.reactivex.disposables.CompositeDisposable
import unnamed.LanguageConfig
import unnamed.RequestResultCallback

object TranslateHelper {
    const val translateStatus = "translateStatus"
    const val translateContent = "translateContent"
    const val translateCancelCount = "translateCancelCount"

    /**
     * shouldClearTranslateOnCancel compares against this inclusively: counts 0 to 3 give true,
     * while 4 gives false.
     */
    const val MAX_CLEAR_CANCEL_COUNT = 3
    private var autoTranslate = false
    private var commonModel: CommonModel? = null

    private val compositeDisposable by lazy(LazyThreadSafetyMode.NONE) {
        CompositeDisposable()
    }

    @JvmStatic
    fun checkClickTranslate(): Boolean {
        if (autoTranslate) {
            return true
        }
        // Only a true value sticks; a stored false is read again on the next call.
        autoTranslate = DemoCache.readAutoTranslateState()
        return autoTranslate
    }

    @JvmStatic
    fun setupAutoTranslate() {
        autoTranslate = true
        DemoCache.saveAutoTranslateState()
    }

    @JvmStatic
    fun getTranslateCancelCount(localExtension: Map<*, *>?): Int {
        // A missing map or key, or a non-numeric string, gives 0; for example 2 gives 2, "3" gives
        // 3 and 2.7 gives 2.
        val rawCount = localExtension?.get(translateCancelCount)
        return when (rawCount) {
            is Number -> rawCount.toInt()
            is String -> rawCount.toIntOrNull() ?: 0
            else -> 0
        }
    }

    @JvmStatic
    fun shouldClearTranslateOnCancel(cancelCount: Int): Boolean {
        return cancelCount <= MAX_CLEAR_CANCEL_COUNT
    }

    @JvmStatic
    fun fakeTranslate(steriousText: String, callback: RequestResultCallback) {
        callback.onSuccess(steriousText)
    }

    @JvmStatic
    fun translate(steriousText: String, callback: RequestResultCallback) {
        val cache = ServiceLocator.instanceCache
        val userCore = ServiceLocator.get(IUserCore::class.java)
        val cacheLoginUserInfo = userCore?.cacheLoginUserInfo
        val language = cacheLoginUserInfo?.language?.firstLanguageCode?.trim() ?: ""
        val finalLanguage = if (language?.isNotEmpty() == true) {
            language
        } else {
            // A blank fallback becomes null, so "en" is used instead.
            LanguageConfig.fallbackLanguage.ifBlank { null } ?: "en"
        }
        LogUtil.i("TranslateHelper", "language = $finalLanguage  steriousText = $steriousText")
        // Only "tw" and "hk" are renamed; for example a user code of " tw " trims to "tw" and is
        // sent as "zh_tw", while "fr" goes unchanged.
        val languageModel = when (finalLanguage) {
            "tw" -> "zh_tw"
            "hk" -> "zh_hk"
            else -> finalLanguage
        }
        val commonModel = commonModel ?: CommonModel().also { commonModel = it }
        commonModel.translate(steriousText, languageModel, object : OnRetrofitCallback<TranslateInfo>() {
            override fun onFail(code: Int, message: String) {
                callback.onFail(code, message)
            }

            override fun onSuccess(response: TranslateInfo?, message: String) {
                // A null response, or one without success, is reported as code -1 with the server
                // message.
                if (response != null && response.success) {
                    callback.onSuccess(response.text)
                } else {
                    callback.onFail(-1, message)
                }
            }
        })
    }

    fun translate(sourceText: String, targetLanguage: String): String {
        return ""
    }


    @JvmStatic
    fun release() {
        compositeDisposable.clear()
    }
}
