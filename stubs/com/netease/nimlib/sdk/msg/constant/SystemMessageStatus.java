// Stand-in for the NetEase IM SDK (not served):  the handling state of a system message.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    init(0), passed(1), declined(2), ignored(3), expired(4), directAdd(5);

    private final int value;

    SystemMessageStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
