/*
 * Click listener that opens the user-agreement URL from BaseUrl in the common web view, launched
 * from the held login activity.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.login.activity.LoginActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.constant.BaseUrl;

public final class UserAgreementClickListener implements View.OnClickListener {
    /**
     * The login activity used as the launch context.
     */
    public final LoginActivity $this_userAgreementClick;

    public UserAgreementClickListener(LoginActivity loginActivity) {
        this.$this_userAgreementClick = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        String str = BaseUrl.USER_AGREEMENT;
        CommonWebViewActivity.start(this.$this_userAgreementClick, str);
    }
}
