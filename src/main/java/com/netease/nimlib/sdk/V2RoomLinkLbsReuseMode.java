package com.netease.nimlib.sdk;

import androidx.annotation.NonNull;

/**
 * \~chinese
 * 连麦房间LBS的复用模式
 * \~english
 * Reusing LBS for rtc connection mode
 */
@Deprecated
public enum V2RoomLinkLbsReuseMode {

    /**
     * \~chinese
     * 不复用LBS请求结果
     * \~english
     * don't reuse LBS request results
     */
    NONE(0),

    /**
     * \~chinese
     * 仅在连接同一个连麦房间时可以复用LBS请求结果
     * \~english
     * can reuse LBS results when connecting to rtc room of same
     */
    ROOM(1),

    /**
     * \~chinese
     * 无论连接的连麦房间是否相同，都可以复用LBS请求结果，可降级使用 App key
     * \~english
     * Regardless of whether the connected rtc are the same, the LBS request results can be reused，
     * Can degrade to use the App key
     */
    APP_KEY_FALLBACK(2);

    /**
     * 默认值
     */
    @NonNull
    public static final V2RoomLinkLbsReuseMode DEFAULT = NONE;

    private final int value;

    V2RoomLinkLbsReuseMode(int value) {
        this.value = value;
    }

    /**
     * Any integer other than 0, 1 or 2 maps to NONE, so the result cannot tell an unknown value
     * from a real 0.
     */
    @NonNull
    public static V2RoomLinkLbsReuseMode fromValue(int value) {
        V2RoomLinkLbsReuseMode[] values = values();
        for (V2RoomLinkLbsReuseMode mode : values) {
            if (mode.value == value) {
                return mode;
            }
        }
        return DEFAULT;
    }

    /**
     * Use this before fromValue when an unknown input must be rejected instead of silently
     * becoming NONE.
     */
    public static boolean isValidValue(int value) {
        for (V2RoomLinkLbsReuseMode mode : values()) {
            if (mode.value == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * \~chinese
     * 对应的整数值
     * \~english
     * Compatible Interger Value
     */
    public int getValue() {
        return value;
    }
}
