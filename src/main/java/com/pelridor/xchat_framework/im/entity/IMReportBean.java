/*
 * Adds a ReportData view of res_data to the message, so callers can check the reply's error number
 * and read its data and error parts.
 */
package com.pelridor.xchat_framework.im.entity;

import androidx.annotation.NonNull;

import com.pelridor.xchat_framework.util.util.Json;

public class IMReportBean extends IMMsgBean {
    public static final int CODE_NO_ERROR = 0;
    @NonNull
    private final ReportData reportData;

    public IMReportBean(String str) {
        super(str);
        this.reportData = new ReportData(this.resData);
    }

    @NonNull
    public ReportData getReportData() {
        return this.reportData;
    }

    /**
     * If resData is null, ReportData keeps errno at its default 0, so such a report also counts as
     * success.
     */
    public boolean isSuccess() {
        return this.reportData.errno == CODE_NO_ERROR;
    }

    public IMReportBean(Json json) {
        super(json);
        this.reportData = new ReportData(this.resData);
    }
}
