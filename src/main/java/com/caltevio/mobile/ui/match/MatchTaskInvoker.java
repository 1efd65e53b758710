/*
 * Function0 that picks one of two static helpers by constructor. The (helper, activity) order sets
 * mode 0, and invoke then calls GuildMatchHelper$handleData$1$2$1.c. The (activity, helper) order
 * sets mode 1, which calls d. Either way it returns that call's result.
 */
package com.caltevio.mobile.ui.match;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

public final class MatchTaskInvoker implements Function0 {
    /**
     * Only the constructor argument order sets mode, so swapping the arguments changes which
     * helper runs.
     */
    public final int mode;
    public final GuildMatchHelper helper;
    public final FragmentActivity activity;

    public MatchTaskInvoker(GuildMatchHelper helper, FragmentActivity activity) {
        this.mode = 0;
        this.helper = helper;
        this.activity = activity;
    }

    public MatchTaskInvoker(FragmentActivity activity, GuildMatchHelper helper) {
        this.mode = 1;
        this.activity = activity;
        this.helper = helper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return GuildMatchHelper$handleData$1$2$1.c(this.activity, this.helper);
            default:
                return GuildMatchHelper$handleData$1$2$1.d(this.activity, this.helper);
        }


    }
}
