/*
 * Drives the more-actions menu on the style B user profile screen; type picks which action an
 * instance performs. showMoreMenu builds a list dialog whose entries each hold a new handler with
 * its own type, and onClick then runs that entry's action: 1 share, 2 blacklist toggle, 3
 * report-reason submenu, 4 admin penalty dialog, 6 to 9 reports. A type 5 handler is the callback
 * given to the penalty dialog. accept takes a Bundle holding penalty type, time and reason, and
 * asks for confirmation before warning, kicking or blocking. onItemClick keeps the photo strip and
 * the banner on the same index.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;
import com.caltevio.mobile.ui.me.user.activity.ShareToContactsActivity;
import com.caltevio.mobile.ui.me.user.activity.UserInfoStyleBActivity;
import com.caltevio.mobile.ui.me.user.widget.BannerView;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.ArrayList;

public final class UserInfoMenuHandler implements BaseQuickAdapter.OnItemClickListener, ActionListener, BundleCallback, PenaltyCallback {
    /**
     * Selects the action. The same class serves as menu entry, dialog callback and photo click
     * listener.
     */
    public final int type;

    public final UserInfoStyleBActivity activity;

    public UserInfoMenuHandler(UserInfoStyleBActivity userInfoStyleBActivity, int i) {
        this.type = i;
        this.activity = userInfoStyleBActivity;
    }

    @Override
    public final void showMoreMenu() {
        UserInfoStyleBActivity userInfoStyleBActivity = this.activity;
        // In season mode the profile-modify route opens instead of the menu.
        if (userInfoStyleBActivity.seasonMode) {
            RouteUtils.openUserInfoModify(userInfoStyleBActivity, userInfoStyleBActivity.userId);
            return;
        }
        // The blacklist entry text follows the current state, showing the remove tip when the user
        // is already blacklisted.
        String string = userInfoStyleBActivity.getString(userInfoStyleBActivity.blacklisted ? R.string.black_list_remove_tip : R.string.black_people);
        string.getClass();
        // Capacity 2 is only an initial size; up to four entries are added.
        ArrayList arrayList = new ArrayList(2);
        String string2 = userInfoStyleBActivity.getString(R.string.share_text);
        // Each entry gets a fresh handler whose type fixes its action.
        arrayList.add(new TaggedItem(string2, new UserInfoMenuHandler(userInfoStyleBActivity, 1)));
        UserInfo userInfo = userInfoStyleBActivity.userInfo;
        // The blacklist entry is left out when no user info is loaded or when the user
        // isOuterTube.
        if (userInfo != null) {
            if (userInfo.isOuterTube()) {
                userInfo = null;
            }
            if (userInfo != null) {
                arrayList.add(new TaggedItem(string, new UserInfoMenuHandler(userInfoStyleBActivity, 2)));
            }
        }
        String string3 = userInfoStyleBActivity.getString(R.string.dialog_user_info_report_text);
        arrayList.add(new TaggedItem(string3, new UserInfoMenuHandler(userInfoStyleBActivity, 3)));
        ArrayMap serviceCache = ServiceCache.cache;
        UserInfo adminTarget = null;
        // The admin entry appears only when the logged-in user isOuterTube, a room is current, and
        // the viewed user does not own that room. adminTarget serves only as that flag.
        UserInfo loginUserInfo = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
        if (loginUserInfo != null && (loginUserInfo.isOuterTube() && AvRoomDataManager.get().getCurrentRoomInfo() != null && !AvRoomDataManager.get().isRoomOwner(userInfoStyleBActivity.userId))) {
            adminTarget = loginUserInfo;
        }
        if (adminTarget != null) {
            String string4 = userInfoStyleBActivity.getString(R.string.admin_action);
            arrayList.add(new TaggedItem(string4, new UserInfoMenuHandler(userInfoStyleBActivity, 4)));
        }
        // Entries show in insertion order: share, blacklist, report, admin.
        userInfoStyleBActivity.getDialogManager().showListDialog(userInfoStyleBActivity.getString(R.string.cancel), arrayList);
    }

    /**
     * Reads the penalty chosen in the violation dialog; a missing reason becomes an empty string.
     */
    @Override
    public final void accept(Bundle bundle) {
        int defaultCode = UserInfoStyleBActivity.DEFAULT_CODE;
        int unsetValue = OutertubeViolationDialog.UNSET_VALUE;
        String string = bundle.getString("REASON_FOR_VIOLATION");
        if (string == null) {
            string = "";
        }
        int i = bundle.getInt("PENALTY_TYPE");
        UserInfoStyleBActivity userInfoStyleBActivity = this.activity;
        // Penalty 1 warns, 4 kicks out and 5 blocks for PENALTY_TIME. Other values do nothing, and
        // so does any penalty while userInfo is null.
        if (i != 1) {
            if (i != 4) {
                if (i == 5) {
                    int i2 = bundle.getInt("PENALTY_TIME");
                    if (userInfoStyleBActivity.userInfo != null) {
                        final String blockReason = string;
                        // The block waits for the user to confirm. The reason is copied to a final
                        // local so the lambda can use it.
                        userInfoStyleBActivity.getDialogManager().showConfirmDialog(userInfoStyleBActivity.getString(R.string.outer_block_anchor), true, (ActionTask) () -> {
                            // The block runs with a progress dialog; the presenter takes the answer.
                            userInfoStyleBActivity.getDialogManager().showProgressDialog();
                            // Runs only after confirmation: a progress dialog shows, then the
                            // request carries the time, the viewed userId and the reason, and the
                            // presenter handles the answer.
                            new UserActionModel(0).perform(-1L, i2, userInfoStyleBActivity.userId, blockReason, new PresenterCallback(userInfoStyleBActivity.getMvpPresenter(), 2));
                        });
                    }
                }
            } else if (userInfoStyleBActivity.userInfo != null) {
                // Warn and kick share PenaltyActionTask and are told apart by 0 for warn and 1 for
                // kick.
                userInfoStyleBActivity.getDialogManager().showConfirmDialog(userInfoStyleBActivity.getString(R.string.outer_kick_out_anchor), true, new PenaltyActionTask(userInfoStyleBActivity, string, 1));
            }
        } else if (userInfoStyleBActivity.userInfo != null) {
            userInfoStyleBActivity.getDialogManager().showConfirmDialog(userInfoStyleBActivity.getString(R.string.outer_warn_anchor), true, new PenaltyActionTask(userInfoStyleBActivity, string, 0));
        }
    }

    /**
     * Runs the menu action for type. Types without a case, including 9, take the default report.
     */
    @Override
    public final void onClick() {
        int i = this.type;
        UserInfoStyleBActivity userInfoStyleBActivity = this.activity;
        switch (i) {
            case 1:
                UserInfo info = userInfoStyleBActivity.userInfo;
                // Each field is read null-safely, so with no user info loaded the payload carries
                // nulls.
                Long uid = info != null ? Long.valueOf(info.getUid()) : null;
                UserInfo info2 = userInfoStyleBActivity.userInfo;
                Long erbanNo = info2 != null ? Long.valueOf(info2.getErbanNo()) : null;
                UserInfo info3 = userInfoStyleBActivity.userInfo;
                String nick = info3 != null ? info3.getNick() : null;
                UserInfo info4 = userInfoStyleBActivity.userInfo;
                String avatar = info4 != null ? info4.getAvatar() : null;
                ShareToContactsActivity.SharePayload sharePayload = new ShareToContactsActivity.SharePayload(0, 1, uid, erbanNo, nick, avatar, null, null, null, null, null, 1984, null);
                Intent intent = new Intent(userInfoStyleBActivity, ShareToContactsActivity.class);
                intent.putExtra("KEY_SHARE_PAYLOAD", sharePayload);
                userInfoStyleBActivity.startActivity(intent);
                return;
            case 2:
                // The blacklisted state decides which call is made; the uid is sent as a string.
                if (userInfoStyleBActivity.blacklisted) {
                    userInfoStyleBActivity.getMvpPresenter().removeFromBlacklist(String.valueOf(userInfoStyleBActivity.userId));
                    return;
                } else {
                    userInfoStyleBActivity.getMvpPresenter().addToBlacklist(String.valueOf(userInfoStyleBActivity.userId));
                    return;
                }
            case 3:
                int defaultCode = UserInfoStyleBActivity.DEFAULT_CODE;
                // Builds the four report reasons, which are handled by types 6 to 9.
                ArrayList arrayList = new ArrayList(4);
                String string = userInfoStyleBActivity.getString(R.string.report_rule_political);
                arrayList.add(new TaggedItem(string, new UserInfoMenuHandler(userInfoStyleBActivity, 6)));
                String string2 = userInfoStyleBActivity.getString(R.string.report_rule_vulgar);
                arrayList.add(new TaggedItem(string2, new UserInfoMenuHandler(userInfoStyleBActivity, 7)));
                String string3 = userInfoStyleBActivity.getString(R.string.report_rule_adv);
                arrayList.add(new TaggedItem(string3, new UserInfoMenuHandler(userInfoStyleBActivity, 8)));
                String string4 = userInfoStyleBActivity.getString(R.string.report_rule_attack);
                arrayList.add(new TaggedItem(string4, new UserInfoMenuHandler(userInfoStyleBActivity, 9)));
                // The cancel text labels the dismiss button, as in the main menu.
                userInfoStyleBActivity.getDialogManager().showListDialog(userInfoStyleBActivity.getString(R.string.cancel), arrayList);
                return;
            case 4:
                int defaultCode2 = UserInfoStyleBActivity.DEFAULT_CODE;
                UserInfoStyleBActivity userInfoStyleBActivity2 = this.activity;
                // The managed list dialog, if still showing, is hidden before the penalty dialog
                // opens.
                if (userInfoStyleBActivity2.getDialogManager().dialog.isShowing()) {
                    userInfoStyleBActivity2.getDialogManager().dialog.hide();
                }
                // If no user info is returned, nothing opens.
                UserInfo targetInfo = userInfoStyleBActivity2.getMvpPresenter().requestUserInfo(userInfoStyleBActivity2.userId, false);
                if (targetInfo != null) {
                    // The level argument depends on gender: gender 1 passes getVideoRoomExperLevel
                    // and any other gender passes getCharmLevel.
                    OutertubeViolationDialog outertubeViolationDialog = new OutertubeViolationDialog(userInfoStyleBActivity2, userInfoStyleBActivity2.getMvpPresenter().getOuterTubeLevel(), targetInfo.getGender() == 1 ? targetInfo.getVideoRoomExperLevel() : targetInfo.getCharmLevel(), targetInfo.getGender(), false, new UserInfoMenuHandler(userInfoStyleBActivity2, 5));
                    outertubeViolationDialog.setCancelable(true);
                    outertubeViolationDialog.setCanceledOnTouchOutside(true);
                    // A failure to show is printed and dropped, leaving the screen as it was.
                    try {
                        outertubeViolationDialog.show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Report reasons map to codes 1 to 4 in menu order.
            case 6:
                userInfoStyleBActivity.reportUser(1, userInfoStyleBActivity.userId);
                return;
            case 7:
                userInfoStyleBActivity.reportUser(2, userInfoStyleBActivity.userId);
                return;
            case 8:
                userInfoStyleBActivity.reportUser(3, userInfoStyleBActivity.userId);
                return;
            default:
                userInfoStyleBActivity.reportUser(4, userInfoStyleBActivity.userId);
                return;
        }
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int defaultCode = UserInfoStyleBActivity.DEFAULT_CODE;
        UserInfoStyleBActivity userInfoStyleBActivity = this.activity;
        // The photo selection and the banner move to the tapped index together.
        userInfoStyleBActivity.getPhotoAdapter().updateSelect(i);
        BannerView bannerView = userInfoStyleBActivity.getBinding().bannerView;
        BannerView.setCurrentBanner(bannerView, i);
    }
}
