/*
 * Click handler on UserInvitationActivity that opens InvitationPeopleActivity and passes the
 * current InvitationInfo in the INVITATION_INFO extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.caltevio.mobile.ui.me.user.activity.InvitationPeopleActivity;
import com.caltevio.mobile.ui.me.user.activity.UserInvitationActivity;
import com.pelridor.xchat_core.invitation.InvitationInfo;

public final class InvitationPeopleClickListener implements View.OnClickListener {
    public final UserInvitationActivity activity;

    public InvitationPeopleClickListener(UserInvitationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UserInvitationActivity activity = this.activity;

        InvitationInfo invitationInfo = activity.getInvitationInfo();
        // A click before the invitation info is available does nothing.
        if (invitationInfo != null) {
            Intent intent = new Intent(activity, InvitationPeopleActivity.class);
            intent.putExtra("INVITATION_INFO", invitationInfo);
            // The intent is started from the activity itself, so the new screen joins that
            // activity's task.
            activity.startActivity(intent);
        }
    }
}
