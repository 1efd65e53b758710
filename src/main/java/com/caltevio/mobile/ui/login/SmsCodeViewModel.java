/*
 * Sends SMS code requests and code confirmations. Each method passes this view model and its
 * string arguments to a block run through BaseViewModel.launch, and returns nothing to the caller.
 */
package com.caltevio.mobile.ui.login;

import kotlinx.coroutines.flow.b0;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.CharProgressionUtils;

public final class SmsCodeViewModel extends BaseViewModel {
    public final b0 codeFlow = CharProgressionUtils.newSharedFlow(0, 7, null);
    public final b0 bindCodeFlow = CharProgressionUtils.newSharedFlow(0, 7, null);

    public final void getCode(String str, String str2) {
        launch(new SmsCodeViewModel$getCode$1(this, str, str2, null));
    }

    public final void getCodeBind(String str, String str2) {
        launch(new SmsCodeViewModel$getCodeBind$1(this, str, str2, null));
    }

    public final void smsCodeConfirm(String str, String str2, String str3) {
        launch(new SmsCodeViewModel$smsCodeConfirm$1(this, str, str2, str3, null));
    }
}
