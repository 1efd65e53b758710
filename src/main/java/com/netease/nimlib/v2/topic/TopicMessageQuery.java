/*
 * Immutable holder for the inputs of one topic message query: the topic, the option, a
 * synced-range snapshot, the FetchMode and the message limit.
 */
package com.netease.nimlib.v2.topic;

import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.sdk.v2.topic.option.V2NIMTopicMessageListOption;
import com.netease.nimlib.v2.topic.TopicMessageHelper.FetchMode;
import com.netease.nimlib.v2.topic.model.TopicMessageRange;

/**
 * 主题消息查询的入参组合。
 * <p>
 *     封装主题、查询选项、已同步区间以及拉取模式。
 * </p>
 */
public class TopicMessageQuery {

    private final V2NIMTopic topic; // 所属主题。
    private final V2NIMTopicMessageListOption option; // 原始查询选项，内含方向/锚点等信息。
    private final TopicMessageRange range; // 主题已同步范围快照。
    private final FetchMode mode; // 拉取模式。
    private final int limit; // 消息条数上限。

    /**
     * Stores every argument as given, with no checks; any of the objects may be null.
     */
    public TopicMessageQuery(V2NIMTopic topic,
                      V2NIMTopicMessageListOption option,
                      TopicMessageRange range,
                      FetchMode mode,
                      int limit) {
        this.topic = topic;
        this.option = option;
        this.range = range;
        this.mode = mode;
        this.limit = limit;
    }

    public V2NIMTopic getTopic() {
        return topic;
    }

    public V2NIMTopicMessageListOption getOption() {
        return option;
    }

    public TopicMessageRange getRange() {
        return range;
    }

    public FetchMode getMode() {
        return mode;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * A null mode returns false here.
     */
    public boolean isRemoteOnly() {
        return mode == FetchMode.REMOTE_ONLY;
    }
}
