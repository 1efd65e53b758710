/*
 * Carries the code, success flag, message and optional business response of a TLS address fetch or
 * probe. Instances are immutable and are created by the two factories or the constructor.
 */
package com.netease.nimlib.push.tls;

import com.netease.nimlib.biz.response.BizResponse;

/**
 * TLS 配置获取和 probe 的统一结果。
 */
public class TlsProbeResult {

    private final int code;

    private final boolean success;

    private final String message;

    private final BizResponse.Result response;

    public TlsProbeResult(int code, boolean success, String message,
                          BizResponse.Result response) {
        this.code = code;
        this.success = success;
        this.message = message;
        this.response = response;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "TlsProbeResult{" +
                "code=" + code +
                ", success=" + success +
                ", message='" + message + '\'' +
                ", response=" + response +
                '}';
    }

    /**
     * A failure never carries a response.
     */
    public static TlsProbeResult failure(int code, String message) {
        return new TlsProbeResult(code, false, message, null);
    }

    /**
     * Keeps the caller's code, although TlsScheduledTask reports code 0 for any success regardless
     * of this value.
     */
    public static TlsProbeResult success(int code, String message, BizResponse.Result response) {
        return new TlsProbeResult(code, true, message, response);
    }
}
