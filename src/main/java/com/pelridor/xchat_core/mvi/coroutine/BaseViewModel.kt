/*
 * Runs network calls for view models as coroutines on viewModelScope and reports outcomes through
 * two shared flows. The request helpers run a call on the IO dispatcher. When the code is not 200,
 * they then set isError and toast the message on the main thread. launch waits for everything its
 * block started, turns a set isError into a null on error, and emits 200 on finally. Throwables
 * that reach the handler go to error.
 */
package com.pelridor.xchat_core.mvi.coroutine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import unnamed.DensityUtils

abstract class BaseViewModel : ViewModel() {
    /**
     * Set on the main thread by any helper that sees a non-200 code. Only checkResult reads and
     * clears it, so a flag set under async stays until a later launch finishes.
     */
    private var isError = false
    /**
     * With no replay or buffer, emit suspends until current collectors take the value. A value
     * emitted with no collector is lost.
     */
    private val mError = MutableSharedFlow<Throwable?>()
    private val mFinally = MutableSharedFlow<Int?>()

    val error: MutableSharedFlow<Throwable?>
        get() = mError

    val finally: MutableSharedFlow<Int?>
        get() = mFinally

    companion object {
        const val TAG = "------OkHttpManager------"
    }


    /**
     * A null on error means a request got a non-200 code, as opposed to a thrown exception.
     */
    private fun checkResult() {
        viewModelScope.launch {
            if (isError)
                error.emit(null)
            isError = false
        }
    }

    private fun coroutineContext(): CoroutineContext {
        // Requests run as children of viewModelScope, so they are cancelled when the view model is
        // cleared; its SupervisorJob keeps a failure in one request from cancelling the scope or
        // sibling requests. The handler only sees exceptions from launch-style roots, not from async.
        return CoroutineExceptionHandler { _, throwable ->
            viewModelScope.launch {
                mError.emit(throwable)
                // A null message skips only the log line, since the throwable was already emitted.
                LogUtil.e("$TAG ----error happened---- ${throwable.message ?: return@launch}")
            }
        }
    }

    /**
     * 异步执行请求，结果码非200时提示错误
     */
    fun <T> async(block: suspend CoroutineScope.() -> ServiceResult<T>?): Deferred<ServiceResult<T>?> {
        return viewModelScope.async(
            context = coroutineContext(),
        ) {
            // A null from the block gives a null Deferred value and no finally emission.
            val result: ServiceResult<T> = block() ?: return@async null
            // The toast runs in a child of the async, so the Deferred completes only after it. It
            // is dispatched, so finally may be emitted before isError is set.
            launch(Dispatchers.Main) {
                if (result.code != 200) {
                    isError = true
                    DensityUtils.showToast(result.message)
                }
            }
            val data: ServiceResult<T> = result
            finally.emit(200)
            data
        }
    }

    /**
     * 异步执行请求，只取data
     */
    fun <T> asyncWithData(block: suspend CoroutineScope.() -> HttpModel<T>?): Deferred<T?> {
        return viewModelScope.async(context = coroutineContext()) {
            val result = block() ?: return@async null
            launch(Dispatchers.Main) {
                if (result.code != 200) {
                    isError = true
                    DensityUtils.showToast(result.msg)
                }
            }
            // Data is returned even when the code is not 200.
            val data: T? = result.data
            finally.emit(200)
            data
        }
    }

    /**
     * 普通协程
     * 在主线程启动协程
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(
            context = coroutineContext()
        ) {
            // coroutineScope returns only after every coroutine started in block ends, so isError
            // is final before checkResult runs. If block throws, checkResult and finally are
            // skipped.
            coroutineScope(block)
            checkResult()
            finally.emit(200)
        }
    }

    /**
     * 泛型ServiceResult<T>请求
     */
    suspend fun <T : Any?> request(
        showErrorMsg: Boolean = true,
        call: suspend () -> ServiceResult<T>
    ): ServiceResult<T> {
        return withContext(Dispatchers.IO) {
            val response = call()
            // withContext waits for this child, so isError is set before request returns. The flag
            // is set even when showErrorMsg is false.
            launch(Dispatchers.Main) {
                if (response.code != 200) {
                    isError = true
                    if (showErrorMsg)
                        DensityUtils.showToast(response.message)
                }
            }
            response
        }
    }

    /**
     * 泛型ServiceResult<T>请求
     */
    suspend fun <T : Any?> requestNew(
        showErrorMsg: Boolean = true,
        call: suspend () -> ServiceResult<T>
    ): ServiceResult<T> {
        return withContext(Dispatchers.IO) {
            // Exceptions become a result instead of propagating. A 404 HttpException gives code
            // 404 and a toast of its message, and any other exception gives code 500.
            val result = try {
                call()
            } catch (e: Exception) {
                ServiceResult<T>().apply {
                    if (e is HttpException) {
                        code = (e as HttpException).code()
                        this.message = (e as HttpException).message()
                    } else {
                        code = 500
                        this.message = e.message ?: ""
                    }
                }
            }
            launch(Dispatchers.Main) {
                if (result.code != 200) {
                    isError = true
                    if (showErrorMsg)
                        DensityUtils.showToast(result.message)
                }
            }
            result
        }
    }

    /**
     * 泛型ServiceResult<T>请求 只取data
     */
    suspend fun <T : Any?> requestWithData(
        showErrorMsg: Boolean = true,
        call: suspend () -> ServiceResult<T>
    ): T {
        return withContext(Dispatchers.IO) {
            val response = call()
            launch(Dispatchers.Main) {
                if (response.code != 200) {
                    isError = true
                    if (showErrorMsg)
                        DensityUtils.showToast(response.message)
                }
            }
            response.data
        }
    }

    /**
     * get service
     * @param service
     * @return Api
     */
    open fun <T : Any> getService(service: Class<T>): T = RxNet.create(service)

}
