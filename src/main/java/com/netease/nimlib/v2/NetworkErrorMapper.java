/*
 * Maps push packets and flags to numeric error codes. For a packet whose type is one of the
 * network error types, the to…Code methods return a V2NIMErrorCode value; for other types or a
 * null packet they return a fixed legacy code (415, 509 or 408). isConnectionError and the
 * flag-based methods choose between the V2 and legacy sets of codes.
 */
package com.netease.nimlib.v2;

import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.v2.invoke.CheckedService;
import com.netease.nimlib.v2.invoke.ResponseHelper;

/**
 * 网络错误码映射工具类
 * 用于统一处理各种网络错误到内部错误码的映射
 */
public class NetworkErrorMapper {

    /**
     * 判断是否为特定的网络错误码
     *
     * @param code 错误码
     * @return 是否为网络错误
     */
    public static boolean isNetworkErrorCode(int code) {
        // Exactly the values 18, 19 and 26 through 37 match; a byte packet type is widened to int
        // first, so negative bytes never match.
        switch (code) {
            case 26:
            case 27:
            case 28:
            case 30:
            case 31:
            case 32:
            case 33:
            case 29:
            case 34:
            case 35:
            case 36:
            case 18:
            case 19:
            case 37:
                return true;
            default:
                return false;
        }
    }

    /**
     * 映射网络错误到未连接错误码
     *
     * @param pushPacket 推送包
     * @return 错误码
     */
    public static int toDisconnectedCode(PushPacket pushPacket) {
        if (pushPacket == null) {
            return 415;
        }

        byte packetType = pushPacket.getPacketType();
        // Example: packet type 30 gives the DISCONNECTED code, while type 5 gives 415, the same as
        // a null packet.
        if (isNetworkErrorCode(packetType)) {
            return V2NIMErrorCode.V2NIM_ERROR_CODE_DISCONNECTED.getCode();
        }

        return 415;
    }

    /**
     * 映射网络错误到状态错误码
     *
     * @param pushPacket 推送包
     * @return 错误码
     */
    public static int toStateErrorCode(PushPacket pushPacket) {
        // Null gives 509, the same result toIllegalStateCode gives for a non-network type.
        if (pushPacket == null) {
            return 509;
        }
        return toIllegalStateCode(pushPacket.getPacketType());
    }

    /**
     * 映射网络错误到超时错误码
     *
     * @param pushPacket 推送包
     * @return 错误码
     */
    public static int toTimeoutCode(PushPacket pushPacket) {
        // Null gives 408, matching the non-network fallback of toProtocolTimeoutCode.
        if (pushPacket == null) {
            return 408;
        }

        return toProtocolTimeoutCode(pushPacket.getPacketType());
    }

    /**
     * 根据数据包类型映射到协议超时错误码
     *
     * @param packetType 数据包类型
     * @return 错误码
     */
    public static int toProtocolTimeoutCode(byte packetType) {
        if (isNetworkErrorCode(packetType)) {
            return V2NIMErrorCode.V2NIM_ERROR_CODE_PROTOCOL_TIMEOUT.getCode();
        }
        // 默认映射到超时
        return 408;
    }

    /**
     * 返回对应的参数无效错误码
     *
     * @param isV2Api 是否为 v2 API
     * @return 错误码
     */
    public static int toInvalidParameterCode(boolean isV2Api) {
        if (isV2Api) {
            return V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode();
        }
        return 414;
    }

    /**
     * 判断错误码是否表示连接相关错误
     *
     * @param code 错误码
     * @param isV2Api 是否为 v2 API
     * @return 是否为连接错误
     */
    public static boolean isConnectionError(int code, boolean isV2Api) {
        // V2 mode includes the DISCONNECTED and PROTOCOL_TIMEOUT codes from the network-type
        // branches above, but not ILLEGAL_STATE. Legacy mode counts 408 and 415, the fallbacks of
        // toTimeoutCode and toDisconnectedCode, but not 509 from toStateErrorCode.
        if (isV2Api) {
            return code == V2NIMErrorCode.V2NIM_ERROR_CODE_CONNECT_FAILED.getCode() ||
                    code == V2NIMErrorCode.V2NIM_ERROR_CODE_CONNECT_TIMEOUT.getCode() ||
                    code == V2NIMErrorCode.V2NIM_ERROR_CODE_DISCONNECTED.getCode() ||
                    code == V2NIMErrorCode.V2NIM_ERROR_CODE_PROTOCOL_TIMEOUT.getCode();
        }
        return code == 408 ||
                code == 415;
    }

    /**
     * 判断是否为已知异常
     *
     * @return 是否为已知异常
     */

    public static boolean isKnownException(ResponseHelper response) {
        // True only when the runtime object is a CheckedService; a null response gives false.
        return response instanceof CheckedService;
    }

    /**
     * 判断数据包是否为网络错误类型
     *
     * @param pushPacket 推送包
     * @return 是否为网络错误包
     */
    public static boolean isNetworkErrorPacket(PushPacket pushPacket) {
        if (pushPacket == null) {
            return false;
        }

        return isNetworkErrorCode(pushPacket.getPacketType());
    }

    /**
     * 根据数据包类型映射到非法状态错误码
     *
     * @param packetType 数据包类型
     * @return 错误码
     */
    public static int toIllegalStateCode(byte packetType) {
        if (isNetworkErrorCode(packetType)) {
            return V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE.getCode();
        }
        return 509;
    }

    public static int toInternalCode(boolean useV2) {
        // The flag picks the V2 INTERNAL code or the legacy 1000.
        return useV2 ? V2NIMErrorCode.V2NIM_ERROR_CODE_INTERNAL.getCode() : 1000;
    }
}
