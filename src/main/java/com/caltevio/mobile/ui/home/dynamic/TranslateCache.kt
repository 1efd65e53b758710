package com.caltevio.mobile.ui.home.dynamic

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
}
