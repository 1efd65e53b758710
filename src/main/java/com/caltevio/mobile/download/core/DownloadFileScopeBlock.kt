/*
 * Captures one download request's arguments in a suspend (CoroutineScope) -> Unit object, so the
 * request can be handed over as a coroutine block.
 */
package com.caltevio.mobile.download.core

import kotlinx.coroutines.CoroutineScope

private class DownloadFileScopeBlock(private val type:Int,private val url:String,
                                     private val path:String,private val name:String?,
                                     private val callback: DownloadListener): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Ignores the given scope and forwards the stored arguments unchanged, including a null
        // name.
        DownLoadManager.download(type, url, path, name, callback)
    }
}
