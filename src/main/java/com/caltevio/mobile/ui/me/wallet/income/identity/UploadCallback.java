/*
 * Runs when an identity upload finishes and receives its success flag. It clears the activity's
 * uploadInProgress flag and dismisses the activity's dialog. On success it also starts
 * IdentityActivity$onUpload$1$1 through b.k with e.a(activity). It then shows a VerifyResultDialog
 * for the result and sets the label of the continue button.
 */
package com.caltevio.mobile.ui.me.wallet.income.identity;

import androidx.lifecycle.e;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.b;

import unnamed.DialogManager;
import unnamed.DispatchLambda;
import unnamed.PopupInfo;
import unnamed.VerifyResultDialog;

public final class UploadCallback implements Function1 {
    public final IdentityActivity activity;

    public UploadCallback(IdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a non-null Boolean; anything else fails at the cast or at the
        // unboxing.
        boolean success = (Boolean) o;
        IdentityActivity identityActivity = activity;
        boolean darkMode = false;
        identityActivity.uploadInProgress = false;
        DialogManager dialogManager = identityActivity.getDialogManager();
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
        if (success) {
            b.k(e.a(identityActivity), null, null, new IdentityActivity$onUpload$1$1(null), 3);
        }
        int defaultMode = VerifyResultDialog.DEFAULT_MODE;
        boolean verifyForLive = identityActivity.verifyForLive;
        DispatchLambda onAction = new DispatchLambda(identityActivity, 11);
        VerifyResultDialog resultDialog = new VerifyResultDialog(identityActivity, success, verifyForLive, onAction);
        PopupInfo popupInfo = new PopupInfo();
        // follow the system night mode
        popupInfo.isDarkTheme = (identityActivity.getResources().getConfiguration().uiMode & 0x30) == 32 ? true : darkMode;
        popupInfo.animStyle = -1;
        resultDialog.popupInfo = popupInfo;
        resultDialog.show();
        if (!success) {
            identityActivity.getViewBinding().continueButton.setText(identityActivity.getString(com.caltevio.mobile.R.string.continue_verify));
        } else {
            identityActivity.getViewBinding().continueButton.setText(identityActivity.getString(com.caltevio.mobile.R.string.continue_withdraw));
        }
        return Unit.INSTANCE;
    }
}
