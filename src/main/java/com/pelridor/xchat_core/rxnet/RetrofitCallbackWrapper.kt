/*
 * Kotlin extensions on Retrofit Call. enqueueCustom wraps two lambdas in an OnRetrofitCallback so
 * callers need not subclass it, and enqueueEmptyCallback sends a request whose result is
 * discarded.
 */
package com.pelridor.xchat_core.rxnet

import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

inline fun <reified T> Call<ServiceResult<T>>.enqueueCustom(
    noinline onSuccess: (response: T?, message: String) -> Unit,
    noinline onError: (code: Int, message: String) -> Unit = { i: Int, s: String -> }) {
    val callback = object : OnRetrofitCallback<T>() {
        override fun onSuccess(response: T?, message: String) = onSuccess(response, message)
        override fun onFail(code: Int, message: String) = onError(code, message)
    }
    enqueue(callback)
}

inline fun <reified T> Call<T>.enqueueEmptyCallback() {
    val emptyCallback = object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) {
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
        }

    }
    enqueue(emptyCallback)
}
