/*
 * Click handler for the user info dialog. It opens the profile of the user found under the shown
 * user's CP info, if that user exists, and then closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.caltevio.mobile.room.dialog.UserInfoDialog;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
import com.pelridor.xchat_core.user.bean.CpUser;
import com.pelridor.xchat_core.user.bean.CpUserInfo;
import com.pelridor.xchat_core.user.bean.UserCpInfoMain;
import com.pelridor.xchat_core.user.bean.UserInfo;

public final class UserInfoDialogClickListener implements View.OnClickListener {
    public final UserInfoDialog dialog;

    public UserInfoDialogClickListener(UserInfoDialog userInfoDialog) {
        this.dialog = userInfoDialog;
    }

    @Override
    public final void onClick(View view) {
        UserInfoDialog dialog = this.dialog;
        UserInfo userInfo = dialog.userInfo;
        // Each link from userInfo down to the CP user may be null. Any missing link skips starting
        // the profile, but the dialog is still dismissed below.
        if (userInfo != null) {
            UserCpInfoMain userCpInfoVO = userInfo.getUserCpInfoVO();
            if (userCpInfoVO != null) {
                CpUserInfo cpUserVO = userCpInfoVO.getCpUserVO();
                if (cpUserVO != null) {
                    CpUser userVO = cpUserVO.getUserVO();
                    if (userVO != null) {
                        long uid = userVO.getUid();
                        // The dialog's own context is used to start the profile activity.
                        Context context = dialog.getContext();
                        UserInfoActivity.start(context, uid);
                    }
                }
            }
        }
        // Dismiss runs on every click, after the activity start if there is one.
        dialog.dismiss();
    }
}
