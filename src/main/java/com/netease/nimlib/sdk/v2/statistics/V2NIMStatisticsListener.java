package com.netease.nimlib.sdk.v2.statistics;

import com.netease.nimlib.sdk.v2.statistics.model.V2NIMLinkAddress;

/**
 * 统计信息回调
 */
public interface V2NIMStatisticsListener {

    /**
     * SDK统计响应
     *
     * @param statisticsResult 统计结果
     */
    void onLbsSingleRequestRecord(String statisticsResult);

    /**
     * 链路统计响应
     *
     * @param linkAddress 链路地址
     */
    void onConnectRecord(V2NIMLinkAddress linkAddress);

}
