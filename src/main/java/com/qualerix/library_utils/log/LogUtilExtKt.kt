/*
 * Leveled logging extensions on any receiver all funnel into doLog, which checks the level's
 * console and file switches, runs the message and throwable lambdas, optionally captures the
 * caller's frame, formats the text and passes it to XLogProxy.logByLevel, with the receiver's
 * string as the tag.
 */
package com.qualerix.library_utils.log

fun doLog(
    logLevel: Int,
    tag: Any?,
    callback: () -> String?,
    throwable: () -> Throwable? = { null }
){
    // The lambdas run only after this check passes, so a disabled level never builds its message.
    val console = XLogProxy.isConsoleLog(logLevel)
    val logToFile = XLogProxy.isLogToFile(logLevel)
    if (!console && !logToFile) {
        return
    }
    val msg = callback()
    val throwable = throwable()
    // A null or empty message with no throwable logs nothing, but a throwable on its own still
    // logs.
    if (msg.isNullOrEmpty() && throwable == null) {
        return
    }
    var logPrintStackBean: LogPrintStackBean? = null
    // The caller's frame is captured only at or above the stack-trace threshold; below it, null is
    // passed on.
    if (logLevel >= LogUtil.stackTraceLogLevel.levelInt) {
        // stack depth used to locate the caller's frame
        logPrintStackBean = LogUtil.getLogStackTraceElement(5)
    }
    val text = LogUtil.msgForTextLog(msg, throwable)
    val tagText = tag?.toString() ?: LogUtil.TAG
    XLogProxy.logByLevel(logLevel, tagText, XLogProxy.getLogName(), logPrintStackBean, text)
}

/**
 * 打印日志 [LogLevel.DEBUG]
 */
fun Any.d(msg: () -> String?) {
    // A call with a single lambda resolves here, not to the defaulted overload, because Kotlin
    // prefers a candidate that needs no default arguments.
    doLog(3, this, msg) { null }
}

/**
 * 打印日志 [LogLevel.DEBUG]
 */
fun Any.d(msg: () -> String?, throwable: () -> Throwable? = { null }) {
    doLog(3, this, msg, throwable)
}

/**
 * 打印日志 [LogLevel.INFO]
 */
fun Any.i(msg: () -> String?) {
    doLog(4, this, msg) { null }
}

/**
 * 打印日志 [LogLevel.INFO]
 */
fun Any.i(msg: () -> String?, throwable: () -> Throwable? = { null }) {
    doLog(4, this, msg, throwable)
}

/**
 * 打印日志 [LogLevel.WARN]
 */
fun Any.w(msg: () -> String?) {
    doLog(5, this, msg) { null }
}

/**
 * 打印日志 [LogLevel.WARN]
 */
fun Any.w(msg: () -> String?, throwable: () -> Throwable? = { null }) {
    doLog(5, this, msg, throwable)
}

/**
 * 打印日志 [LogLevel.ERROR]
 */
fun Any.e(msg: () -> String?) {
    doLog(6, this, msg) { null }
}

/**
 * 打印日志 [LogLevel.ERROR]
 */
fun Any.e(msg: () -> String?, throwable: () -> Throwable? = { null }) {
    doLog(6, this, msg, throwable)
}

/**
 * 打印日志 [LogLevel.VERBOSE]
 */
fun Any.v(msg: () -> String?) {
    doLog(2, this, msg) { null }
}

/**
 * 打印日志 [LogLevel.VERBOSE]
 */
fun Any.v(msg: () -> String?, throwable: () -> Throwable? = { null }) {
    doLog(2, this, msg, throwable)
}
