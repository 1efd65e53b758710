/*
 * Takes an Integer, only casting it and never using its value, and when the RechargeAdView is
 * visible and a lifecycle scope is found for it, hands RechargeAdView$registerCloseEvent$1$2$1 to
 * kotlinx.coroutines.b.k on that scope.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.LifecycleBoundScope;
import unnamed.ViewUtils;

public final class RechargeAdCloseHandler implements Function1 {
    public final RechargeAdView adView;

    public RechargeAdCloseHandler(RechargeAdView rechargeAdView) {
        this.adView = rechargeAdView;
    }

    @Override
    public final Object invoke(Object value) {
        ((Integer) value).intValue();
        int defaultValue = RechargeAdView.DEFAULT_VALUE;
        // getVisibility() of 0 is View.VISIBLE, so a hidden or gone ad does nothing.
        if (this.adView.getVisibility() == 0) {
            RechargeAdView rechargeAdView = this.adView;
            LifecycleBoundScope scope = ViewUtils.findLifecycleScope(rechargeAdView);
            if (scope != null) {
                kotlinx.coroutines.b.k(scope, null, null, new RechargeAdView$registerCloseEvent$1$2$1(rechargeAdView, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
