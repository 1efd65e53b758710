/*
 * Adds no behaviour; it only passes message and cause to the sealed base.
 */
package com.pelridor.erban.libcommon.exception

class RecycledImageRuntimeException(message: String, cause: Throwable? = null) :
    BuglyRuntimeException(message, cause)
