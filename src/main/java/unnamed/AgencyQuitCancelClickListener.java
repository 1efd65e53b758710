package unnamed;

import android.view.View;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.helper.PersonalChatDelegate;
import com.pelridor.xchat_core.im.custom.bean.CustomAgencyQuitAttachment;

/**
 * The agency-quit message's cancel button: the agency owner declines the member's request to
 * leave; the chat screen (its PersonalChatDelegate) sends the decision and marks the message.
 */
public final class AgencyQuitCancelClickListener implements View.OnClickListener {
    public final AgencyQuitViewHolder holder;
    public final CustomAgencyQuitAttachment attachment;

    public AgencyQuitCancelClickListener(AgencyQuitViewHolder holder, CustomAgencyQuitAttachment attachment) {
        this.holder = holder;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View view) {
        PersonalChatDelegate delegate = NimUIKit.getPersonalChatDelegate();
        if (delegate != null) {
            delegate.personalChatDelegateAgencyAgreeExit(attachment.getPresidentUid(), attachment.getGuildId(),
                    attachment.getGuildName(), AgencyQuitViewHolder.messageOf(holder), false);
        }
    }
}
