package com.netease.nimlib.report.rule.filter;

import com.netease.nimlib.report.model.BaseEvent;

import java.util.Map;

/**
 * 对上报的事件进行检测并过滤无效数据
 */
public interface ReportEventFilter {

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
     * @param event 事件数据
     * @return 需要过滤则返回 true，否则返回 false
     */
    boolean filter(BaseEvent event);
}
