/*
 * Sends 2 on the recharge-result FlowBus channel.
 */
package com.caltevio.mobile

import com.pelridor.xchat_core.flow.FlowBus

/**
 * 发送充值结果事件
 */
suspend fun notifyRechargeResult() {
    FlowBus.with<Int>("KEY_RECHARGE_RESULT").send(2)
}
