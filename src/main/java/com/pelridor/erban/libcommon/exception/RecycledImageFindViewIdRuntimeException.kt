/*
 * Sealed-base subclass that forwards its message and optional cause unchanged.
 */
package com.pelridor.erban.libcommon.exception

class RecycledImageFindViewIdRuntimeException(message: String, cause: Throwable? = null) :
    BuglyRuntimeException(message, cause)
