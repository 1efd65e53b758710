/*
 * Handles taps on the invitation share control: each tap records an analytics event, then opens a
 * new share dialog owned by the invitation screen.
 */
package unnamed;

import com.caltevio.mobile.ui.me.user.activity.UserInvitationActivity;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

public final class InvitationShareClickListener implements android.view.View.OnClickListener {
    public final UserInvitationActivity activity;

    public InvitationShareClickListener(UserInvitationActivity userInvitationActivity) {
        this.activity = userInvitationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // The event is logged before the dialog is built, so it is recorded even if showing the
        // dialog fails.
        FirebaseStatisticManager.onFirebaseEvent("invitation_share");
        UserInvitationActivity userInvitationActivity = this.activity;
        InvitationShareDialog dialog = new InvitationShareDialog(userInvitationActivity);
        // The activity serves as both the dialog's context and its host.
        dialog.setHost(userInvitationActivity);
        dialog.show();
    }
}
