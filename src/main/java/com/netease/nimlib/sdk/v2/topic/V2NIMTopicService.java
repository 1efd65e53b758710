package com.netease.nimlib.sdk.v2.topic;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.params.V2NIMSendMessageParams;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.sdk.v2.topic.option.V2NIMTopicListOption;
import com.netease.nimlib.sdk.v2.topic.option.V2NIMTopicMessageListOption;
import com.netease.nimlib.sdk.v2.topic.params.V2NIMRemoveTopicsParams;
import com.netease.nimlib.sdk.v2.topic.params.V2NIMSendTopicMessageParams;
import com.netease.nimlib.sdk.v2.topic.params.V2NIMUpdateTopicParams;
import com.netease.nimlib.sdk.v2.topic.result.V2NIMTopicListResult;
import com.netease.nimlib.sdk.v2.topic.result.V2NIMTopicMessageListResult;

/**
 * 1. 添加监听 {@link #addTopicListener(V2NIMTopicListener)}<br>
 * 2. 查询话题列表 {@link #getTopicListByOption(V2NIMTopicListOption, V2NIMSuccessCallback, V2NIMFailureCallback)}<br>
 * 3. 查询话题消息列表 {@link #getTopicMessageList(V2NIMTopicMessageListOption, V2NIMSuccessCallback, V2NIMFailureCallback)}<br>
 * 4. 删除话题 {@link #removeTopics(V2NIMRemoveTopicsParams, V2NIMSuccessCallback, V2NIMFailureCallback)}<br>
 * 5. 更新话题 {@link #updateTopic(V2NIMUpdateTopicParams, V2NIMSuccessCallback, V2NIMFailureCallback)}<br>
 * 6. 发送话题消息 {@link #sendTopicMessage(V2NIMMessage, String, V2NIMTopic, V2NIMSendTopicMessageParams, V2NIMSuccessCallback, V2NIMFailureCallback, V2NIMProgressCallback)}<br>
 * 7. 回复话题消息 {@link #replyTopicMessage(V2NIMMessage, V2NIMMessage, V2NIMTopic, V2NIMSendMessageParams, V2NIMSuccessCallback, V2NIMFailureCallback, V2NIMProgressCallback)}<br>
 * 8. 移除监听 {@link #removeTopicListener(V2NIMTopicListener)}
 *
 * 话题服务
 */
public interface V2NIMTopicService {

    /**
     * 添加话题事件监听
     *
     * @param listener 回调监听
     */
    void addTopicListener(V2NIMTopicListener listener);

    /**
     * 移除话题事件监听
     *
     * @param listener 回调监听
     */
    void removeTopicListener(V2NIMTopicListener listener);

    /**
     * 创建话题并发送话题消息
     *
     * @param createdMessage 要发送的消息
     * @param conversationId 会话id
     * @param topic 话题
     * @param params 发送话题消息配置
     * @param successCallback 创建成功回调
     * @param failureCallback 创建失败回调
     * @param progressCallback 发送附件时返回的进度
     */
    void sendTopicMessage(V2NIMMessage createdMessage,
                          String conversationId,
                          V2NIMTopic topic,
                          V2NIMSendTopicMessageParams params,
                          V2NIMSuccessCallback<V2NIMSendMessageResult> successCallback,
                          V2NIMFailureCallback failureCallback,
                          V2NIMProgressCallback progressCallback);


    /**
     * 创建话题并回复话题消息
     *
     * @param targetMessage 目标消息
     * @param replyMessage 回复消息
     * @param topic 话题
     * @param params 发送消息参数
     * @param successCallback 创建成功回调
     * @param failureCallback 创建失败回调
     * @param progressCallback 发送附件时返回的进度
     */
    void replyTopicMessage(V2NIMMessage targetMessage,
                            V2NIMMessage replyMessage,
                            V2NIMTopic topic,
                            V2NIMSendMessageParams params,
                            V2NIMSuccessCallback<V2NIMSendMessageResult> successCallback,
                            V2NIMFailureCallback failureCallback,
                            V2NIMProgressCallback progressCallback);

    /**
     * 获取话题列表
     *
     * @param option 拉取配置
     * @param successCallback 话题列表
     * @param failureCallback 异常
     */
    void getTopicListByOption(V2NIMTopicListOption option,
                         V2NIMSuccessCallback<V2NIMTopicListResult> successCallback,
                         V2NIMFailureCallback failureCallback);

    /**
     * 根据基本引用信息获取话题
     *
     * @param refer 话题基本引用信息
     * @param successCallback 话题
     * @param failureCallback 异常
     */
    void getTopicByRefer(V2NIMTopicRefer refer,
                         V2NIMSuccessCallback<V2NIMTopic> successCallback,
                         V2NIMFailureCallback failureCallback);

    /**
     * 获取话题消息列表
     *
     * @param option 拉取配置
     * @param successCallback 消息列表
     * @param failureCallback 异常
     */
    void getTopicMessageList(V2NIMTopicMessageListOption option,
                          V2NIMSuccessCallback<V2NIMTopicMessageListResult> successCallback,
                          V2NIMFailureCallback failureCallback);

    /**
     * 更新话题
     *
     * @param params 更新配置
     * @param successCallback 更新的话题
     * @param failureCallback 异常
     */
    void updateTopic(V2NIMUpdateTopicParams params,
                 V2NIMSuccessCallback<V2NIMTopic> successCallback,
                 V2NIMFailureCallback failureCallback);

    /**
     * 删除话题
     *
     * @param params 删除配置
     * @param successCallback 删除成功回调
     * @param failureCallback 异常
     */
    void removeTopics(V2NIMRemoveTopicsParams params,
                   V2NIMSuccessCallback<Void> successCallback,
                   V2NIMFailureCallback failureCallback);

}
