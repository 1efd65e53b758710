/*
 * One listener class serves every entry of the user profile's popup menus, with the action code
 * choosing what a click does. showMoreMenu opens profile editing when getShown is true, or else
 * builds a popup of share, optional blacklist and report entries, each a new instance with its own
 * code. Choosing report opens a second popup whose entries carry codes 4 to 7, which send report
 * types 1 to 4 for the viewed user.
 */
package unnamed;

import android.content.Intent;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.activity.ShareToContactsActivity;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public final class UserInfoActionListener implements ActionListener {
    public final int action;
    public final UserInfoActivity activity;

    public UserInfoActionListener(UserInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public void showMoreMenu() {
        UserInfoActivity activity = this.activity;
        if (activity.getShown()) {
            RouteUtils.openUserInfoModify(activity, activity.getUserId());
        } else {
            // The label follows the current blacklisted flag, matching the toggle that action 1
            // performs.
            String blackText = activity.getString(activity.getBlacklisted() ? R.string.remove_to_personal_black_list : R.string.black_people);
            // The list holds share, report, and optionally blacklist (the admin entry stays out, see
            // UserInfoActionListenerAdminParts).
            List<TaggedItem> list = new ArrayList<>(2);
            list.add(new TaggedItem(activity.getString(R.string.share_text), new UserInfoActionListener(activity, 0)));
            // The blacklist entry is left out when user info is not loaded or isOuterTube is true,
            // leaving two entries.
            if (activity.getUserInfo() != null && !activity.getUserInfo().isOuterTube()) {
                list.add(new TaggedItem(blackText, new UserInfoActionListener(activity, 1)));
            }
            list.add(new TaggedItem(activity.getString(R.string.dialog_user_info_report_text), new UserInfoActionListener(activity, 2)));
            activity.getDialogManager().showCommonPopupDialog(activity.getString(R.string.cancel), list);
            return;
        }
    }

    @Override
    public void onClick() {
        int action = this.action;
        UserInfoActivity activity = this.activity;
        switch (action) {
            case 0:
                // Each field is read and null-checked separately, so missing user info yields a
                // payload with null id, number, nick and avatar instead of failing.
                UserInfo uidInfo = activity.getUserInfo();
                Long uid = uidInfo != null ? uidInfo.getUid() : null;
                UserInfo erbanNoInfo = activity.getUserInfo();
                Long erbanNo = erbanNoInfo != null ? erbanNoInfo.getErbanNo() : null;
                UserInfo nickInfo = activity.getUserInfo();
                String nick = nickInfo != null ? nickInfo.getNick() : null;
                UserInfo avatarInfo = activity.getUserInfo();
                String avatar = avatarInfo != null ? avatarInfo.getAvatar() : null;
                ShareToContactsActivity.SharePayload payload = new ShareToContactsActivity.SharePayload(0, 1, uid, erbanNo, nick, avatar, null, null, null, null, null);
                Intent intent = new Intent(activity, ShareToContactsActivity.class);
                // The whole payload travels as one intent extra under KEY_SHARE_PAYLOAD.
                intent.putExtra("KEY_SHARE_PAYLOAD", payload);
                activity.startActivity(intent);
                return;
            case 1:
                // The flag is read at click time, and the user id is sent as a string.
                if (activity.getBlacklisted()) {
                    activity.getMvpPresenter().removeFromBlacklist(String.valueOf(activity.getUserId()));
                } else {
                    activity.getMvpPresenter().addToBlacklist(String.valueOf(activity.getUserId()));
                }

                return;
            case 2:
                UserInfoActivity reportActivity = this.activity;
                // These entries use codes 4 to 7; code 3 is not used by any entry.
                List<TaggedItem> reportItems = new ArrayList<>(4);
                reportItems.add(new TaggedItem(reportActivity.getString(R.string.report_rule_political), new UserInfoActionListener(reportActivity, 4)));
                reportItems.add(new TaggedItem(reportActivity.getString(R.string.report_rule_vulgar), new UserInfoActionListener(reportActivity, 5)));
                reportItems.add(new TaggedItem(reportActivity.getString(R.string.report_rule_adv), new UserInfoActionListener(reportActivity, 6)));
                reportItems.add(new TaggedItem(reportActivity.getString(R.string.report_rule_attack), new UserInfoActionListener(reportActivity, 7)));
                reportActivity.getDialogManager().showCommonPopupDialog(reportActivity.getString(R.string.cancel), reportItems);
                return;
            case 4:
                // Codes 4, 5 and 6 send report types 1, 2 and 3.
                activity.reportUser(1, activity.getUserId());
                return;
            case 5:
                activity.reportUser(2, activity.getUserId());
                return;
            case 6:
                activity.reportUser(3, activity.getUserId());
                return;
            // Code 7 and any other unmatched code reach this branch and send report type 4.
            default:
                activity.reportUser(4, activity.getUserId());
        }

    }
}
