// Stand-in for the NetEase IM SDK (not served):  options given to NIMClient.config.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public String appKey;
    public boolean sessionReadAck;
    public boolean asyncInitSDK;
    public boolean enableFcs = true;
    public boolean disableAwake;
    public boolean preloadAttach = true;
    public int thumbnailSize = 350;
    public String sdkStorageRootPath;
    public UserInfoProvider userInfoProvider;
    public MixPushConfig mixPushConfig;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public MessageNotifierCustomization messageNotifierCustomization;
}
