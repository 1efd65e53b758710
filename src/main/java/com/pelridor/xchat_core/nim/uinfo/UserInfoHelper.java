package com.pelridor.xchat_core.nim.uinfo;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_core.initial.CustomerServiceUser;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.nim.bean.NimContactInfo;
import com.pelridor.xchat_core.nim.cache.NimUserInfoCache;
import com.pelridor.xchat_core.user.IUserCore;

import unnamed.ServiceLocator;

/** The names a chat shows for its contact. */
public class UserInfoHelper {

    /** A person's IM name, or the account when the name is not known. */
    public static String getUserTitleName(String account, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(account);
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                return userInfo.getName();
            }
        }
        return account;
    }

    /**
     * The contact of a chat: the customer-service users of the login configuration are official
     * accounts with their own nick; anyone else has his IM name. Null when the contact is unknown.
     */
    public static NimContactInfo getNimContactInfo(String sessionId, SessionTypeEnum sessionType) {
        IUserCore userCore = ServiceLocator.getCore(IUserCore.class);
        UserConfigure configure = userCore != null ? userCore.getLoginUserConfig() : null;
        if (configure != null) {
            for (CustomerServiceUser user : new CustomerServiceUser[]{configure.getCustomUser(),
                    configure.getBigRCustomUser(), configure.getOfficialGuildCustomUser()}) {
                if (user != null && String.valueOf(user.getUid()).equals(sessionId)) {
                    NimContactInfo contactInfo = new NimContactInfo();
                    contactInfo.setNick(user.getNick());
                    contactInfo.setOfficialAcc(user.getOfficialAcc());
                    return contactInfo;
                }
            }
        }
        if (sessionType != SessionTypeEnum.P2P) {
            return null;
        }
        NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(sessionId);
        if (userInfo == null) {
            return null;
        }
        NimContactInfo contactInfo = new NimContactInfo();
        contactInfo.setNick(userInfo.getName());
        return contactInfo;
    }
}
