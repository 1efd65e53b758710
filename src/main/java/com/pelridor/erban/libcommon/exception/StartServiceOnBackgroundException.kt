/*
 * Another sealed-base subclass, distinguished only by type; message and cause pass through.
 */
package com.pelridor.erban.libcommon.exception

class StartServiceOnBackgroundException(message: String, cause: Throwable? = null) :
    BuglyRuntimeException(message, cause)
