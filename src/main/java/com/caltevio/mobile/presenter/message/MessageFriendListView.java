/*
 * View for a friend list that asks whether a friend is blacklisted: the answer arrives as a
 * boolean, or as an error message when the check fails.
 */
package com.caltevio.mobile.presenter.message;

import com.pelridor.erban.libcommon.base.BaseMvpView;

public interface MessageFriendListView extends BaseMvpView {
    @Override
    void finish();

    @Override
    void toast(String msg);

    @Override
    void toast(int stringResId);

    @Override
    void dismissDialog();
    /**
     * 判断是否拉黑该好友
     */
    void onCheckBlacklist(boolean isBlacklist);

    /**
     * 判断是否拉黑好友出错
     */
    void onCheckBlacklistFailed(String errorMsg);
}
