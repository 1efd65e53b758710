/*
 * Click listener that finishes a CpSpaceActivity, but only when the activity's view model holds
 * the user's own cp user record.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.me.user.activity.CpSpaceActivity;
import com.pelridor.xchat_core.user.bean.CpUser;
import com.pelridor.xchat_core.user.bean.CpUserInfo;
import com.pelridor.xchat_core.user.bean.UserCpInfoMain;

public final class CpSpaceExitListener implements View.OnClickListener {
   public final CpSpaceActivity activity;

   public CpSpaceExitListener(CpSpaceActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Object companion = CpSpaceActivity.Companion;
      UserCpInfoMain main = (UserCpInfoMain)this.activity.getViewModel().petConfig.getValue();
      // Finishing needs the petConfig value, its own user info and that user to all be non-null.
      // If any of them is missing, the click does nothing.
      if (main != null) {
         CpUserInfo myUserVO = main.getMyUserVO();
         if (myUserVO != null) {
            CpUser userVO = myUserVO.getUserVO();
            if (userVO != null) {
               userVO.getUid();
               this.activity.finish();
            }
         }
      }

   }
}
