/*
 * Fetches the language list and sends a second-language update, each in a coroutine through
 * request. Each ServiceResult is emitted on its own shared flow for observers to collect.
 */
package com.caltevio.mobile.ui.me.user.viewmodel

import com.pelridor.xchat_core.user.bean.LanguageInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.MutableSharedFlow

class SecondLanguageViewModel : BaseUserViewModel() {

    /**
     * This flow has no replay, so a result emitted before anyone collects is lost. Start
     * collecting before calling fetchLanguageList.
     */
    val languageListState = MutableSharedFlow<ServiceResult<MutableList<LanguageInfo>?>>()
    fun fetchLanguageList(){
        launch {
            languageListState.emit(
                request{
                    apiService.fetchLanguages(createParams())
                }
            )
        }

    }

    var currentLanguage: LanguageInfo? = null

    val updateResultState = MutableSharedFlow<ServiceResult<Any>>()

    fun updateSecondLanguage(language: String , type:Int) {
        launch {
            val params = createParams()
            // The parameters start from createParams, then add type and updateLanguage as given.
            params["type"] = type
            params["updateLanguage"] = language
            val result = request{
                apiService.updateLanguage(params)
            }
            // The result is forwarded exactly as request returned it, so collectors must check it
            // for success or failure themselves.
            updateResultState.emit(result)
        }
    }

    companion object
}
