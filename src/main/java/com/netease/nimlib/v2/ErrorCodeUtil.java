/*
 * Classifies API error codes as retryable and converts six-digit codes of the form 1xxyyy into the
 * packed short form produced by ErrorCodePacker.
 */
package com.netease.nimlib.v2;

import android.util.Pair;

import com.netease.nimlib.sdk.v2.V2NIMErrorCode;

import java.util.HashSet;
import java.util.Set;

public class ErrorCodeUtil {
    /**
     * Filled once by the static block below and only read afterwards.
     */
    private static final Set<Integer> errorCodes = new HashSet<>();
    static {
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_FORBIDDEN.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_NOT_FOUND.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_PARAMETER_ERROR.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_MULTI_LOGIN_FORBIDDEN.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_SERVER_INTERNAL_ERROR.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_IM_DISABLED.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_SERVICE_ADDRESS_INVALID.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_APPKEY_NOT_EXIST.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_BUNDLEID_CHECK_FAILED.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_TOKEN.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_ROBOT_NOT_ALLOWED.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_ACCOUNT_NOT_EXIST.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_ACCOUNT_CHAT_BANNED.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_ACCOUNT_BANNED.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_ACCOUNT_IN_BLOCK_LIST.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_CHATROOM_CLOSED.getCode());
        errorCodes.add(V2NIMErrorCode.V2NIM_ERROR_CODE_ACCOUNT_IN_CHATROOM_BLOCK_LIST.getCode());
    }

    /**
     * 错误码大于等于20000或在上述集合中时返回true
     */
    public static boolean isRetryable(int apiCode) {
        // Any code of 20000 or more returns true without a lookup, so the set only decides for
        // smaller codes.
        return apiCode >= 20000 ||
                errorCodes.contains(apiCode);
    }

    /**
     * 将1xxyyy形式的错误码拆分后打包为short，其他错误码直接强转
     */
    public static short encodeCode(int raw) {
        Pair<Integer, Integer> modelAndBusiness = splitCode(raw);
        // Codes outside 100000–199999 are cast directly; the cast keeps only the low 16 bits, so
        // values beyond the short range come back changed.
        if (modelAndBusiness == null) { // cannot pack
            return (short) raw;
        }
        // Model 0 takes the resourceId <= 0 branch of encodePackedCode, and business values above
        // 511 reach its illegal-code branch.
        return ErrorCodePacker.encodePackedCode(modelAndBusiness.first, modelAndBusiness.second);
    }

    private static Pair<Integer, Integer> splitCode(int code) {
        // Example: 105003 divides to 1, leaving 5003, model 5 and business 3, which
        // encodePackedCode packs as 3075. Negative codes never divide to 1.
        if (code / 100000 == 1) {
            int rawCode = code % 100000;
            int model = rawCode / 1000;
            int business = rawCode % 1000;
            return new Pair<>(model, business);
        }
        return null;
    }
}
