/*
 * Handles taps in a VirtualVideoCallActivity: tapping an item in the online members list opens the
 * user info dialog for that member, and onClick ends the call.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.room.call.VirtualVideoCallActivity;
import com.pelridor.xchat_core.bean.IMChatRoomMember;

import java.util.List;

public final class VirtualVideoCallItemListener implements ClickCallback,
        BaseQuickAdapter.OnItemClickListener {
    public final int kind;
    public final VirtualVideoCallActivity activity;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VirtualVideoCallActivity activity = this.activity;
        BaseQuickAdapter onlineMembersAdapter = activity.onlineMembersAdapter;
        // Nothing happens when the adapter is missing, its data is null, or position is outside
        // the list.
        if (onlineMembersAdapter != null) {
            List onlinePeople = onlineMembersAdapter.getData();
            if (onlinePeople == null) {
                onlinePeople = null;
            } else if (onlinePeople.size() <= position) {
                onlinePeople = null;
            }
            if (onlinePeople != null) {
                IMChatRoomMember member = (IMChatRoomMember) onlinePeople.get(position);
                String account = member.getAccount();
                // The account string is parsed as a long user id; an account that is not numeric
                // throws NumberFormatException.
                activity.showUserInfoDialog(Long.parseLong(account));
            }
        }
    }


    @Override
    public void onClick() {
        int kind = this.kind;
        VirtualVideoCallActivity activity = this.activity;
        // Every kind value ends the call the same way, with endCall(true).
        switch (kind) {
            case 0:
                int defaultFlag = VirtualVideoCallActivity.initialFlag;
                activity.endCall(true);
                return;
            default:
                int defaultFlag2 = VirtualVideoCallActivity.initialFlag;
                activity.endCall(true);
                return;
        }
    }

    /**
     * kind only selects a branch in onClick; item clicks ignore it.
     */
    public VirtualVideoCallItemListener(VirtualVideoCallActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
