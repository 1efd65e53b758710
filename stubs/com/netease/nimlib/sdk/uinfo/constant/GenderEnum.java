// Stand-in for the NetEase IM SDK (not served):  gender of a user.
package com.netease.nimlib.sdk.uinfo.constant;

public enum GenderEnum {
    UNKNOWN(0), MALE(1), FEMALE(2);

    private final int value;

    GenderEnum(int value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    public static GenderEnum genderOfValue(int value) {
        for (GenderEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return UNKNOWN;
    }
}
