/*
 * Parses an HTML string into a Spanned on an IO thread and hands the result to the callback. When
 * no scope is passed, the work runs in a new MainScope that is not tied to any lifecycle.
 */
package com.pelridor.erban.libcommon.utils

import android.text.Html
import android.text.Spanned
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HtmlUtils {
    /**
     * 异步 Html.fromHtml(html)
     */
    @JvmStatic
    fun fromHtml(html: String, lifecycleScope: CoroutineScope?, callback: (spanned: Spanned) -> Unit) {
        (lifecycleScope ?: MainScope()).launch(Dispatchers.IO) {
            val spanned = Html.fromHtml(html)
            // The switch back to Main lets the callback work with views.
            withContext(Dispatchers.Main) { callback(spanned!!) }
        }
    }
}
