/*
 * Runs fire-and-forget suspend blocks on the IO dispatcher; the supervisor job keeps one failing
 * block from cancelling the others.
 */
package com.pelridor.xchat_core.translate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob

internal object LanguageResourceCoroutine {

    private val scope =
        CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun launch(block: suspend () -> Unit) {
        scope.launch { block() }
    }
}
