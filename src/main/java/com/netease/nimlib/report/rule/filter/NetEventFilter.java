package com.netease.nimlib.report.rule.filter;

import com.netease.nimlib.report.model.NetEvent;

import java.util.Map;

/**
 * 对上报的 NetEvent 进行检测并过滤无效数据
 */
public interface NetEventFilter {

    /**
     * 对事件数据进行过滤
     *
     * @param jsonMap 事件数据
     * @return 需要过滤则返回 true，否则返回 false
     */
    boolean filter(Map<String, Object> jsonMap);

    /**
     * 对事件数据进行过滤
     *
     * @param netEvent 事件数据
     * @return 需要过滤则返回 true，否则返回 false
     */
    boolean filter(NetEvent netEvent);
}
