/*
 * Maps the three VerifyCodeStepCallbacks steps onto VerifyCodeActivity. prepare starts the
 * countdown and readies contentEdit for typing, release resets the countdown and closes the
 * screen, and reset requests a new code for the activity's stored country code and phone number.
 */
package com.caltevio.mobile.ui.login.activity;

import unnamed.VerifyCodeStepCallbacks;

public final class VerifyCodeCallback implements VerifyCodeStepCallbacks {

    public final VerifyCodeActivity activity;

    public VerifyCodeCallback(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void prepare() {
        VerifyCodeActivity activity = this.activity;
        activity.countDown();
        // The field is enabled before requestFocus, because a disabled view cannot take focus.
        activity.getBinding().contentEdit.setEnabled(true);
        activity.getBinding().contentEdit.requestFocus();
        activity.showKeyboard();
    }

    @Override
    public final void release() {
        VerifyCodeActivity activity = this.activity;
        // The countdown is reset before finish, while the activity is still alive.
        activity.resetCountDown();
        activity.finish();
    }

    @Override
    public final void reset() {
        VerifyCodeActivity activity = this.activity;
        activity.getViewModel().getCode(activity.getCountryCode(), activity.getPhoneNumber());
    }
}
