/*
 * Shared login flow for the account screens. When the auth core reports a login, onLogin tags
 * crash reports, analytics, AppsFlyer and the NIM kit with the uid. If the event's page type
 * equals this screen's getLoginPageType(), it then asks the presenter to check the account. The
 * presenter's answer comes back through onAccountCheckSuccess or onAccountCheckFailed, which close
 * the dialog and pick the next screen. Login events for another page type just close this screen.
 */
package com.caltevio.mobile.ui.login.activity;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;

import com.netease.nim.uikit.NimUIKit;
import com.caltevio.mobile.base.activity.BaseMvpActivity;
import com.caltevio.mobile.presenter.login.AccountCheckPresenter;
import com.caltevio.mobile.ui.MainActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.manager.appsflyer.AppsFlyerUtil;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import unnamed.AccountCheckView;
import unnamed.BannedWordChecker;
import unnamed.CacheHolder;
import unnamed.CoreEvent;
import unnamed.ServiceLocator;
import unnamed.StringFormatUtils;
import unnamed.ToastUtils;

public abstract class BaseCertMvpActivity<V extends AccountCheckView, P extends AccountCheckPresenter<V>>
        extends BaseMvpActivity<V, P> implements AccountCheckView {

    // Hook called after a failed login has been reported
    public void onAuthRetry() {

    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo) {
        String currentUid = String.valueOf(accountInfo.getUid());
        ArrayMap cache = CacheHolder.cache;
        ((BannedWordChecker) ServiceLocator.getCore(BannedWordChecker.class)).checkBanned(true);
        CrashReport.setUserId(this, currentUid);
        FirebaseStatisticManager.setUserId(currentUid);
        AppsFlyerUtil.setCustomerUserId(currentUid);
        NimUIKit.setAccount(currentUid);

        // Only the screen whose type matches the event carries on with the flow; every other one
        // dismisses its dialog and finishes.
        if (accountInfo.getPageType() == getLoginPageType()) {
            String loginType = accountInfo.getLoginType();
            FirebaseStatisticManager.onFirebaseEvent(loginType);
            // Page type 4 also shows the server's new-register tip when it is non-empty.
            if (accountInfo.getPageType() == 4 && StringFormatUtils.isNotEmpty(accountInfo.getNewRegisterTip())) {
                ToastUtils.showToast(0, accountInfo.getNewRegisterTip());
            }
            getMvpPresenter().checkAccount(accountInfo);
        } else {
            getDialogManager().dismiss();
            finish();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginFail(String str) {
        // On page type 1 a failure only opens LoginActivity: there is no dialog dismissal, no
        // toast and no onAuthRetry call.
        if (getLoginPageType() == 1) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            dismissDialog();
            ToastUtils.showToast(0, str);
            onAuthRetry();
        }
    }

    @Override
    public void onAccountCheckSuccess(String account, boolean isNewRegister) {
        dismissDialog();
        if (isNewRegister) {
            CompleteInfoActivity.start(this, account);
        } else {
            startActivity(new Intent(this, MainActivity.class));
            if (getLoginPageType() == 2) {
                finish();
            }
        }
        // Net effect: an existing account always finishes this screen, while a new registration on
        // page type 2 leaves it unfinished after CompleteInfoActivity starts.
        if (getLoginPageType() != 2) {
            finish();
        }
    }

    @Override
    public final void onAccountCheckFailed(String errorMsg) {
        dismissDialog();
        // Page type 1 sends the user to LoginActivity instead of showing the error text.
        if (getLoginPageType() == 1) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showToast(0, errorMsg);
        }

    }

    @Override
    public void showLoading(View view) {

    }

    public abstract int getLoginPageType();
}
