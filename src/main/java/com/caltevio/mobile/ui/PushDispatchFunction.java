/*
 * Adapts one of two MainActivity push handlers to a one-argument Kotlin function. Type 0 casts the
 * value to NewAnchorTaskDailyProgressPushBean and any other type to NewAnchorTaskEndRemindBean, so
 * a value of the wrong type throws ClassCastException.
 */
package com.caltevio.mobile.ui;

import com.pelridor.xchat_core.user.bean.NewAnchorTaskDailyProgressPushBean;
import com.pelridor.xchat_core.user.bean.NewAnchorTaskEndRemindBean;

import kotlin.jvm.functions.Function1;

public final class PushDispatchFunction implements Function1 {
    public final int type;

    public PushDispatchFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object value) {
        switch (type) {
            case 0:
                return MainActivity$flowEvent$2$17.invokeSuspend$lambda$0((NewAnchorTaskDailyProgressPushBean) value);
            default:
                return MainActivity$flowEvent$2$18.invokeSuspend$lambda$0((NewAnchorTaskEndRemindBean) value);
        }
    }
}
