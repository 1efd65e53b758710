/*
 * Coroutine helpers that launch work in viewModelScope, so the work is cancelled along with the
 * ViewModel.
 */
package com.pelridor.xchat_core.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelridor.xchat_framework.http_image.result.ServiceResult

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun <T> ViewModel.apiCall(
    block: suspend CoroutineScope.() -> ServiceResult<T>,
    onResult: (ServiceResult<T>) -> Unit,
    onComplete: (() -> Unit)? = null
) {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            val result: ServiceResult<T> = try {
                block()
            } catch (e: CancellationException) {
                // Rethrowing cancellation skips onResult, but the finally block still runs
                // onComplete.
                throw e
            } catch (e: Exception) {
                // Any exception from block other than cancellation is delivered through onResult as
                // an error result instead of propagating.
                ServiceResult.error(e)
            }
            // onResult is called on the IO dispatcher, so any UI update inside it needs a switch
            // to Main.
            onResult(result)
        } finally {
            // Runs after onResult, and also when onResult or block throws.
            onComplete?.invoke()
        }
    }
}

fun ViewModel.switchIO(block: suspend CoroutineScope.() -> Unit) {
    viewModelScope.launch(Dispatchers.IO) { block() }
}

fun ViewModel.switchMain(block: suspend CoroutineScope.() -> Unit) {
    viewModelScope.launch(Dispatchers.Main) { block() }
}
