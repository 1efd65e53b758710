/*
 * Handles taps and long presses on the recent-contacts list in PrivateChatListFragment. A tap
 * opens a team or one-to-one session for the contact in that row. A long press shows a dialog
 * titled with the contact's name, with a delete action and a pin-to-top toggle bound to the
 * fragment and the row. accept queries recent contacts again and hands the result to a
 * RecentContactCallback for the same fragment.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.message.fragment.PrivateChatListFragment;
import com.pelridor.xchat_core.nim.uinfo.UserInfoHelper;

public final class PrivateChatListClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, OnDialogCallback {
    /**
     * Supplies the context, activity and strings that every handler uses.
     */
    public final PrivateChatListFragment chatFragment;

    public PrivateChatListClickListener(PrivateChatListFragment privateChatListFragment) {
        this.chatFragment = privateChatListFragment;
    }

    @Override
    public void accept(Object obj) {
        ((MsgService) NIMClient.getService(MsgService.class)).queryRecentContacts().setCallback(new RecentContactCallback(this.chatFragment, 0));
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        RecentContact recentContact = (RecentContact) baseQuickAdapter.getData().get(i);
        if (recentContact != null) {
            // Session types other than Team and P2P are ignored on tap.
            if (recentContact.getSessionType() == SessionTypeEnum.Team) {
                NimUIKit.startTeamSession(this.chatFragment.mContext, recentContact.getContactId());
            } else if (recentContact.getSessionType() == SessionTypeEnum.P2P) {
                NimUIKit.startP2PSession(this.chatFragment.mContext, recentContact.getContactId());
            }
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        RecentContact recentContact = (RecentContact) baseQuickAdapter.getData().get(i);
        if (recentContact != null) {
            PrivateChatListFragment privateChatListFragment = this.chatFragment;
            // The fragment's activity hosts the dialog.
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(privateChatListFragment.getActivity());
            customAlertDialog.setTitle(UserInfoHelper.getUserTitleName(recentContact.getContactId(), recentContact.getSessionType()));
            // The delete action gets the fragment, the contact and the row's adapter position i.
            customAlertDialog.addItem(privateChatListFragment.getString(R.string.main_msg_list_delete_chatting), new ChatDeleteAction(privateChatListFragment, recentContact, i, 2));
            // The lowest tag bit marks a contact pinned to the top
            customAlertDialog.addItem(privateChatListFragment.getString((recentContact.getTag() & 1) == 1 ? R.string.main_msg_list_clear_sticky_on_top : R.string.main_msg_list_sticky_on_top), new StickyTopAction(privateChatListFragment, recentContact, 2));
            customAlertDialog.show();
        }
        // The long press is reported as consumed whenever the menu was shown.
        return recentContact != null;
    }
}
