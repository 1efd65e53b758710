package com.pelridor.xchat_core.utils

import com.pelridor.xchat_core.flow.send

/**
 * Posts an event on the app's bus (FlowBus): the key is the event's class name, so whoever
 * observes that key gets it.
 */
object EventBusUtil {
    @JvmStatic
    fun post(event: Any) {
        send(event.javaClass.name, event)
    }
}
