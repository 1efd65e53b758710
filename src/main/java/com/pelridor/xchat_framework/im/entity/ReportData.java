/*
 * Splits a reply's res_data into an error number, an error message, an error payload and a data
 * payload.
 */
package com.pelridor.xchat_framework.im.entity;

import com.pelridor.xchat_framework.util.util.Json;

public class ReportData {
    public Json data;
    public Json errdata;
    public int errno;
    public String errmsg;


    public ReportData(Json json) {
        // With null input all four fields keep their defaults: errno 0 and the rest null.
        if (json == null) {
            return;
        }
        this.errno = json.num("errno");
        this.errmsg = json.str("errmsg");
        this.errdata = json.json_ok("errdata");
        this.data = json.json_ok("data");
    }
}
