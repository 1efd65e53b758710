/*
 * Sealed Exception base; any subclass must sit in this package and module.
 */
package com.pelridor.erban.libcommon.exception

sealed class BuglyRuntimeException(message: String, cause: Throwable? = null) :
    Exception(message, cause)
