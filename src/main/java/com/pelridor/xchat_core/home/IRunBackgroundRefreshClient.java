/*
 * Defines the callbacks for two notifications, a background data refresh and an agency invite.
 * Each string constant equals the name of the method it stands for.
 */
package com.pelridor.xchat_core.home;

import unnamed.NotifyClientListener;

/**
 * 后台复活，频繁加载UI动作后台调用处理
 */

public interface IRunBackgroundRefreshClient extends NotifyClientListener {
    public static final String refreshData = "runInBackgroundRefreshData";
    public static final String agencyInvite = "agencyInvite";

    /**
     * 可以再次去刷新，频繁去加载UI动作
     */
    public void runInBackgroundRefreshData();

    /**
     * 公会邀请
     *
     * @param roomUid
     */
    public void agencyInvite(String roomUid);
}
