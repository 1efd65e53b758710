/*
 * Adapts one of two MainActivity lambdas to a no-argument Kotlin function. Type 0 calls the
 * flowEvent lambda and every other type the weekly premium popup lambda, each with the held
 * activity, and returns its result.
 */
package com.caltevio.mobile.ui;

import kotlin.jvm.functions.Function0;

public final class MainActivityDispatchFunction implements Function0 {
    public final int type;
    public final MainActivity activity;

    public MainActivityDispatchFunction(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return MainActivity$flowEvent$2$9.invokeSuspend$lambda$0(this.activity);
            default:
                return MainActivity$handleWeeklyPremiumPopups$1$1.invokeSuspend$lambda$0(this.activity);
        }
    }
}
