package com.pelridor.xchat_core.mvi.coroutine

/**
 * The answer envelope that [BaseViewModel.asyncWithData] reads: the server's code (200 is
 * success), its message and the data.
 */
class HttpModel<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
