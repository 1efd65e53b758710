// Stand-in for the NetEase IM SDK (not served):  direction of a history query from an anchor message.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
