package unnamed;

import com.caltevio.mobile.ui.me.user.activity.UserInvitationActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.constant.BaseUrl;

/**
 * Title action that opens the invitation rules page in a web view.
 */
public final class UserInvitationRuleCallback {
    public final UserInvitationActivity activity;

    public UserInvitationRuleCallback(UserInvitationActivity userInvitationActivity) {
        this.activity = userInvitationActivity;
    }

    public void onActionClick() {
        // The rules page opens as the app's other rule pages do, on its bare URL.
        CommonWebViewActivity.start(this.activity, BaseUrl.INVITATION_RULE);
    }
}
