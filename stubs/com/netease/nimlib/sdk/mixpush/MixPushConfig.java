// Stand-in for the NetEase IM SDK (not served):  third-party push settings (no push service runs here).
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public String fcmCertificateName;
    public String hwAppId;
    public String hwCertificateName;
}
