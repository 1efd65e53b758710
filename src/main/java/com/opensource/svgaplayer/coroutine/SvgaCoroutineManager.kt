/*
 * Runs suspend blocks as coroutines in one shared scope, whose supervisor job keeps each launch's
 * failure from cancelling the others. Work goes to the caller's thread pool once setThreadPool has
 * been called, and to Dispatchers.IO before that. Uncaught errors reach a handler that logs them.
 */
package com.opensource.svgaplayer.coroutine

import java.util.concurrent.ThreadPoolExecutor
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import log.Logger

object SvgaCoroutineManager {
    private var dispatcher: ExecutorCoroutineDispatcher? = null

    private val supervisorJob = SupervisorJob()

    private val exceptionHandler = ExceptionLoggingHandler()

    private val scope = CoroutineScope(supervisorJob)

    @JvmStatic
    fun setThreadPool(threadPoolExecutor: ThreadPoolExecutor) {
        // Replaces any earlier dispatcher; coroutines already launched keep their old one, and
        // only later launches use this pool.
        dispatcher = threadPoolExecutor.asCoroutineDispatcher()
    }

    fun launchIo(
        handler: CoroutineExceptionHandler = exceptionHandler,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // Each launch is a child of the shared supervisor job, so one failure does not cancel others
        val context = (dispatcher ?: Dispatchers.IO) + handler
        // The handler is in each launch's own context, so an exception thrown by block is reported
        // to it.
        return scope.launch(context) {
            block()
        }
    }

    private class ExceptionLoggingHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Define what you want to do with coroutine's uncaught exceptions
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            Logger.log(
                "SvgaCoroutineManager",
                "coroutineContext $context, error msg : ${exception.message}"
            )
            // The log line carries only the message, so the full stack trace is printed
            // separately.
            exception.printStackTrace()
        }
    }
}
