/*
 * Click listener whose onClick only reads the UserInfoDialog companion object.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.dialog.UserInfoDialog;

public final class UserInfoClickListener2 implements View.OnClickListener {
   @Override
   public final void onClick(View it) {
      UserInfoDialogCompanion companion = UserInfoDialog.Companion;
   }
}
