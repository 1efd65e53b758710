/*
 * Routes a text value to one of two static handlers on UserInfoModifyKtActivity$collect$1$1. Kind
 * 0 calls applyFirstText and any other kind calls applySecondText, each with the held activity,
 * and the handler's result is returned.
 */
package com.caltevio.mobile.ui.me.user.activity;

import kotlin.jvm.functions.Function1;

public final class ModifyInputHandler implements Function1 {
    public final int kind;
    public final UserInfoModifyKtActivity activity;

    public ModifyInputHandler(UserInfoModifyKtActivity userInfoModifyKtActivity, int i) {
        this.kind = i;
        this.activity = userInfoModifyKtActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        UserInfoModifyKtActivity userInfoModifyKtActivity = this.activity;
        // Anything other than a String or null fails this cast before either handler runs.
        String text = (String) obj;
        switch (i) {
            case 0:
                return UserInfoModifyKtActivity$collect$1$1.applyFirstText(userInfoModifyKtActivity, text);
            default:
                return UserInfoModifyKtActivity$collect$1$1.applySecondText(userInfoModifyKtActivity, text);
        }
    }
}
