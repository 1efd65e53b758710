/*
 * Adapts AnchorReviewHelper$onRobotReviewCallEnded$1.c to a Function1. The single argument is cast
 * to AnchorReviewInitInfo and the call's result is returned.
 */
package com.caltevio.mobile.ui.review;

import com.pelridor.xchat_core.user.bean.AnchorReviewInitInfo;

import kotlin.jvm.functions.Function1;

public final class AnchorReviewCallEndedHandler implements Function1 {
    @Override
    public final Object invoke(Object o) {
        return AnchorReviewHelper$onRobotReviewCallEnded$1.c((AnchorReviewInitInfo) o);
    }
}
