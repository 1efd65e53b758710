package com.qualerix.library_utils.glide

import okhttp3.Call
import unnamed.HeadersBuilder
import unnamed.HttpDataFetcher
import unnamed.LazyHeaders
import unnamed.LoadOptions
import unnamed.LoadRequest
import unnamed.OkHttpStreamFetcher
import unnamed.UrlWrapper

class AppOkHttpUrlLoader(
    private val transformUrl: ((String) -> String)? = null,
    private val ignoreHandlesGlideUrlFunc: ((String) -> Boolean)? = null,
    client: Call.Factory
) : OkHttpStreamFetcher(client) {

    companion object {
        const val TAG = "AppOkHttpUrlLoader"
    }

    /**
     * Every handled request is rebuilt from scratch: the URL passes through transformUrl when one
     * is set, and the result carries a fresh header set.
     */
    override fun buildLoadData(originalGlideUrl: UrlWrapper, width: Int, height: Int, options: LoadOptions): LoadRequest {
        val url = originalGlideUrl.url
        val newUrl = transformUrl?.invoke(url) ?: url
        val builder = HeadersBuilder()
        // Headers come from a new empty HeadersBuilder, so none from the incoming UrlWrapper carry
        // over; with no transformUrl, newUrl is the original URL.
        val modifiedGlideUrl = UrlWrapper(newUrl, LazyHeaders(builder.headers))
        // The fetcher is built with 20000, the same value both fetchers in the other loader
        // receive.
        return LoadRequest(modifiedGlideUrl, HttpDataFetcher(modifiedGlideUrl, 20000))
    }

    // Only URLs accepted by ignoreHandlesGlideUrlFunc are handled; without it nothing is.
    override fun handles(model: UrlWrapper): Boolean {
        return ignoreHandlesGlideUrlFunc?.invoke(model.url) ?: false
    }
}
