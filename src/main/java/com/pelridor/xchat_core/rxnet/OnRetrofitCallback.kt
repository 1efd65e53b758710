/*
 * Turns a Retrofit response wrapped in ServiceResult into one of two abstract hooks: onSuccess for
 * a 2xx reply whose body reports success, and onFail with a code and message otherwise. Subclasses
 * implement only those hooks, and Retrofit calls onResponse or onFailure.
 */
package com.pelridor.xchat_core.rxnet

import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ViewUtils

abstract class OnRetrofitCallback<T> : Callback<ServiceResult<T>> {


    override fun onFailure(call: Call<ServiceResult<T>>, t: Throwable) {
        // Transport failures have no HTTP code, so -2 is used, and a localized network message
        // replaces a null exception message.
        onFail(RetrofitError.REQUEST_FAILURE_ERROR, t.message ?: ViewUtils.getString(R.string.network_error_text))
    }

    override fun onResponse(call: Call<ServiceResult<T>>, response: Response<ServiceResult<T>>) {
        if (response.raw().isSuccessful) {
            val result = response.body()
            if (result != null) {
                if (result.isSuccess) {
                    // If onSuccess itself throws, the exception is logged and onFail then runs
                    // with -3, so a handler can see both hooks fire.
                    try {
                        onSuccess(result.data, result.message)
                    } catch (e: Exception) {
                        val errorMsg = e.message ?: "OnRetrofitCallback onResponse is error"
                        LogUtil.i("OkHttpManager", errorMsg)
                        onFail(RetrofitError.REQUEST_SUCCESS_DEAL_WITH_ERROR, errorMsg)
                    }
                } else {
                    // For a server-side business failure, the server's own code and message pass
                    // through unchanged.
                    onFail(result.code, result.message)
                }
            } else {
                onFail(RetrofitError.RESPONSE_BODY_EMPTY_ERROR, ViewUtils.getString(R.string.return_data_error))
            }
        } else {
            val raw = response.raw()
            onFail(raw.code, raw.message);
        }
    }

    abstract fun onSuccess(response: T?, message: String)

    abstract fun onFail(code: Int, message: String)

}
