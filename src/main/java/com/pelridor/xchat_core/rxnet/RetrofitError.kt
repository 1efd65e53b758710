/*
 * Local onFail codes, negative so they differ from HTTP status codes.
 */
package com.pelridor.xchat_core.rxnet

object RetrofitError {
    const val RESPONSE_BODY_EMPTY_ERROR = -1
    const val REQUEST_FAILURE_ERROR = -2
    const val REQUEST_SUCCESS_DEAL_WITH_ERROR = -3
}
