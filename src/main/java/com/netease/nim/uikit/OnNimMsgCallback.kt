/*
 * Routes a NIM request result by code: 200 goes to onSuc with the result, and any other code goes
 * to onFail with the code and exception.
 */
package com.netease.nim.uikit

import com.netease.nimlib.sdk.RequestCallbackWrapper

abstract class OnNimMsgCallback<T> : RequestCallbackWrapper<T>() {

    override fun onResult(code: Int, result: T?, exception: Throwable?) {
        if (code.toShort() == 200.toShort()) {
            onSuc(result)
        } else {
            onFail(code, exception)
        }
    }


    fun onSuc(result: T?) {

    }


    fun onFail(code: Int, exception: Throwable?) {

    }

}
