/*
 * Forwards each Int posted on the FlowBus key "KEY_IS_CAN_FREE_CALL" to the callback, observing
 * through the lifecycle owner; a null owner subscribes nothing.
 */
package com.netease.nim.uikit

import androidx.lifecycle.lifecycleScope
import com.pelridor.xchat_core.flow.FlowBus
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleOwner

class FlowEventHandler(lifecycleOwner: LifecycleOwner?,block:  FlowCallBack) {

    init{
        lifecycleOwner?.lifecycleScope?.launch {
            FlowBus.with<Int>("KEY_IS_CAN_FREE_CALL")
                .observe(lifecycleOwner){ key: Int->
                    block.callBack(key)
                }
        }
    }

    interface FlowCallBack{
        fun callBack(key:Int)
    }
}
