/*
 * Handles each ServiceResult<Boolean> emitted by the code-request flow. The result's success and
 * data are never read, so every emission dismisses the dialog, starts a countdown coroutine and
 * readies codeInput with the keyboard shown. It returns Unit so that collection can continue.
 */
package com.caltevio.mobile.ui.login.activity;

import androidx.lifecycle.e;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import unnamed.FlowCollector;

public final class VerifyCodeResultCollector implements FlowCollector {
    public final VerifyCodeActivity activity;

    public VerifyCodeResultCollector(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override // unnamed.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        ServiceResult<Boolean> it;
        it = ((ServiceResult<Boolean>) value);
        VerifyCodeActivity activity = this.activity;
        activity.getDialogManager().dismissDialog();
        // The new job is stored in countDownJob, which replaces any earlier reference there.
        activity.countDownJob = kotlinx.coroutines.b.k(e.a(activity), null, null, new VerifyCodeActivity$countDown$1(activity, null), 3);
        // Enabling comes before requestFocus, because a disabled view cannot take focus.
        activity.getBinding().codeInput.setEnabled(true);
        activity.getBinding().codeInput.requestFocus();
        activity.showKeyboard();
        return Unit.INSTANCE;
    }
}
