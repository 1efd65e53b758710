/*
 * Gives presenters for a view V shared helpers. The signed-in user's id, ticket and cached profile
 * come from cores looked up through ServiceLocator on each call. Android string resources are read
 * from the best live Context it can find for the view. getResourceContext tries the view itself,
 * then a Fragment view's context, then the application context, so getString still works after the
 * screen has gone. The presenter caches nothing, so each helper reflects the current login state.
 */
package com.pelridor.xchat_core;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.Map;
import java.util.Objects;

import unnamed.MvpPresenter;
import unnamed.ParamsFactory;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import unnamed.UidParams;

public class BaseMvpPresenter<V> extends MvpPresenter<V> {

    /**
     * A null context is unusable. An Activity counts only while it is neither finishing nor
     * destroyed, and any other Context, such as an application context, is always accepted.
     */
    private boolean isContextAvailable(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * 获取当前用户id
     */
    public long getCurrentUserId() {
        ArrayMap cache = ServiceLocator.instanceCache;
        return ServiceLocator.getCore(IAuthCore.class).getCurrentUid();
    }

    /**
     * 获取当前用户Id
     */
    public String getCurrentUserIdByStr() {
        ArrayMap cache = ServiceLocator.instanceCache;
        return String.valueOf(ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
    }

    /**
     * 获取当前用户信息
     */
    public UserInfo getCurrentUserInfo() {
        ArrayMap cache = ServiceLocator.instanceCache;
        return ServiceLocator.getCore(IUserCore.class).getCacheLoginUserInfo();
    }

    /**
     * Returns the cached login user's official level, or 3 when no login user info is cached.
     */
    public int getOuterTubeLevel() {
        UserInfo userInfo = getCurrentUserInfo();
        return userInfo == null ? 3 : userInfo.getOfficialLv();
    }

    /**
     * 获取上下文资源
     */
    @NonNull
    public Context getResourceContext() {
        // The checks run in order. A view that is itself a live Context wins. A Fragment view
        // yields its host context, which is null when detached, and isContextAvailable then
        // rejects it. Otherwise the application context is returned, which keeps the @NonNull
        // promise.
        Object mvpView = getMvpView();
        if (mvpView instanceof Context) {
            Context context = (Context) mvpView;
            if (isContextAvailable(context)) {
                return context;
            }
        }

        if (mvpView instanceof Fragment) {
            Context context = ((Fragment) mvpView).getContext();
            if (isContextAvailable(context)) {
                return context;
            }
        }

        return BasicConfig.INSTANCE.getAppContext();
    }

    /**
     * 获取字符串
     */
    public String getString(int id) {
        return getResourceContext().getResources().getString(id);
    }

    /**
     * 获取字符串
     */
    public String getString(int id, Object... args) {
        return getResourceContext().getResources().getString(id, args);
    }

    /**
     * 获取用户默认参数
     */
    public Map<String, String> getUserDefaultParams() {
        // The "uid" entry is added by UidParams.putUidAndGetCore, which also returns the auth core that
        // getTicket is then called on, so the map ends with both "uid" and "ticket".
        ArrayMap<String, String> params = ParamsFactory.create();
        ArrayMap cache = ServiceLocator.instanceCache;
        params.put("ticket",
                UidParams.putUidAndGetCore(ServiceLocator.getCore(IAuthCore.class), params, "uid",
                        IAuthCore.class).getTicket());
        return params;
    }

    /**
     * 是否是自己
     *
     * @param uid 用户id
     */
    public boolean isMySelf(String uid) {
        // Compares as strings, so formatting matters: for a current uid of 123, "123" matches but
        // "0123" or " 123" does not, and a null uid never matches.
        return Objects.equals(uid, String.valueOf(getCurrentUserId()));
    }

    /**
     * 是否是自己
     *
     * @param uid 用户id
     */
    public boolean isMyself(long uid) {
        // Both sides go through String.valueOf, which for two longs gives the same result as
        // comparing the numbers directly.
        return Objects.equals(String.valueOf(uid), String.valueOf(getCurrentUserId()));
    }

    /**
     * 是否自己
     *
     * @param uid 用户id
     */
    public boolean isMyself(String uid) {
        // Behaves exactly like isMySelf(String), including the string-format rules.
        return Objects.equals(uid, String.valueOf(getCurrentUserId()));
    }

    public boolean isOuterTube() {
        UserInfo userInfo = getCurrentUserInfo();
        // Returns false when no login user info is cached, instead of failing on a null user.
        return userInfo != null && userInfo.isOuterTube();
    }

    /**
     * 获取用户详细信息
     */
    public UserInfo requestUserInfo(long uid, boolean loadCache) {
        ArrayMap cache = ServiceLocator.instanceCache;
        // Delegates to the user core's full-info lookup by uid and passes loadCache through
        // unchanged; IUserCore decides what that flag controls.
        return ServiceLocator.getCore(IUserCore.class).getCacheUserInfoByUid(uid, loadCache);
    }

    /**
     * 获取用户简略信息
     */
    public UserInfo requestUserInfo(long uid) {
        ArrayMap cache = ServiceLocator.instanceCache;
        // Unlike the two-argument form, this asks the user core for the small, brief info record
        // by uid.
        return ServiceLocator.getCore(IUserCore.class).getCacheUserSmallInfoByUid(uid);
    }
}
