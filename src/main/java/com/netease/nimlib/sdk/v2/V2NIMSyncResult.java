/*
 * Pairs an optional data value with a V2NIMError, and isSuccess() judges the outcome from the
 * error alone.
 */
package com.netease.nimlib.sdk.v2;

import com.netease.nimlib.v2.error.V2NIMErrorImpl;

public class V2NIMSyncResult<T> {

    private T data;


    private V2NIMError error;

    public V2NIMSyncResult(T data) {
        this.data = data;
        V2NIMErrorCode code = V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS;
        // The data-only constructor stores an explicit success error object instead of leaving
        // error null.
        this.error = new V2NIMErrorImpl(code.getCode(), code.getDescription());
    }

    public V2NIMSyncResult(T data, V2NIMError error) {
        this.data = data;
        this.error = error;
    }

    public V2NIMSyncResult(V2NIMError error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }


    public V2NIMError getError() {
        return error;
    }

    public boolean isSuccess() {
        // A null error, for example from new V2NIMSyncResult<>(data, null), also counts as
        // success.
        if (this.error == null) {
            return true;
        }
        return this.error.getCode() == V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS.getCode();
    }
}
