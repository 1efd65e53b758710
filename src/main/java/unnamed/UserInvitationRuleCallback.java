package unnamed;

import com.caltevio.mobile.ui.me.user.activity.UserInvitationActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.constant.BaseUrl;

/**
 * Title action that opens the invitation rules page in a web view.
 */
public final class UserInvitationRuleCallback implements TitleActionListener {
    public final UserInvitationActivity activity;

    public UserInvitationRuleCallback(UserInvitationActivity userInvitationActivity) {
        this.activity = userInvitationActivity;
    }

    @Override
    public void onActionClick() {
        // The shared query string is appended to the rule URL unchanged.
        CommonWebViewActivity.start(this.activity, BaseUrl.INVITATION_RULE + WebUrlParams.query);
    }
}
