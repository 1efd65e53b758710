package com.caltevio.mobile.ui.login.activity;

import kotlin.reflect.KProperty;
import androidx.lifecycle.e;

import com.caltevio.mobile.ui.login.SmsCodeViewModel;

import unnamed.LifecycleCallbacks2;

/**
 * Bridges lifecycle callbacks to the verify-code screen actions.
 */
public final class VerifyCodeCallback implements LifecycleCallbacks2 {

    public final VerifyCodeActivity activity;

    public VerifyCodeCallback(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void prepare() {
        KProperty[] delegatedProperties = VerifyCodeActivity.delegatedProperties;
        VerifyCodeActivity activity = this.activity;
        activity.countDownJob = kotlinx.coroutines.b.k(e.a(activity), null, null, new VerifyCodeActivity$countDown$1(activity, null), 3);
        activity.getBinding().codeInput.setEnabled(true);
        activity.getBinding().codeInput.requestFocus();
        activity.showKeyboard();
    }

    @Override
    public final void release() {
        KProperty[] delegatedProperties = VerifyCodeActivity.delegatedProperties;
        VerifyCodeActivity activity = this.activity;
        activity.resetCountDown();
        activity.finish();
    }

    @Override
    public final void reset() {
        KProperty[] delegatedProperties = VerifyCodeActivity.delegatedProperties;
        VerifyCodeActivity activity = this.activity;
        ((SmsCodeViewModel) activity.viewModel.getValue()).getCode(activity.countryCode, activity.phoneNumber);
    }
}
