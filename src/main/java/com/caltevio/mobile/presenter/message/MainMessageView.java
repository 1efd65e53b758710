/*
 * Callbacks for message-area lists. Fans, blacklist entries, followed users and room sign-in users
 * each arrive as a list, and onRemoveBlacklist reports that a blacklist entry was removed; the
 * base view methods are redeclared.
 */
package com.caltevio.mobile.presenter.message;

import com.pelridor.erban.libcommon.base.BaseMvpView;
import com.pelridor.xchat_core.msg.BlackListInfo;
import com.pelridor.xchat_core.user.bean.AttentionInfo;
import com.pelridor.xchat_core.user.bean.FansInfo;
import com.pelridor.xchat_core.user.bean.SignUserBean;

import java.util.List;

public interface MainMessageView extends BaseMvpView {
    @Override
    void finish();

    @Override
    void toast(String msg);

    @Override
    void toast(int stringResId);

    @Override
    void dismissDialog();

    /**
     * 获取粉丝列表
     */
    void onGetFansListResult(List<FansInfo> fansList);

    /**
     * 获取黑名单列表
     */
    void onGetBlacklistResult(List<BlackListInfo.ListBean> blackListInfoList);

    /**
     * 获取关注用户列表
     */
    void onGetAttentionListResult(List<AttentionInfo> attentionList);

    /**
     * 获取房间签到管理用户列表
     */
    void onGetRoomSignUserResult(List<SignUserBean> signUserList);

    /**
     * Takes no arguments, so the view is not told which entry was removed.
     */
    void onRemoveBlacklist();
}
