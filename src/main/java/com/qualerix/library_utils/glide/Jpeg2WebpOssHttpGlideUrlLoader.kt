/*
 * Turns each UrlWrapper model into a LoadRequest by passing its URL through an optional rewrite
 * function. The request gets empty headers and a fetcher chosen by isDebuggable. Which models the
 * loader accepts is decided only by the handles check.
 */
package com.qualerix.library_utils.glide

import com.qualerix.library_utils.log.LogUtil
import unnamed.BaseGlideUrlLoader
import unnamed.HeadersBuilder
import unnamed.HttpDataFetcher
import unnamed.LazyHeaders
import unnamed.LoadOptions
import unnamed.LoadRequest
import unnamed.ModelCache
import unnamed.ModelLoader
import unnamed.UrlWrapper

open class Jpeg2WebpOssHttpGlideUrlLoader(
    concreteLoader: ModelLoader,
    val modelCache: ModelCache,
    val transformUrlFunc: ((String) -> String)? = null,
    val ignoreHandlesGlideUrlFunc: ((String) -> Boolean)? = null,
    val isDebuggable: Boolean = false
) : BaseGlideUrlLoader(modelCache) {

    companion object {
        const val TAG = "Jpeg2WebpOssHttpGlideUrlLoader"
    }

    override fun buildLoadData(originalGlideUrl: UrlWrapper, width: Int, height: Int, options: LoadOptions): LoadRequest {
        val url = originalGlideUrl.url
        val newUrl = transformUrlFunc?.invoke(url) ?: url
        val builder = HeadersBuilder()
        // A new HeadersBuilder starts empty, so headers on the incoming UrlWrapper are dropped and
        // the fetcher sees only newUrl.
        val modifiedGlideUrl = UrlWrapper(newUrl, LazyHeaders(builder.headers))
        LogUtil.d(TAG, "newUrl:$newUrl, width:$width, height:$height, isDebuggable: $isDebuggable")
        // When isDebuggable is true, DebugDataFetcher is used instead of HttpDataFetcher. Both
        // fetchers receive the same wrapped URL and the same 20000 argument.
        return LoadRequest(modifiedGlideUrl, if (isDebuggable) {
            DebugDataFetcher(modifiedGlideUrl, 20000)
        } else {
            HttpDataFetcher(modifiedGlideUrl, 20000)
        })
    }

    // Only URLs accepted by ignoreHandlesGlideUrlFunc are handled; without it nothing is.
    override fun handles(model: UrlWrapper): Boolean {
        return ignoreHandlesGlideUrlFunc?.invoke(model.url) ?: false
    }
}
