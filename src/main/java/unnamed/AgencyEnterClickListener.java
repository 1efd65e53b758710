/*
 * Click listener that asks NIM UIKit's personal chat delegate to enter the agency whose labor
 * union id comes from the invite attachment given at construction.
 */
package unnamed;

import android.view.View;

import com.netease.nim.uikit.NimUIKit;
import com.pelridor.xchat_core.im.custom.bean.AgencyInviteAttachment;

public final class AgencyEnterClickListener implements View.OnClickListener {
    public final AgencyInviteAttachment agencyInvite;

    public AgencyEnterClickListener(AgencyInviteAttachment agencyInvite) {
        this.agencyInvite = agencyInvite;
    }

    @Override
    public final void onClick(View view) {
        // With no delegate registered, the click does nothing.
        if (NimUIKit.getPersonalChatDelegate() != null) {
            NimUIKit.getPersonalChatDelegate().personalChatDelegateEnterAgency(agencyInvite.getLaborUnionId());
        }
    }
}
