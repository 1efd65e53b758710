/*
 * Holds a static lookup from numeric error codes to readable messages, filled once when the class
 * loads, plus an enum of string tags for service types. The map has no fallback of its own: get
 * returns null for an absent code, while code 500 maps to unknownErrorMessage.
 */
package com.netease.nimlib.report.errors;

import com.netease.nimlib.sdk.v2.V2NIMErrorCode;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages {
    public static String unknownErrorMessage = "unknown error";
    /**
     * Double-brace initialization: an anonymous HashMap subclass whose instance block runs the
     * puts below. Both fields are public, static and not final, so any caller can replace or
     * change them.
     */
    public static Map<Integer, String> errorMessages = new HashMap<Integer, String>() {
        {
            put(302, "invalid username or password");
            put(403, "permission denied");
            put(404, "not exist");
            put(414, "parameter error");
            put(415, "connection error");
            put(13003, "黑名单用户禁止进入聊天室");

            // V2 端错误码
            V2NIMErrorCode v2_accountBanned = V2NIMErrorCode.V2NIM_ERROR_CODE_ACCOUNT_BANNED;
            // V2 entries take both code and text from the enum, and a later put replaces an
            // earlier value, so a V2 code equal to a number above would overwrite that entry.
            put(v2_accountBanned.getCode(), v2_accountBanned.getDescription());

            V2NIMErrorCode v2_accountInChatroomBlockList =
                V2NIMErrorCode.V2NIM_ERROR_CODE_ACCOUNT_IN_CHATROOM_BLOCK_LIST;
            put(v2_accountInChatroomBlockList.getCode(), v2_accountInChatroomBlockList.getDescription());

            // 兜底错误码
            put(500, unknownErrorMessage);

        }
    };

    public enum ServiceType {
        /**
         * getName returns these tags, not the constant's Java name().
         */
        IM_LINK_V1("13-1"),
        IM_LINK_V2("36-1"),
        USER("user"),
        LBS("lbs");

        private final String name;

        ServiceType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
