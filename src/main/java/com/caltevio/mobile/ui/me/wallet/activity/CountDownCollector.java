/*
 * Flow collector for the phone binding screen that reacts to each service result the same way,
 * whatever its content. It cancels the activity's running countdown job, starts a new countdown
 * coroutine in the activity's lifecycle scope, and dismisses the loading dialog.
 */
package com.caltevio.mobile.ui.me.wallet.activity;

import androidx.lifecycle.e;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import kotlin.Unit;

import kotlinx.coroutines.b;
import kotlinx.coroutines.j;

import unnamed.AdvertisingIdChecker;
import kotlin.coroutines.Continuation;
import unnamed.FlowCollector;

public final class CountDownCollector implements FlowCollector {
    public final BinderPhoneActivity activity;

    public CountDownCollector(BinderPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ServiceResult result = (ServiceResult) value;
        AdvertisingIdChecker checker = BinderPhoneActivity.advertisingIdChecker;
        BinderPhoneActivity activity = this.activity;
        j countDownJob = activity.countDownJob;
        // Cancelling first keeps at most one countdown running, because each emitted result
        // replaces countDownJob with a fresh one.
        if (countDownJob != null) {
            countDownJob.cancel(null);
        }

        // Restart the countdown after each result.
        activity.countDownJob = b.k(e.a(activity), null, null, new BinderPhoneActivity$countDown$1(activity, null), 3);
        // The loading dialog is closed only after the new countdown is launched, whether or not
        // the result was a success.
        activity.getDialogManager().dismissLoadingDialog();
        return Unit.INSTANCE;
    }
}
