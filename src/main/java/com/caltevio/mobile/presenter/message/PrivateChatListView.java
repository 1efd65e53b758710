/*
 * Private chat list view; its blacklist answer carries the RecentContact that was checked, so each
 * result can be matched to its conversation.
 */
package com.caltevio.mobile.presenter.message;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelridor.erban.libcommon.base.BaseMvpView;

public interface PrivateChatListView extends BaseMvpView {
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
    void onCheckBlacklist(boolean isBlacklist, RecentContact recentContact);
}
