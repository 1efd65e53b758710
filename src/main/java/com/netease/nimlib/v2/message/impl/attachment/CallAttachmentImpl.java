/*
 * Holds a call message's type, channel id, status and per-account durations, and serializes them
 * to a JSON string in getRaw. Values come from the four-argument constructor or stay at their
 * defaults with the no-argument one. Nothing changes them afterwards.
 */
package com.netease.nimlib.v2.message.impl.attachment;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageCallAttachment;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageCallDuration;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 呼叫消息附件的具体实现类，用于处理和存储呼叫相关的信息。
 *
 * 该类实现了 `V2NIMMessageCallAttachment` 接口，包含了与呼叫相关的各种属性，如类型、频道ID、状态和持续时间列表。
 */
public class CallAttachmentImpl implements V2NIMMessageCallAttachment {
    /**
     * 呼叫类型
     */
    private int type;

    /**
     * 呼叫的频道ID
     */
    private String channelId;

    /**
     * 呼叫状态
     */
    private int status;

    /**
     * 呼叫持续时间列表，包含每个参与者的持续时间信息
     */
    private List<V2NIMMessageCallDuration> durations;

    /**
     * 构造函数，初始化呼叫附件的各个属性
     *
     * @param type 呼叫类型
     * @param channelId 呼叫的频道ID
     * @param status 呼叫状态
     * @param durations 呼叫持续时间列表
     */
    public CallAttachmentImpl(int type, String channelId, int status, List<V2NIMMessageCallDuration> durations) {
        this.type = type;
        this.channelId = channelId;
        this.status = status;
        this.durations = durations;
    }

    /**
     * 返回呼叫的频道ID
     *
     * @return 频道ID
     */
    @Override
    public String getChannelId() {
        return channelId;
    }

    /**
     * 返回呼叫的持续时间列表
     *
     * @return 呼叫持续时间列表
     */
    @Override
    public List<V2NIMMessageCallDuration> getDurations() {
        return durations;
    }

    /**
     * 获取呼叫消息附件的原始数据（JSON格式）
     * 包括呼叫类型、频道ID、状态和持续时间列表
     *
     * @return 呼叫消息附件的原始数据
     */
    @Override
    public String getRaw() {
        // Any exception while filling the object is logged and swallowed, and the keys added
        // before it are still returned, so callers get a possibly partial JSON string instead of
        // an exception.
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            // org.json removes a key whose value is put as null, so a null channelId leaves no
            // channelId key in the output.
            json.put("channelId", channelId);
            json.put("status", status);

            // 将 durations 列表转换为 JSON 数组
            JSONArray array = new JSONArray();
            // A null list still produces an empty "durations" array. Each entry becomes an object
            // with "accid" and "duration", e.g. one entry for account a lasting 30 gives
            // "durations":[{"accid":"a","duration":30}].
            if (durations != null) {
                for (V2NIMMessageCallDuration duration : durations) {
                    JSONObject jsonDuration = new JSONObject();
                    jsonDuration.put("accid", duration.getAccountId());
                    jsonDuration.put("duration", duration.getDuration());
                    array.put(jsonDuration);
                }
            }
            json.put("durations", array);
        } catch (Throwable e) {
            LogFacade.logError("V2NIMMessageCallAttachment", "getRaw exception, e=" + e.getMessage());
        }
        return json.toString();
    }

    /**
     * 返回呼叫的状态
     *
     * @return 呼叫状态
     */
    @Override
    public int getStatus() {
        return status;
    }

    /**
     * 返回呼叫的类型
     *
     * @return 呼叫类型
     */
    @Override
    public int getType() {
        return type;
    }

    /**
     * 无参构造函数，各属性保持默认值
     */
    public CallAttachmentImpl() {
    }
}
