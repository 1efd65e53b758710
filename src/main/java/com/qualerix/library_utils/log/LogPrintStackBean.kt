/*
 * Holds one stack frame's class, file, method and line number for log output.
 */
package com.qualerix.library_utils.log

data class LogPrintStackBean(val className: String?, val fileName: String?, val methodName: String?, val lineNumber: Int)
