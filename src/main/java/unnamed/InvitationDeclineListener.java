/*
 * Click handler for declining an invitation. It dispatches the localized invitation-declined text
 * under the agencyInvite key through CacheHolder against IRunBackgroundRefreshClient, removes the
 * owner's current invitation, and, when NimUIKit has a personal chat delegate, sends the rejection
 * with the attachment's president uid, phone and guild id plus the owner's reject callback.
 */
package unnamed;

import android.view.View;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.helper.PersonalChatDelegate;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.home.IRunBackgroundRefreshClient;
import com.pelridor.xchat_core.im.custom.bean.CustomInvitationAttachment;

public final class InvitationDeclineListener implements View.OnClickListener {
    public final InvitationHandler owner;
    public final CustomInvitationAttachment attachment;

    public InvitationDeclineListener(InvitationHandler owner, 
                                     CustomInvitationAttachment attachment) {
        this.owner = owner;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View view) {
        CacheHolder.dispatch(IRunBackgroundRefreshClient.class, "agencyInvite", InvitationHandler.getContext(this.owner).getString(R.string.invitation_declined));
        InvitationHandler owner = this.owner;
        // The invitation is removed before the reject call, so it is dropped from the owner even
        // when no delegate is set.
        owner.removeInvitation(InvitationHandler.getInvitation(owner));

        // With no delegate registered, no reject call is made and the click only updates local
        // state.
        if (NimUIKit.getPersonalChatDelegate() != null) {
            PersonalChatDelegate personalChatDelegate = NimUIKit.getPersonalChatDelegate();
            personalChatDelegate.personalChatDelegateRejectInvite(
                    this.attachment.getPresidentUid(),
                    this.attachment.getPhone(),
                    this.attachment.getGuildId(),
                    InvitationHandler.getRejectCallback(this.owner));
        }
    }
}
