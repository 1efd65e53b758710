package com.netease.nimlib.sdk.v2.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.V2NIMSyncResult;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageQuickCommentPushConfig;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageFilter;
import com.netease.nimlib.sdk.v2.message.option.V2NIMClearHistoryMessageOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMCloudMessageListOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMCollectionOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMImportMessagesToLocalOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.sdk.v2.message.option.V2NIMThreadMessageListOption;
import com.netease.nimlib.sdk.v2.message.params.V2NIMAddCollectionParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMClearLocalMessageParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageAIRegenParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageAIStreamStopParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageInsertParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageRevokeParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageSearchExParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageSearchParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMModifyMessageParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMSendMessageParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMTextTranslateParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMUpdateLocalMessageParams;
import com.netease.nimlib.sdk.v2.message.params.V2NIMVoiceToTextParams;
import com.netease.nimlib.sdk.v2.message.result.V2NIMCollectionListResult;
import com.netease.nimlib.sdk.v2.message.result.V2NIMMessageListResult;
import com.netease.nimlib.sdk.v2.message.result.V2NIMMessageSearchResult;
import com.netease.nimlib.sdk.v2.message.result.V2NIMModifyMessageResult;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import com.netease.nimlib.sdk.v2.message.result.V2NIMTextTranslationResult;
import com.netease.nimlib.sdk.v2.message.result.V2NIMThreadMessageListResult;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 消息相关API接口
 */
public interface V2NIMMessageService {

    /**
     * 设置消息过滤器
     * @param filter 消息过滤器
     */
    void setMessageFilter(@Nullable V2NIMMessageFilter filter);

    /**
     * 添加消息监听
     * @param listener 消息监听器
     */
    void addMessageListener(V2NIMMessageListener listener);

    /**
     * 移除消息监听
     * @param listener 消息监听器
     */
    void removeMessageListener(V2NIMMessageListener listener);

    /**
     * 注册自定义消息附件解析
     * @param parser 自定义消息附件解析callback
     */
    void registerCustomAttachmentParser(V2NIMMessageCustomAttachmentParser parser);

    /**
     * 反注册自定义消息附件解析
     * @param parser 自定义消息附件解析callback
     */
    void unregisterCustomAttachmentParser(V2NIMMessageCustomAttachmentParser parser);

    /**
     * 发送消息
     *
     * @param message 消息实体
     * @param conversationId 消息发送的目标会话ID
     * @param params 消息发送参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     * @param progressCallback 进度回调
     */
    void sendMessage(@NonNull V2NIMMessage message,
                     @NonNull String conversationId,
                     @Nullable V2NIMSendMessageParams params,
                     @Nullable V2NIMSuccessCallback<V2NIMSendMessageResult> successCallback,
                     @Nullable V2NIMFailureCallback failureCallback,
                     @Nullable V2NIMProgressCallback progressCallback);

    /**
     * 回复消息
     * <p>
     * 回复消息，接口参数和 sendMessage 一致，新增一个参数replyMsg，被回复的消息
     * </p>
     *
     * @param message 消息实体
     * @param replyMsg 被回复的消息实体
     * @param params 消息发送参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     * @param progressCallback 进度回调
     */
    void replyMessage(@NonNull V2NIMMessage message,
                      @NonNull V2NIMMessage replyMsg,
                      @Nullable V2NIMSendMessageParams params,
                      @Nullable V2NIMSuccessCallback<V2NIMSendMessageResult> successCallback,
                      @Nullable V2NIMFailureCallback failureCallback,
                      @Nullable V2NIMProgressCallback progressCallback);

    /**
     * 取消消息附件上传
     *
     * @param message 消息实体
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void cancelMessageAttachmentUpload(@NonNull V2NIMMessage message,
                                       @Nullable V2NIMSuccessCallback<Void> successCallback,
                                       @Nullable V2NIMFailureCallback failureCallback);
    /**
     * 查询消息列表
     * <p>
     * 同步方法，直接返回查询结果
     * </p>
     *
     * @param option 查询选项
     * @return 查询结果
     */
    @NonNull
    V2NIMSyncResult<List<V2NIMMessage>> getMessageList(@NonNull V2NIMMessageListOption option);

    /**
     * 查询消息列表
     * <p>
     * 异步方法，通过回调返回结果
     * </p>
     *
     * @param option 查询选项
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void getMessageList(@NonNull V2NIMMessageListOption option,
                        @Nullable V2NIMSuccessCallback<List<V2NIMMessage>> successCallback,
                        @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 查询本地线程消息列表
     *
     * @param refer 线程消息引用
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void getLocalThreadMessageList(@NonNull V2NIMMessageRefer refer,
                                   @Nullable V2NIMSuccessCallback<V2NIMThreadMessageListResult> successCallback,
                                   @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 多条件查询消息列表
     *
     * @param option 查询选项
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void getMessageListEx(@NonNull V2NIMMessageListOption option,
                          @Nullable V2NIMSuccessCallback<V2NIMMessageListResult> successCallback,
                          @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 查询漫游消息列表
     *
     * @param option 查询选项
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void getCloudMessageList(@NonNull V2NIMCloudMessageListOption option,
                             @Nullable V2NIMSuccessCallback<V2NIMMessageListResult> successCallback,
                             @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 查询线程消息列表
     *
     * @param option 查询选项
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void getThreadMessageList(@NonNull V2NIMThreadMessageListOption option,
                              @Nullable V2NIMSuccessCallback<V2NIMThreadMessageListResult> successCallback,
                              @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 根据消息引用查询消息列表
     *
     * @param refers 消息引用列表
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void getMessageListByRefers(@NonNull List<V2NIMMessageRefer> refers,
                                @Nullable V2NIMSuccessCallback<List<V2NIMMessage>> successCallback,
                                @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 根据客户端消息ID查询消息列表
     *
     * 同步方法，直接返回查询结果
     *
     * @param messageClientIds 消息客户端ID列表
     * @param conversationId 会话Id
     * @return 查询结果
     */
    @NonNull
    V2NIMSyncResult<List<V2NIMMessage>> getMessageListByIds(@NonNull List<String> messageClientIds,@Nullable String conversationId);

    /**
     * 根据客户端消息ID查询消息列表
     *
     * @param messageClientIds 消息客户端ID列表
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void getMessageListByIds(@NonNull List<String> messageClientIds,
                             @Nullable V2NIMSuccessCallback<List<V2NIMMessage>> successCallback,
                             @Nullable V2NIMFailureCallback failureCallback);


    /**
     * 撤回消息
     *
     * @param message 消息实体
     * @param params 撤回消息参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void revokeMessage(@NonNull V2NIMMessage message,
                       @Nullable V2NIMMessageRevokeParams params,
                       @Nullable V2NIMSuccessCallback<Void> successCallback,
                       @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 修改消息
     *
     * @param message 消息实体
     * @param params 修改消息参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void modifyMessage(@NonNull V2NIMMessage message,
                           @Nullable V2NIMModifyMessageParams params,
                           @Nullable V2NIMSuccessCallback<V2NIMModifyMessageResult> successCallback,
                           @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 重新生成AI消息
     *
     * @param message 原回答消息实体
     * @param params 重新生成参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void regenAIMessage(@NonNull V2NIMMessage message,
                        @Nullable V2NIMMessageAIRegenParams params,
                        @Nullable V2NIMSuccessCallback<Void> successCallback,
                        @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 停止AI流式输出
     *
     * @param message 正在生成中回答消息实体
     * @param params 停止AI流式输出参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void stopAIStreamMessage(@NonNull V2NIMMessage message,
                             @Nullable V2NIMMessageAIStreamStopParams params,
                             @Nullable V2NIMSuccessCallback<Void> successCallback,
                             @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 删除消息
     *
     * @param message 消息实体
     * @param serverExtension 消息的服务器扩展字段
     * @param deleteRoaming 是否删除漫游消息
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void deleteMessage(@NonNull V2NIMMessage message,
                       @Nullable String serverExtension,
                       boolean deleteRoaming,
                       @Nullable V2NIMSuccessCallback<Void> successCallback,
                       @Nullable V2NIMFailureCallback failureCallback);


    /**
     * 批量删除消息
     *
     * @param messages 消息列表
     * @param serverExtension 消息的服务器扩展字段
     * @param deleteRoaming 是否删除漫游消息
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void deleteMessages(@NonNull List<V2NIMMessage> messages,
                        @Nullable String serverExtension,
                        boolean deleteRoaming,
                        @Nullable V2NIMSuccessCallback<Void> successCallback,
                        @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 根据会话id列表清除漫游消息
     *
     * @param conversationIds 会话id列表
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void clearRoamingMessage(@NonNull List<String> conversationIds, @Nullable V2NIMSuccessCallback<Void> successCallback, @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 清空本地消息
     *
     * @param params 清空本地消息参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void clearLocalMessage(@NonNull V2NIMClearLocalMessageParams params, @Nullable V2NIMSuccessCallback<Void> successCallback, @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 清除历史消息
     *
     * @param clearHistoryMessageOption 清空历史消息选项
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void clearHistoryMessage(@NonNull V2NIMClearHistoryMessageOption clearHistoryMessageOption, @Nullable V2NIMSuccessCallback<Void> successCallback, @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 批量导入消息到本地库
     *
     * @param messages 消息列表
     * @param option  批量导入选项
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void importMessagesToLocal(@NonNull List<V2NIMMessage> messages,
                               @NonNull V2NIMImportMessagesToLocalOption option,
                               @Nullable V2NIMSuccessCallback<Void> successCallback,
                               @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 插入消息到本地库
     *
     * @param message 消息实体
     * @param conversationId 会话ID
     * @param senderId 消息发送者ID
     * @param createTime 消息创建时间
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void insertMessageToLocal(@NonNull V2NIMMessage message,
                              @NonNull String conversationId,
                              @Nullable String senderId,
                              long createTime,
                              @Nullable V2NIMSuccessCallback<V2NIMMessage> successCallback,
                              @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 插入消息至本地库(补充)
     *
     * @param message 消息实体
     * @param params 插入消息参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void insertMessageToLocalEx(@NonNull V2NIMMessage message,
                                @Nullable V2NIMMessageInsertParams params,
                                @Nullable V2NIMSuccessCallback<V2NIMMessage> successCallback,
                                @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 更新本地消息
     *
     * @param message 消息实体
     * @param params 更新本地消息参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void updateLocalMessage(@NonNull V2NIMMessage message,
                            @NonNull V2NIMUpdateLocalMessageParams params,
                            @Nullable V2NIMSuccessCallback<V2NIMMessage> successCallback,
                            @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 更新消息本地扩展字段
     *
     * @param message 消息实体
     * @param localExtension 本地扩展字段
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void updateMessageLocalExtension(@NonNull V2NIMMessage message,
                                     @Nullable String localExtension,
                                     @Nullable V2NIMSuccessCallback<V2NIMMessage> successCallback,
                                     @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 根据会话ID查询会话消息已读回执(单聊)
     *
     * @param conversationId 会话Id
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void getP2PMessageReceipt(@NonNull String conversationId,
                                      @Nullable V2NIMSuccessCallback<V2NIMP2PMessageReadReceipt> successCallback,
                                      @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 消息是否被对方已读(单聊)
     *
     * @param message 消息实体
     * @return 是否已读
     */
    boolean isPeerRead(@NonNull V2NIMMessage message);

    /**
     * 发送消息已读回执(单聊)
     *
     * @param message 消息实体
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void sendP2PMessageReceipt(@NonNull V2NIMMessage message, @Nullable V2NIMSuccessCallback<Void> successCallback,
            @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 获取群消息已读回执
     *
     * @param messages 消息列表
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void getTeamMessageReceipts(@NonNull List<V2NIMMessage> messages,
                                        @Nullable V2NIMSuccessCallback<List<V2NIMTeamMessageReadReceipt>> successCallback,
                                        @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 获取群消息已读回执详情
     *
     * @param message 消息实体
     * @param teamMemberAccountIds 群成员列表
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void getTeamMessageReceiptDetail(@NonNull V2NIMMessage message,
                                        @NonNull Set<String> teamMemberAccountIds,
                                        @Nullable V2NIMSuccessCallback<V2NIMTeamMessageReadReceiptDetail> successCallback,
                                        @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 发送群消息已读回执
     *
     * @param messages 消息实体列表
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void sendTeamMessageReceipts(@NonNull List<V2NIMMessage> messages, @Nullable V2NIMSuccessCallback<Void> successCallback,
                                    @Nullable V2NIMFailureCallback failureCallback);

    /**
     * pin消息
     *
     * @param message 消息实体
     * @param serverExtension 消息的服务器扩展字段
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void pinMessage(@NonNull V2NIMMessage message, @Nullable String serverExtension, @Nullable V2NIMSuccessCallback<Void> successCallback,
                    @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 取消pin消息
     *
     * @param messagePinRefer 要取消的pin消息引用关系
     * @param serverExtension 消息扩展字段
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void unpinMessage(@NonNull V2NIMMessageRefer messagePinRefer, @Nullable String serverExtension, @Nullable V2NIMSuccessCallback<Void> successCallback,
                      @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 更新Pin
     *
     * @param message 消息实体
     * @param serverExtension 服务端扩展字段
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void updatePinMessage(@NonNull V2NIMMessage message, @Nullable String serverExtension, @Nullable V2NIMSuccessCallback<Void> successCallback,
                          @Nullable V2NIMFailureCallback failureCallback);
    /**
     * 获取会话内所有Pin消息
     *
     * @param conversationId 会话id
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void getPinnedMessageList(@NonNull String conversationId, @Nullable V2NIMSuccessCallback<List<V2NIMMessagePin>> successCallback,
                              @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 添加快捷评论
     *
     * @param message 消息实体
     * @param index 索引位置
     * @param quickCommentId 快评ID
     * @param pushConfig 快评推送配置
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void addQuickComment(@NonNull V2NIMMessage message, long index, @NonNull String quickCommentId,
                         @Nullable V2NIMMessageQuickCommentPushConfig pushConfig,
                         @Nullable V2NIMSuccessCallback<Void> successCallback,
                         @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 撤销快捷评论
     *
     * @param messageRefer 消息引用
     * @param index 索引位置
     * @param quickCommentId 快评ID
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void removeQuickComment(@NonNull V2NIMMessageRefer messageRefer, long index, @NonNull String quickCommentId,
                            @Nullable V2NIMSuccessCallback<Void> successCallback,
                            @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 获取快捷评论列表
     *
     * @param messages 消息列表
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void getQuickCommentList(@NonNull List<V2NIMMessage> messages,
                             @Nullable V2NIMSuccessCallback<Map<String, List<V2NIMMessageQuickComment>>> successCallback,
                             @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 获取收藏消息列表
     *
     * @param option 查询收藏消息参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void getCollectionListByOption(@NonNull V2NIMCollectionOption option, @Nullable V2NIMSuccessCallback<List<V2NIMCollection>> successCallback,
                                   @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 获取收藏消息列表(返回分页结果)
     *
     * @param option 查询收藏消息参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void getCollectionListExByOption(@NonNull V2NIMCollectionOption option, @Nullable V2NIMSuccessCallback<V2NIMCollectionListResult> successCallback,
                                     @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 添加收藏
     *
     * @param params 添加收藏消息参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void addCollection(@NonNull V2NIMAddCollectionParams params, @Nullable V2NIMSuccessCallback<V2NIMCollection> successCallback,
                       @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 移除收藏
     *
     * @param collections 收藏列表
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void removeCollections(@NonNull List<V2NIMCollection> collections, @Nullable V2NIMSuccessCallback<Integer> successCallback,
                           @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 更新收藏扩展字段
     *
     * @param collection 收藏消息
     * @param serverExtension 扩展字段
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void updateCollectionExtension(@NonNull V2NIMCollection collection, @Nullable String serverExtension, @Nullable V2NIMSuccessCallback<V2NIMCollection> successCallback,
                                   @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 语音转文字
     *
     * @param params 语音转文字参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void voiceToText(@NonNull V2NIMVoiceToTextParams params, @Nullable V2NIMSuccessCallback<String> successCallback,
                     @Nullable V2NIMFailureCallback failureCallback);

    /**
     * 文本翻译
     *
     * @param params 文本翻译参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void translateText(@NonNull V2NIMTextTranslateParams params, @Nullable V2NIMSuccessCallback<V2NIMTextTranslationResult> successCallback,
                       @Nullable V2NIMFailureCallback failureCallback);


    /**
     * 搜索云端消息
     *
     * @param params 搜索消息参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void searchCloudMessages(@NonNull V2NIMMessageSearchParams params, @Nullable V2NIMSuccessCallback<List<V2NIMMessage>> successCallback,
                             @Nullable V2NIMFailureCallback failureCallback);
    /**
     * 分页搜索云端消息
     *
     * @param params 搜索消息参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void searchCloudMessagesEx(@NonNull V2NIMMessageSearchExParams params, @Nullable V2NIMSuccessCallback<V2NIMMessageSearchResult> successCallback,
                               @Nullable V2NIMFailureCallback failureCallback);
    /**
     * 分页搜索本地消息
     *
     * @param params 搜索本地消息参数
     * @param successCallback 成功回调
     * @param failureCallback 失败回调
     */
    void searchLocalMessages(@NonNull V2NIMMessageSearchExParams params, @Nullable V2NIMSuccessCallback<V2NIMMessageSearchResult> successCallback,
                             @Nullable V2NIMFailureCallback failureCallback);
}
