/*
 * Packs an error code into a short and unpacks it. Codes 0–999 and 20000–20099 pass through
 * unchanged; other codes keep a 9-bit business code in the low bits and a shifted resource index
 * in the high bits.
 */
package com.netease.nimlib.v2;

import unnamed.SdkToggleTask;

public class ErrorCodePacker {
    // 打包规则：按照1000为单位打，不在同一个1000的单位内，需要做resource + 1（resource大于等于38时 + 2）

    public static short encodePackedCode(int resourceId, int code) {
        if (resourceId <= 0) {
            if (code >= 0 && code < 1000) {
                return (short) code;
            }
            if (code >= 20000 && code <= 20099) {
                return (short) code;
            }
            SdkToggleTask.throwIllegalArgumentMessage("illegal code");
            return 0;
        }
        if (!(code >= 0 && code <= 511)) {
            SdkToggleTask.throwIllegalArgumentMessage("illegal code");
            return 0;
        }
        int rawResourceId;
        // Skipping raw value 39 keeps packed results out of 19968–20479, which covers the
        // 20000–20099 pass-through range; starting at 2 keeps results above 1023.
        if (resourceId >= 38) {
            rawResourceId = resourceId + 2;
        } else {
            rawResourceId = resourceId + 1;
        }
        if (rawResourceId > 127) {
            SdkToggleTask.throwIllegalArgumentMessage("illegal resource");
            return 0;
        }
        return (short)((rawResourceId << 9) | code);
    }

    public static int decodePackedCode(short errorCode) {
        if ((errorCode >= 0 && errorCode < 1000) || (errorCode >= 20000 && errorCode <= 20099)) {
            return errorCode;
        }
        // Masking with 0xFFFF reads the short as unsigned, so raw values 64–127, stored as
        // negative shorts, shift correctly. Example: 3075 gives raw 6, resource 5 and result
        // 105003.
        int resourceId = (errorCode & 0xFFFF) >> 9;
        int rawResourceId;
        if (resourceId <= 38) {
            rawResourceId = resourceId - 1;
        } else {
            rawResourceId = resourceId - 2;
        }
        return 1000 * rawResourceId + 100000 + (errorCode & 511);
    }

}
