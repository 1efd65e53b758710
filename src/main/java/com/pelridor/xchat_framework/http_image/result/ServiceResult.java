/*
 * Wraps a server reply as a code, a message and a typed data payload. Gson also accepts errno for
 * the code and errmsg for the message. isSuccess accepts two success codes, 200 and 0. error turns
 * a caught exception into a failed result with a negative code and a localized message read
 * through BasicConfig, so BasicConfig must already hold a context. Setters return this, so calls
 * can be chained.
 */
package com.pelridor.xchat_framework.http_image.result;

import com.google.gson.annotations.SerializedName;
import com.caltevio.mobile.R;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.Serializable;
import java.net.UnknownHostException;

import org.apache.http.HttpException;

public class ServiceResult<T> implements Serializable {

    // 服务器客户端约定
    public static final int SC_SUCCESS = 200;

    private static final int CODE_HTTP_EXCEPTION = -100;
    private static final int CODE_UNKNOWN_HOST_EXCEPTION = -101;
    private static final int CODE_COMMON_EXCEPTION = -99;

    public static final int ROOM_SUCCESS = 0;

    @SerializedName(alternate = "errno", value = "code")
    private int code = -1;
    @SerializedName(alternate = "errmsg", value = "message")
    private String message = "";

    private T data;

    private static final long serialVersionUID = -1954065564856833013L;

    public static <T> ServiceResult<T> error(Exception e) {
        ServiceResult<T> result = new ServiceResult<>();
        // The checks run in order: HttpException maps to -100, UnknownHostException to -101, and
        // anything else, including null, to -99.
        if (e instanceof HttpException) {
            result.setCode(CODE_HTTP_EXCEPTION);
            result.setMessage(BasicConfig.INSTANCE.getStringFromId(R.string.server_error));
        } else if (e instanceof UnknownHostException) {
            result.setCode(CODE_UNKNOWN_HOST_EXCEPTION);
            result.setMessage(BasicConfig.INSTANCE.getStringFromId(R.string.network_error_please_change_net));
        } else {
            result.setCode(CODE_COMMON_EXCEPTION);
            result.setMessage(BasicConfig.INSTANCE.getStringFromId(R.string.network_error_please_change_net));
        }
        return result;
    }

    public ServiceResult() {
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        // For example, code 200 or 0 returns true, while -1, -99, -100 and -101 return false.
        return code == SC_SUCCESS || code == ROOM_SUCCESS;
    }

    public ServiceResult<T> setCode(int code) {
        this.code = code;
        return this;
    }

    public ServiceResult<T> setData(T data) {
        this.data = data;
        return this;
    }

    public ServiceResult<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public String toString() {
        return "ServiceResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
