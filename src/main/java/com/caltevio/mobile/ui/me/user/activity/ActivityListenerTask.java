/*
 * Runs one of two listener jobs for the held activity, picked by kind. Kind 0 treats the activity
 * as a UserInfoActivity and any other kind as a UserInfoStyleBActivity. Each branch passes
 * androidx.lifecycle.e.a of the activity and a new listener object to kotlinx.coroutines.b.k, then
 * returns Unit.
 */
package com.caltevio.mobile.ui.me.user.activity;

import com.caltevio.mobile.base.activity.BaseMvpActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityListenerTask implements Function0 {
    public final int kind;
    public final BaseMvpActivity activity;

    public ActivityListenerTask(BaseMvpActivity baseMvpActivity, int i) {
        this.kind = i;
        this.activity = baseMvpActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        BaseMvpActivity baseMvpActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        // The activity must be the type that matches the kind, or the cast throws
        // ClassCastException.
        switch (i) {
            case 0:
                UserInfoActivity userInfoActivity = (UserInfoActivity) baseMvpActivity;
                int i2 = UserInfoActivity.defaultValue;
                kotlinx.coroutines.b.k(androidx.lifecycle.e.a(userInfoActivity), null, null, new UserInfoActivity$setListener$5$1(userInfoActivity, null), 3);
                break;
            default:
                UserInfoStyleBActivity userInfoStyleBActivity = (UserInfoStyleBActivity) baseMvpActivity;
                int i3 = UserInfoStyleBActivity.DEFAULT_CODE;
                kotlinx.coroutines.b.k(androidx.lifecycle.e.a(userInfoStyleBActivity), null, null, new UserInfoStyleBActivity$setListener$4$1(userInfoStyleBActivity, null), 3);
                break;
        }
        return unit;
    }
}
