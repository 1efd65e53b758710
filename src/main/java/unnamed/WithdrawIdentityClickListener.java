/*
 * Click handler for the withdraw screen that, once user info is loaded, sends the user either to
 * identity verification or to the withdraw settings web page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.wallet.income.WithdrawActivity;
import com.caltevio.mobile.ui.me.wallet.income.identity.IdentityActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo;

public final class WithdrawIdentityClickListener implements View.OnClickListener {
    public final WithdrawActivity activity;

    public WithdrawIdentityClickListener(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = WithdrawActivity.DEFAULT_VALUE;
        WithdrawActivity withdrawActivity = this.activity;
        // Without user info the click only shows a toast, and needsRefresh is left unchanged.
        if (withdrawActivity.userInfo == null) {
            ToastUtils.showToast(1, withdrawActivity.getString(R.string.user_info_is_null));
            return;
        }
        // Set before navigating, on either path.
        withdrawActivity.needsRefresh = true;
        WithdrawInfo withdrawInfo = withdrawActivity.withdrawInfo;
        // Identity verification opens only when withdraw info exists with status 0 and the user is
        // not marked to ignore withdraw. Missing withdraw info, or any other status, goes to the
        // settings web page.
        if (withdrawInfo != null && withdrawInfo.getWithDrawStatus() == 0 && !withdrawActivity.userInfo.isIgnoreWithdraw()) {
            withdrawActivity.startActivity(new Intent(withdrawActivity, IdentityActivity.class));
        } else {
            CommonWebViewActivity.start(withdrawActivity, UriProvider.withdrawSetting());
        }
    }
}
