/*
 * Forwards both ITuringEvent calls unchanged to a TuringImpl created lazily on first use, so no
 * Turing object exists before the first call.
 */
package com.pelridor.xchat_core.tld

import android.content.Context

/**
 * turing接入用装饰者模式, 内部懒加载TuringImpl
 */
class TuringMonitor : ITuringEvent {

    private val turingImpl: TuringImpl by lazy { TuringImpl() }

    override fun getDeviceToken(context: Context): String? {
        return turingImpl.getDeviceToken(context)
    }

    override fun init(context: Context, imei: String, imSi: String, androidId: String, model: String) {
        turingImpl.init(context, imei, imSi, androidId, model)
    }

}
