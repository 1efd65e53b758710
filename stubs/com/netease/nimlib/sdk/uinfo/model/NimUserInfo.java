// Stand-in for the NetEase IM SDK (not served):  the profile the IM service keeps for an account.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

public interface NimUserInfo extends UserInfo {
    GenderEnum getGenderEnum();

    String getSignature();

    String getBirthday();

    String getExtension();
}
