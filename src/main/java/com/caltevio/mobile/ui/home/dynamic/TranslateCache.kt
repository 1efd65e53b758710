package com.caltevio.mobile.ui.home.dynamic

import com.pelridor.xchat_core.manager.translate.TranslateHelper
import unnamed.TranslateEntry

internal class TranslateCache : LinkedHashMap<Long, TranslateEntry>(
    200,
    0.75f,
    true
) {
    override fun removeEldestEntry(
        eldest: MutableMap.MutableEntry<Long, TranslateEntry>?
    ): Boolean {
        // With access order on, each get moves an entry to the end, so the least recently read
        // entry is dropped once size passes 200.
        return size > 200
    }

    /**
     * The translations of the feed's posts, by post id, shared by the list and its adapter: a
     * shown translation is an entry with expanded true.
     */
    companion object {
        private val cache = TranslateCache()

        @JvmStatic
        fun isShowing(id: Long): Boolean = cache[id]?.expanded == true

        @JvmStatic
        fun isTranslated(id: Long): Boolean = isShowing(id)

        @JvmStatic
        fun hide(id: Long) {
            cache[id]?.let {
                it.expanded = false
                it.cancelCount++
            }
        }

        /** Shows a translation fetched before; false when there is none to show. */
        @JvmStatic
        fun showIfCached(id: Long): Boolean {
            val entry = cache[id]?.takeIf { it.content.isNotBlank() } ?: return false
            entry.expanded = true
            return true
        }

        @JvmStatic
        fun getTranslation(id: Long): String? = cache[id]?.content

        /** Stores a fetched translation and shows it. */
        @JvmStatic
        fun put(id: Long, content: String) {
            cache[id] = TranslateEntry(content, true, cache[id]?.cancelCount ?: 0)
        }

        /** Whether tapping translate may request one (the user's translate setting). */
        @JvmStatic
        fun isTranslateEnabled(): Boolean = TranslateHelper.checkClickTranslate()
    }
}
