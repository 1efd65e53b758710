// Stand-in for the NetEase IM SDK (not served):  result codes.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    short RES_SUCCESS = 200;
    short RES_EUNKNOWN = 400;
    short RES_ENONEXIST = 404;
    short RES_ETIMEOUT = 408;
    short RES_EPARAM = 414;
    short RES_EXCEPTION = 1000;
    short RES_ENOT_LOGIN = 1001;
    short RES_IN_BLACK_LIST = 7101;
}
