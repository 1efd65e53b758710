package com.pelridor.xchat_core.translate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.uj

internal object LanguageResourceCoroutine {

    private val scope =
        CoroutineScope(Dispatchers.IO + uj.a())

    fun launch(block: suspend () -> Unit) {
        scope.launch { block() }
    }
}
