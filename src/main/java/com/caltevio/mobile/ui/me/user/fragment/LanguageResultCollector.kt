/*
 * Applies a language choice made in SecondLanguageSelectFragment once its service call succeeds.
 * It waits 500 ms, copies the view model's current language into the cached login user, sends a
 * first- or second-language change event, then finishes the host activity.
 */
package com.caltevio.mobile.ui.me.user.fragment

import com.pelridor.xchat_core.flow.send
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.delay
import unnamed.CacheHolder
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ServiceLocator

class LanguageResultCollector(private val fragment: SecondLanguageSelectFragment) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException for any emitted value that is not a ServiceResult.
        handleResult(value as ServiceResult<*>)
    }

    suspend fun handleResult(result: ServiceResult<*>) {
        if (!result.isSuccess) return

        delay(500L)
        val language = fragment.languageViewModel.currentLanguage?.language

        CacheHolder.cores
            .let { (ServiceLocator.getCore(IUserCore::class.java) as IUserCore).cacheLoginUserInfo }
            ?.apply {
                // selectType 2 sets the second language and any other value sets the first, the
                // same split as the event sent below.
                if (fragment.selectType == 2) this.language?.secondLanguage = language
                else this.language?.firstLanguage = language
            }

        if (fragment.selectType == 2) {
            fragment.send("LANGUAGE_CHANGE_SECOND_TYPE", language)
        } else {
            fragment.send("LANGUAGE_CHANGE_FIRST_TYPE", language)
        }

        fragment.activity?.finish()
    }
}
