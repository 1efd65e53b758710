/*
 * Holds an errno, an error message and typed data from a report reply. isSuccess is true only when
 * errno is 0, so the initial -1 counts as a failure until a setter changes it.
 */
package com.pelridor.xchat_framework.im.entity;

import java.io.Serializable;

public class IMReportResult<T> implements Serializable {

    private int errno = -1;
    private String errmsg = "";
    private T data;

    // 服务器客户端约定
    public static final int SC_SUCCESS = 0;

    public IMReportResult() {
    }

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return errno == SC_SUCCESS;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
