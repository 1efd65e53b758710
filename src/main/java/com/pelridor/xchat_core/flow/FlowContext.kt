package com.pelridor.xchat_core.flow

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object FlowContext {

    /**
     * Sent by send(key) as an Int marker when a key carries no payload.
     */
    const val DEFAULT_VALUE = -10001

    /**
     * 进行事件的发送
     * @param key String
     * @param data T?
     * @param delay Long
     * @return Job
     */
    @JvmStatic
    @JvmOverloads
    fun <T> send(key: String, data: T?, delay: Long = 0): Job {
        // Each call builds a fresh MainScope, so the send runs on the main dispatcher and no two
        // sends share a scope; cancelling the returned Job before the delay ends stops the send.
        val cancelable = MainScope().launch {
            if (delay > 0) {
                delay(delay)
            }
            FlowBus.with<T?>(key).send(data)
            // the scope is only used for this one send
            cancel()
        }
        return cancelable
    }

    /**
     * 进行事件的发送
     * @param key String
     * @param data T?
     * @param delay Long
     * @param block Function0<Unit>? runs after the delay, before sending
     * @return Job
     */
    @JvmStatic
    fun <T> send(key: String, data: T?, delay: Long, block: (() -> Unit)? = null): Job {
        val cancelable = MainScope().launch {
            if (delay > 0) {
                delay(delay)
            }
            // The block runs on the main thread after the delay, so it sees state as of send time,
            // not call time.
            block?.invoke()
            FlowBus.with<T?>(key).send(data)
            // Cancelling the scope ends its Job once the send has returned.
            cancel()
        }
        return cancelable
    }

    @JvmStatic
    fun <T> sendAutoCancel(key: String, data: T?): Job {
        val cancelable = MainScope().launch {
            FlowBus.with<T?>(key).send(data)
            cancel()
        }
        return cancelable
    }

    /**
     * Sends DEFAULT_VALUE under the given key.
     */
    @JvmStatic
    fun send(key: String): Job {
        val cancelable = MainScope().launch {
            FlowBus.with<Int>(key).send(DEFAULT_VALUE)
            cancel()
        }
        return cancelable
    }
}
