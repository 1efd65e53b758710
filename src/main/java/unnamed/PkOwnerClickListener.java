/*
 * Opens the profile of the member at mic position -1 when the PK detail view is clicked, through
 * the view's dialog callback.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.widget.pk.PkPageDetailView;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

public final class PkOwnerClickListener implements View.OnClickListener {
    public final PkPageDetailView pkPageDetailView;

public PkOwnerClickListener(PkPageDetailView pkPageDetailView) {
    this.pkPageDetailView = pkPageDetailView;
}

    @Override
    public final void onClick(View view) {
        // Each link in the chain is checked for null: queue entry, member, then callback. If any
        // is missing, the click does nothing.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1);
        if (roomQueueInfo != null) {
            IMChatRoomMember chatRoomMember = roomQueueInfo.mChatRoomMember;
            if (chatRoomMember != null) {
                PkDetailCallback pkDetailCallback = this.pkPageDetailView.aVRoomPkDialog;
                // The callback is cast to PkDetailCallbackImpl, so any other implementation throws
                // ClassCastException here.
                if (pkDetailCallback != null) {
                    ((PkDetailCallbackImpl) pkDetailCallback).host.openUserProfile(AppLog.parseLongSafe(chatRoomMember.getAccount()));
                }
            }
        }
    }
}
