/*
 * Builds the translate request by adding the text and target language to the base default
 * parameters, then enqueues it on CommonService so the reply arrives asynchronously through the
 * given callback. The service is fetched from RxNet on each access.
 */
package com.pelridor.xchat_core.model

import com.pelridor.xchat_core.bean.TranslateInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.service.CommonService

class CommonModel : BaseMvpModel() {

    private val commonService: CommonService
        get() = RxNet.get().getService(CommonService::class.java)!!


    fun translate(text: String, language: String, callback: OnRetrofitCallback<TranslateInfo>) {
        val params = getDefaultParams().apply {
            put("text", text)
            put("language", language)
        }
        commonService.translate(params).enqueue(callback)
    }
}
