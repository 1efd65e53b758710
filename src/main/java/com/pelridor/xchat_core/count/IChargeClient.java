package com.pelridor.xchat_core.count;

import unnamed.NotifyClientListener;

/**
 * <p>  充值监听 </p>
 *
 */
public interface IChargeClient extends NotifyClientListener {

    /**
     * Key under which charge notifications are dispatched; the interface method of the same name
     * receives them.
     */
    String chargeAction = "chargeAction";

    /**
     * 充值 动作通知
     *
     * @param action
     */
    String chargeAction(String action);
}
