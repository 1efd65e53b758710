/*
 * Handles a click on the CP space screen by opening the profile of the partner user. The partner's
 * uid is read from the value the activity's view model currently holds.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.me.user.activity.CpSpaceActivity;
import com.pelridor.xchat_core.user.bean.CpUser;
import com.pelridor.xchat_core.user.bean.CpUserInfo;
import com.pelridor.xchat_core.user.bean.UserCpInfoMain;

public final class CpPartnerClickListener implements View.OnClickListener {
    public final CpSpaceActivity activity;

    public CpPartnerClickListener(CpSpaceActivity cpSpaceActivity) {
        this.activity = cpSpaceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CpSpaceActivity activity = this.activity;
        // The held value may be null before data loads, and each nested object is checked, so the
        // click does nothing until the partner's uid is available.
        UserCpInfoMain main = (UserCpInfoMain) activity.getViewModel().getPetConfig().getValue();
        if (main != null) {
            CpUserInfo cpUserVO = main.getCpUserVO();
            if (cpUserVO != null) {
                CpUser userVO = cpUserVO.getUserVO();
                if (userVO != null) {
                    long uid = userVO.getUid();
                    UserInfoNavigator.openUserInfo(activity, uid);
                }
            }
        }
    }
}
