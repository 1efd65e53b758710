/*
 * Handles Play Install Referrer connection events for CompleteInfoActivity. A lost connection is
 * retried through the activity's referrerClient. When setup finishes, the response code is logged,
 * and only code 0 launches the activity's referrer coroutine on Dispatchers.getIO(). Codes 1 and 2
 * are only logged, and any other code is ignored.
 */
package com.caltevio.mobile.ui.login.activity;

import androidx.lifecycle.e;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.qualerix.library_utils.log.LogUtil;

import kotlinx.coroutines.Dispatchers;

public final class CompleteInfoReferrerListener implements InstallReferrerStateListener {

    public final CompleteInfoActivity activity;

    public CompleteInfoReferrerListener(CompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // The client is read from the activity on each disconnect, so a null client means no
        // retry.
        InstallReferrerClient installReferrerClient = this.activity.referrerClient;
        if (installReferrerClient != null) {
            // Passing this same listener means the retried connection reports back here.
            installReferrerClient.startConnection(this);
        }
    }

    @Override
    public final void onInstallReferrerSetupFinished(int i) {
        // 0 is InstallReferrerClient's OK response code.
        if (i == 0) {
            LogUtil.i(CompleteInfoActivity.getActivityTag(this.activity), "onInstallReferrerSetupFinished responseCode:" + i);
            kotlinx.coroutines.b.k(e.a(this.activity), Dispatchers.getIO(), null, new CompleteInfoActivity$installReferrerStateListener$2$1$onInstallReferrerSetupFinished$1(this.activity, null), 2);
        } else if (i == 1) {
            LogUtil.i(CompleteInfoActivity.getActivityTag(this.activity), "onInstallReferrerSetupFinished SERVICE_UNAVAILABLE");
        } else if (i == 2) {
            LogUtil.i(CompleteInfoActivity.getActivityTag(this.activity), "onInstallReferrerSetupFinished FEATURE_NOT_SUPPORTED");
        }
    }
}
