package com.caltevio.mobile.test

import com.pelridor.xchat_framework.util.util.Json

/**
 * The IM messages kept for the message dialog: the list it opens with, and its clearing.
 */
object IMMessageWatcherTest {
    private val messages = mutableListOf<Json>()

    /** A copy of the kept messages, newest first. */
    @JvmStatic
    fun getMessages(): MutableList<Json> = synchronized(messages) { messages.toMutableList() }

    @JvmStatic
    fun clear() = synchronized(messages) { messages.clear() }
}
