/*
 * Admin penalty flow on a user's profile screen: it adds an admin menu entry, opens a penalty
 * dialog, and acts on the dialog's answer. showMoreMenu adds the entry with action 3. onClick for
 * action 3 opens OutertubeViolationDialog, whose listener is built with action 8. accept reads the
 * chosen penalty from a Bundle and asks for confirmation before warning, kicking or blocking.
 */
package unnamed;

// The admin pieces of UserInfoActionListener (the menu's admin entry for an official in a room, its penalty dialog and
// the penalty's answer), moved here unchanged; this file stays out of the build: they need UserActionModel, which no
// file holds, MinePresenter.requestUserInfo and getOuterTubeLevel, and the excluded UserActionTask and PresenterCallback.
final class UserInfoActionListenerAdminParts {
    /**
     * The entry appears only when the logged-in user's cached info says isOuterTube, a current
     * room exists, and the viewed user (activity.userId) is not that room's owner.
     */
    void showMoreMenu() {
            ArrayMap cores = ServiceLocator.instanceCache;
            UserInfo loginUserInfo = ((IUserCore) ServiceLocator.getCore(IUserCore.class)).getCacheLoginUserInfo();
            if (loginUserInfo != null && loginUserInfo.isOuterTube() && AvRoomDataManager.get().getCurrentRoomInfo() != null && !AvRoomDataManager.get().isRoomOwner(activity.userId)) {
                list.add(new TaggedItem(activity.getString(R.string.admin_action), new UserInfoActionListener(activity, 3)));
            }
    }

    /**
     * A missing reason becomes "". Penalty type 1 confirms a warning through UserActionTask action
     * 0, type 4 confirms a kick through action 1, and type 5 confirms a block with PENALTY_TIME.
     * Any other type, or a null activity.userInfo, does nothing.
     */
    @Override
    public void accept(Bundle bundle) {
        int defaultValue = UserInfoActivity.defaultValue;
        int unsetValue = OutertubeViolationDialog.UNSET_VALUE;
        String rawReason = bundle.getString("REASON_FOR_VIOLATION");
        String reason = rawReason == null ? "" : rawReason;
        int penaltyType = bundle.getInt("PENALTY_TYPE");
        UserInfoActivity activity = this.activity;
        if (penaltyType != 1) {
            if (penaltyType != 4) {
                if (penaltyType == 5) {
                    // Bundle.getInt gives 0 when PENALTY_TIME is absent.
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

    /**
     * Action 3 hides the dialog manager's dialog if it is showing, then opens the penalty dialog
     * for the viewed user. A null from requestUserInfo shows nothing.
     */
    public void onClick() {
        switch (action) {
            case 3:
                int adminDefaultValue = UserInfoActivity.defaultValue;
                UserInfoActivity adminActivity = this.activity;
                if (adminActivity.getDialogManager().dialog.isShowing()) {
                    adminActivity.getDialogManager().dialog.hide();
                }

                UserInfo targetInfo = adminActivity.getMvpPresenter().requestUserInfo(adminActivity.userId, false);
                if (targetInfo != null) {
                    int level;
                    // For gender 1 the level is the video room experience level; for any other
                    // gender it is the charm level.
                    if (targetInfo.getGender() == 1) {
                        level = targetInfo.getVideoRoomExperLevel();
                    } else {
                        level = targetInfo.getCharmLevel();
                    }

                    OutertubeViolationDialog violationDialog = new OutertubeViolationDialog(adminActivity, adminActivity.getMvpPresenter().getOuterTubeLevel(), level, targetInfo.getGender(), false, new UserInfoActionListener(adminActivity, 8));
                    violationDialog.setCancelable(true);
                    violationDialog.setCanceledOnTouchOutside(true);

                    // A failure while showing is printed and swallowed, so the tap ends quietly.
                    try {
                        violationDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return;
        }
    }
}
