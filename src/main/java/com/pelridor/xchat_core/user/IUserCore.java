/*
 * Contract for the user service. It covers reading cached user info for the logged-in user or any
 * uid, requesting fresh info, editing the profile and photo album, and holding per-login and
 * client-wide configuration. It also stores a few flags, such as the 720p, main-config and
 * safe-mode states. Several lookups come as overloads that add a refresh flag or a callback.
 */
package com.pelridor.xchat_core.user;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserPhoto;

import unnamed.IBaseCore;

public interface IUserCore extends IBaseCore {

    UserInfo getCacheLoginUserInfo();

    UserInfo getCacheLoginUserInfo(boolean refresh);

    UserInfo getCacheUserInfoByUid(long uid);

    UserInfo getCacheUserInfoByUid(long uid, boolean update);

    /**
     * Adds a containSmall flag and a UserInfoCallBack to the cached lookup, so a result can also
     * be delivered through the callback besides the return value.
     */
    UserInfo getCacheUserInfoByUid(long uid, boolean containSmall, UserInfoCallBack userInfoCallBack);

    UserInfo getCacheUserSmallInfoByUid(long uid);

    void requestUserInfo(long uid);

    void requestUserInfo(long uid, HttpRequestCallBack<UserInfo> userInfoHttpRequestCallBack);

    /**
     * 更新当前登录的用户信息缓存;
     */
    void updateCurrentUserInfo(long uid);

    void requestUserInfoCallBack(long uid, UserInfoCallBack callBack);

    /**
     * Reports a Boolean about the given account's user info through the callback rather than as a
     * return value.
     */
    void checkUserInfoValid(AccountInfo accountInfo, HttpRequestCallBack<Boolean> userInfoHttpRequestCallBack);

    /**
     * 请求更新用户信息;
     */
    void requestUpdateUserInfo(UserInfo userInfo);

    void requestDeletePhoto(long id);

    void requestAddPhoto(String url);

    /**
     * Takes the new photo order as one JSON string, not a typed list.
     */
    void updateUserPhotoSort(String json);

    void requestUserDialogInfo(long uid);

    /**
     * 请求用户关系列表状态
     *
     * @param uids 用逗号分隔的ids string
     */
    void requestUserStateList(String uids);

    /**
     * Marked deprecated, so new callers should use one of the cached lookups above instead.
     */
    @Deprecated
    UserInfo getLastFetchedUserInfo();

    /**
     * Works with the two updateLoginUserConfig overloads and getLoginUserConfig below, which act
     * on the same per-login configuration.
     */
    void cleanLoginUserConfig();

    public void updateLoginUserConfig();

    public void updateLoginUserConfig(UserConfigure userConfigure);

    UserConfigure getLoginUserConfig();


    /**
     * 获取客户端全局配置
     */
    ClientConfigure getClientConfigure();

    void updateClientConfigure(ClientConfigure clientConfigure);

    CountryInfo getSelectCountryInfo();

    void updateSelectCountryInfo(CountryInfo countryInfo);

    void replacePhoto(UserPhoto userPhoto, String newUrl);

    /**
     * 是否能使用720P高质量
     */
    boolean canUse720p();

    /**
     * 标记点击过720p
     */
    void redUser720State();

    /**
     * Read side of the stored 720p flag; saveUser720State writes it.
     */
    boolean getUser720State();

    void saveUser720State(boolean red);

    /**
     * Write side of the flag that getRequestMainConfigState reads back.
     */
    void saveRequestMainConfigState(boolean yes);

    boolean getRequestMainConfigState();


    boolean canShowMainAudioGame();


    /**
     * 是否需要弹出第一次提示设置720开启的弹窗
     */
    boolean secondConfirm720();

    /**
     * 安全模式
     */
    void setSafeMode(boolean isSafeMode);
}
