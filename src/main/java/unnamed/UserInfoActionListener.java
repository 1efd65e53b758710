package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;
import com.caltevio.mobile.ui.me.user.activity.ShareToContactsActivity;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener class serves every menu entry; the action code picks the branch in onClick.
 */
public final class UserInfoActionListener implements ActionListener, BundleCallback, PenaltyCallback {
    public final int action;
    public final UserInfoActivity activity;

    public UserInfoActionListener(UserInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void showMoreMenu() {
        UserInfoActivity activity = this.activity;
        // When shown is set this opens the modify screen instead of the menu.
        if (activity.shown) {
            RouteUtils.openUserInfoModify(activity, activity.userId);
        } else {
            String blackText = activity.getString(activity.blacklisted ? R.string.black_list_remove_tip : R.string.black_people);
            // The list holds share, report, and optionally blacklist and admin entries.
            List<TaggedItem> list = new ArrayList<>(2);
            list.add(new TaggedItem(activity.getString(R.string.share_text), new UserInfoActionListener(activity, 0)));
            // The blacklist entry is left out when the user info is missing or is an outer tube
            // account.
            if (activity.userInfo != null && !activity.userInfo.isOuterTube()) {
                list.add(new TaggedItem(blackText, new UserInfoActionListener(activity, 1)));
            }
            list.add(new TaggedItem(activity.getString(R.string.dialog_user_info_report_text), new UserInfoActionListener(activity, 2)));
            ArrayMap cores = ServiceLocator.instanceCache;
            UserInfo loginUserInfo = ((IUserCore) ServiceLocator.getCore(IUserCore.class)).getCacheLoginUserInfo();
            // The admin entry needs an outer tube login, an open room, and a target who does not
            // own that room.
            if (loginUserInfo != null && loginUserInfo.isOuterTube() && AvRoomDataManager.get().getCurrentRoomInfo() != null && !AvRoomDataManager.get().isRoomOwner(activity.userId)) {
                list.add(new TaggedItem(activity.getString(R.string.admin_action), new UserInfoActionListener(activity, 3)));
            }
            activity.getDialogManager().showItems(activity.getString(R.string.cancel), list);
            return;
        }
    }

    @Override
    public void accept(Bundle bundle) {
        int defaultValue = UserInfoActivity.defaultValue;
        int unsetValue = OutertubeViolationDialog.UNSET_VALUE;
        String rawReason = bundle.getString("REASON_FOR_VIOLATION");
        // A missing reason becomes an empty string so the tasks never get null.
        String reason = rawReason == null ? "" : rawReason;
        int penaltyType = bundle.getInt("PENALTY_TYPE");
        UserInfoActivity activity = this.activity;
        // Type 1 warns, 4 kicks out and 5 blocks for PENALTY_TIME; other types, or no user info,
        // do nothing.
        if (penaltyType != 1) {
            if (penaltyType != 4) {
                if (penaltyType == 5) {
                    int penaltyTime = bundle.getInt("PENALTY_TIME");
                    if (activity.userInfo != null) {
                        activity.getDialogManager().showConfirm(activity.getString(R.string.outer_block_anchor), true, (ActionTask) () -> {
                            // The block runs with a progress dialog; the presenter takes the answer.
                            activity.getDialogManager().showProgressDialog();
                            new UserActionModel(0).perform(-1L, penaltyTime, activity.userId, reason, new PresenterCallback(activity.getMvpPresenter(), 2));
                        });
                        return;
                    }
                }
            } else if (activity.userInfo != null) {
                activity.getDialogManager().showConfirm(activity.getString(R.string.outer_kick_out_anchor), true, new UserActionTask(activity, reason, 1));
                return;
            }
        } else if (activity.userInfo != null) {
            activity.getDialogManager().showConfirm(activity.getString(R.string.outer_warn_anchor), true, new UserActionTask(activity, reason, 0));
            return;
        }

    }

    @Override
    public void onClick() {
        int action = this.action;
        UserInfoActivity activity = this.activity;
        switch (action) {
            case 0:
                UserInfo uidInfo = activity.userInfo;
                // Each field is null when user info has not loaded yet.
                Long uid = uidInfo != null ? uidInfo.getUid() : null;
                UserInfo erbanNoInfo = activity.userInfo;
                Long erbanNo = erbanNoInfo != null ? erbanNoInfo.getErbanNo() : null;
                UserInfo nickInfo = activity.userInfo;
                String nick = nickInfo != null ? nickInfo.getNick() : null;
                UserInfo avatarInfo = activity.userInfo;
                String avatar = avatarInfo != null ? avatarInfo.getAvatar() : null;
                ShareToContactsActivity.SharePayload payload = new ShareToContactsActivity.SharePayload(0, 1, uid, erbanNo, nick, avatar, null, null, null, null, null, 1984, null);
                Intent intent = new Intent(activity, ShareToContactsActivity.class);
                intent.putExtra("KEY_SHARE_PAYLOAD", payload);
                activity.startActivity(intent);
                return;
            case 1:
                if (activity.blacklisted) {
                    activity.getMvpPresenter().removeFromBlacklist(String.valueOf(activity.userId));
                } else {
                    activity.getMvpPresenter().addToBlacklist(String.valueOf(activity.userId));
                }

                return;
            case 2:
                UserInfoActivity reportActivity = this.activity;
                int reportDefaultValue = UserInfoActivity.defaultValue;
                List<TaggedItem> reportItems = new ArrayList<>(4);
                reportItems.add(new TaggedItem(reportActivity.getString(R.string.report_rule_political), new UserInfoActionListener(reportActivity, 4)));
                reportItems.add(new TaggedItem(reportActivity.getString(R.string.report_rule_vulgar), new UserInfoActionListener(reportActivity, 5)));
                reportItems.add(new TaggedItem(reportActivity.getString(R.string.report_rule_adv), new UserInfoActionListener(reportActivity, 6)));
                reportItems.add(new TaggedItem(reportActivity.getString(R.string.report_rule_attack), new UserInfoActionListener(reportActivity, 7)));
                reportActivity.getDialogManager().showItems(reportActivity.getString(R.string.cancel), reportItems);
                return;
            case 3:
                int adminDefaultValue = UserInfoActivity.defaultValue;
                UserInfoActivity adminActivity = this.activity;
                // The item dialog is hidden before the violation dialog opens over it.
                if (adminActivity.getDialogManager().dialog.isShowing()) {
                    adminActivity.getDialogManager().dialog.hide();
                }

                UserInfo targetInfo = adminActivity.getMvpPresenter().requestUserInfo(adminActivity.userId, false);
                // Nothing opens when the presenter returns no cached info.
                if (targetInfo != null) {
                    int level;
                    // Gender 1 is judged by video room level, others by charm level.
                    if (targetInfo.getGender() == 1) {
                        level = targetInfo.getVideoRoomExperLevel();
                    } else {
                        level = targetInfo.getCharmLevel();
                    }

                    OutertubeViolationDialog violationDialog = new OutertubeViolationDialog(adminActivity, adminActivity.getMvpPresenter().getOuterTubeLevel(), level, targetInfo.getGender(), false, new UserInfoActionListener(adminActivity, 8));
                    violationDialog.setCancelable(true);
                    violationDialog.setCanceledOnTouchOutside(true);

                    // Failures to show are only logged, so a closing activity does not crash here.
                    try {
                        violationDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return;
            case 4:
                activity.reportUser(1, activity.userId);
                return;
            case 5:
                activity.reportUser(2, activity.userId);
                return;
            case 6:
                activity.reportUser(3, activity.userId);
                return;
            // Covers code 7 and any other code not listed above.
            default:
                activity.reportUser(4, activity.userId);
        }

    }
}
