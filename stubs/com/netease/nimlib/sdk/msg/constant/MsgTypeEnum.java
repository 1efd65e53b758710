// Stand-in for the NetEase IM SDK (not served):  the kind of message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef(-1, ""), text(0, ""), image(1, "[Picture]"), audio(2, "[Audio]"), video(3, "[Video]"),
    location(4, "[Location]"), notification(5, "[Notification]"), file(6, "[File]"), avchat(7, "[Call]"),
    tip(10, ""), robot(11, "[Robot]"), nrtc_netcall(12, "[Call]"), custom(100, "[Message]");

    private final int value;
    private final String sendMessageTip;

    MsgTypeEnum(int value, String sendMessageTip) {
        this.value = value;
        this.sendMessageTip = sendMessageTip;
    }

    public int getValue() {
        return value;
    }

    public String getSendMessageTip() {
        return sendMessageTip;
    }

    public static MsgTypeEnum typeOfValue(int value) {
        for (MsgTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return undef;
    }
}
