/*
 * Persists UserInfo through CacheUtil, keyed by the uid's decimal string, so a query finds what a
 * save wrote for the same uid. Saving skips null and hands the write to TaskExecutors.
 */
package com.pelridor.xchat_core.user;

import com.pelridor.xchat_core.user.bean.UserInfo;

import unnamed.BaseNotifyingPresenter;
import unnamed.CacheUtil;
import unnamed.TaskExecutors;

public class UserDbCoreImpl extends BaseNotifyingPresenter implements IUserDbCore {

    /**
     * Static entry point that writes in the calling thread with no null check, unlike
     * saveDetailUserInfo.
     */
    public static void persistDetailUserInfo(UserInfo info) {
        cacheDetailUserInfo(info);
    }

    @Override
    public UserInfo queryDetailUserInfo(long uid) {
        // The key must match the String.valueOf(uid) used when saving; the cached object is cast
        // back to UserInfo.
        return (UserInfo) CacheUtil.get(UserInfo.class, String.valueOf(uid));
    }

    @Override
    public void saveDetailUserInfo(final UserInfo info) {
        // This check is needed because cacheDetailUserInfo calls info.getUid(), which would throw
        // on null.
        if (info == null) return;
        TaskExecutors.execute(() -> persistDetailUserInfo(info));
    }

    private static void cacheDetailUserInfo(UserInfo info) {
        CacheUtil.put(info, String.valueOf(info.getUid()));
    }

}
