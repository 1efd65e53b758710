/*
 * Supplies a ServerApi from RxNet.create; the module keeps no instance and calls it on each
 * request.
 */
package com.pelridor.xchat_core.mvi.di

import com.pelridor.xchat_core.mvi.api.ServerApi
import com.pelridor.xchat_core.rxnet.RxNet

object NetworkModule {

    fun provideCommonService(): ServerApi {
        return RxNet.create(ServerApi::class.java)
    }
}
