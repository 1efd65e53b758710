/*
 * Thread-safe counter: capture a value, and isCurrent later tells whether any invalidate happened
 * since.
 */
package com.pelridor.xchat_core.translate

import java.util.concurrent.atomic.AtomicLong

internal class LanguageResourceGeneration {

    private val value = AtomicLong(0)

    fun capture(): Long {
        return value.get()
    }

    fun invalidate() {
        value.incrementAndGet()
    }

    fun isCurrent(expected: Long): Boolean {
        return expected == value.get()
    }
}
