// Stand-in for the NetEase IM SDK (not served):  user profiles.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.List;

public interface UserService {
    NimUserInfo getUserInfo(String account);

    /** The known ones of the accounts, in their order. */
    List<NimUserInfo> getUserInfoList(List<String> accounts);
}
