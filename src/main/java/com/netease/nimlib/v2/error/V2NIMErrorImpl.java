/*
 * Immutable error value handed to V2 failure callbacks, holding a numeric code, a description and
 * an optional detail map. When no description is given, the main constructor takes it from the
 * matching V2NIMErrorCode, or else uses an empty string, so getDesc never returns null.
 */
package com.netease.nimlib.v2.error;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Error information sent in the case of failure.
 *  V2NIMError
 */
public class V2NIMErrorImpl implements V2NIMError {

    // Error code.
    private final int code;

    // Error details.
    private final Map<String, Object> detail;

    // Error description.
    @NonNull
    private final String desc;


    public V2NIMErrorImpl(int code, String desc, Map<String, Object> detail) {
        this.code = code;
        this.detail = detail;
        // An empty or null desc falls back to the code's own description. A code that
        // V2NIMErrorCode.fromCode does not know ends up with "".
        if (TextUtils.isEmpty(desc)) {
            V2NIMErrorCode errorCode = V2NIMErrorCode.fromCode(code);
            if (errorCode != null) {
                this.desc = errorCode.getDescription();
                return;
            }
            this.desc = "";
        } else {
            this.desc = desc;
        }
    }

    /**
     * Puts the reason into the detail map under the key "reason" and leaves desc to be derived
     * from the code.
     */
    public V2NIMErrorImpl(int code, String reason) {
        this(code, "", reasonDetail(reason));
    }

    public V2NIMErrorImpl(int code) {
        this(code, "", null);
    }

    private static Map<String, Object> reasonDetail(String reason) {
        Map<String, Object> detail = new HashMap<>();
        detail.put("reason", reason);
        return detail;
    }

    @Override
    public int getCode() {
        return code;
    }

    @NonNull
    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public Map<String, Object> getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return "V2NIMError{" +
                ", code=" + code +
                ", desc='" + desc + '\'' +
                ", detail=" + detail +
                '}';
    }
}
