/*
 * Click handler that enters the room carried by a call-end guide info. It closes the guide pages
 * dialog held by the provider, passes the room's uid and room type to that dialog's listener, then
 * logs a statistics event.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.call.guide.CallEndGuidePagesDialog;
import com.pelridor.xchat_core.bean.CallEndGuideInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

public final class GuideGameClickListener implements View.OnClickListener {
    public final CallEndGuideInfo guideInfo;
    public final RoomItemProvider provider;

    public GuideGameClickListener(CallEndGuideInfo callEndGuideInfo, RoomItemProvider roomItemProvider) {
        this.guideInfo = callEndGuideInfo;
        this.provider = roomItemProvider;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallEndGuideInfo callEndGuideInfo = this.guideInfo;
        RoomInfo room = callEndGuideInfo != null ? callEndGuideInfo.getRoom() : null;
        // A missing guide info, room or dialog holder ends the click with no dismiss and no event.
        if (room == null) {
            return;
        }
        RoomItemProvider provider = this.provider;
        TaggedHolder2 taggedHolder2 = (TaggedHolder2) provider.dialogView;
        if (taggedHolder2 == null) {
            return;
        }
        RoomInfo room2 = callEndGuideInfo.getRoom();
        // These getClass() calls throw NullPointerException if a later getRoom call returns null.
        room2.getClass();
        long uid = room2.getUid();
        RoomInfo room3 = callEndGuideInfo.getRoom();
        room3.getClass();
        int roomType = room3.getRoomType();
        CallEndGuidePagesDialog callEndGuidePagesDialog = (CallEndGuidePagesDialog) taggedHolder2.target;
        // The dialog is dismissed before its listener runs, and the event is logged even when no
        // listener is set.
        callEndGuidePagesDialog.dismiss();
        RoomEnterCallback callback = callEndGuidePagesDialog.listener;
        if (callback != null) {
            callback.invoke(uid, roomType);
        }
        FirebaseStatisticManager.onFirebaseEvent("call_end_bonus_popup_enter_reception");
    }
}
