/*
 * Exposes a single shared InitModel to the init view: it returns the splash component the model
 * holds locally and starts the model's pre-request call.
 */
package com.caltevio.mobile.presenter.init

import com.caltevio.mobile.presenter.login.BaseCertMvpPresenter
import com.pelridor.xchat_core.initial.SplashComponent

import jb.InitModel

import kotlin.LazyThreadSafetyMode

class InitPresenter : BaseCertMvpPresenter<IInitView>() {

    /**
     * The lazy delegate uses NONE mode, so its first initialization is not synchronized; the first
     * access should come from a single thread.
     */
    private val model by lazy(LazyThreadSafetyMode.NONE) { InitModel.getInstance() }


    fun getLocalSplashVo(): SplashComponent? {
        return model.localSplash
    }

    /**
     * 预请求接口
     */
    fun init() {
        model.init()
    }

}
