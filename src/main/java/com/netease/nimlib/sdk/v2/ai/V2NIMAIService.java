package com.netease.nimlib.sdk.v2.ai;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIUser;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMUserAIBot;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelStreamCallStopParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMBindUserAIBotToQrCodeParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMCreateUserAIBotParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMDeleteUserAIBotParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMGetUserAIBotListParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMGetUserAIBotParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMProxyAIModelCallParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMRefreshUserAIBotTokenParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMUpdateUserAIBotParams;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMCreateUserAIBotResult;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMGetUserAIBotListResult;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMRefreshUserAIBotTokenResult;

import java.util.List;

/**
 * AI 对话服务
 */
public interface V2NIMAIService {
    /**
     * 添加 AI 对话事件通知监听
     *
     * @param listener AI 事件通知监听 {@link V2NIMAIListener}
     */
    void addAIListener(V2NIMAIListener listener);

    /**
     * 移除 AI 对话事件通知监听
     *
     * @param listener AI 事件通知监听 {@link V2NIMAIListener}
     */
    void removeAIListener(V2NIMAIListener listener);

    /**
     * AI 模型调用
     *
     * @param param    AI 模型调用参数 {@link V2NIMProxyAIModelCallParams}
     * @param callback 请求结果回调 {@link V2NIMSuccessCallback}
     * @param failure  请求失败回调 {@link V2NIMFailureCallback}
     */
    void proxyAIModelCall(V2NIMProxyAIModelCallParams param, V2NIMSuccessCallback<Void> callback, V2NIMFailureCallback failure);

    /**
     * AI 模型通过流式接口调用结束
     *
     * @param params   参数 {@link V2NIMAIModelStreamCallStopParams}
     * @param callback 请求结果回调 {@link V2NIMSuccessCallback}
     * @param failure  请求失败回调 {@link V2NIMFailureCallback}
     */
    void stopAIModelStreamCall(V2NIMAIModelStreamCallStopParams params, V2NIMSuccessCallback<Void> callback, V2NIMFailureCallback failure);

    /**
     * 创建用户数字人
     *
     * @param params   参数 {@link V2NIMCreateUserAIBotParams}
     * @param callback 请求成功回调 {@link V2NIMSuccessCallback}
     * @param failure  请求失败回调 {@link V2NIMFailureCallback}
     */
    void createUserAIBot(V2NIMCreateUserAIBotParams params, V2NIMSuccessCallback<V2NIMCreateUserAIBotResult> callback, V2NIMFailureCallback failure);

    /**
     * 更新用户数字人
     *
     * @param params   参数 {@link V2NIMUpdateUserAIBotParams}
     * @param callback 更新成功回调 {@link V2NIMSuccessCallback}
     * @param failure  更新失败回调 {@link V2NIMFailureCallback}
     */
    void updateUserAIBot(V2NIMUpdateUserAIBotParams params, V2NIMSuccessCallback<Void> callback, V2NIMFailureCallback failure);

    /**
     * 删除用户数字人
     *
     * @param params   参数 {@link V2NIMDeleteUserAIBotParams}
     * @param callback 删除成功回调 {@link V2NIMSuccessCallback}
     * @param failure  删除失败回调 {@link V2NIMFailureCallback}
     */
    void deleteUserAIBot(V2NIMDeleteUserAIBotParams params, V2NIMSuccessCallback<Void> callback, V2NIMFailureCallback failure);

    /**
     * 获取用户数字人信息
     *
     * @param params   参数 {@link V2NIMGetUserAIBotParams}
     * @param callback 请求成功回调 {@link V2NIMSuccessCallback}
     * @param failure  请求失败回调 {@link V2NIMFailureCallback}
     */
    void getUserAIBot(V2NIMGetUserAIBotParams params, V2NIMSuccessCallback<V2NIMUserAIBot> callback, V2NIMFailureCallback failure);

    /**
     * 获取用户数字人列表
     *
     * @param params   参数 {@link V2NIMGetUserAIBotListParams}
     * @param callback 请求成功回调 {@link V2NIMSuccessCallback}
     * @param failure  请求失败回调 {@link V2NIMFailureCallback}
     */
    void getUserAIBotList(V2NIMGetUserAIBotListParams params, V2NIMSuccessCallback<V2NIMGetUserAIBotListResult> callback, V2NIMFailureCallback failure);

    /**
     * 获取 AI 数字人列表
     *
     * @param callback 请求成功回调 {@link V2NIMSuccessCallback}
     * @param failure  请求失败回调 {@link V2NIMFailureCallback}
     */
    void getAIUserList(V2NIMSuccessCallback<List<V2NIMAIUser>> callback, V2NIMFailureCallback failure);

    /**
     * 扫码绑定数字人
     *
     * @param params   参数 {@link V2NIMBindUserAIBotToQrCodeParams}
     * @param callback 绑定成功回调 {@link V2NIMSuccessCallback}
     * @param failure  绑定失败回调 {@link V2NIMFailureCallback}
     */
    void bindUserAIBotToQrCode(V2NIMBindUserAIBotToQrCodeParams params, V2NIMSuccessCallback<Void> callback, V2NIMFailureCallback failure);

    /**
     * 刷新用户数字人 Token
     *
     * @param params   参数 {@link V2NIMRefreshUserAIBotTokenParams}
     * @param callback 刷新 Token 成功回调 {@link V2NIMSuccessCallback}
     * @param failure  刷新 Token 失败回调 {@link V2NIMFailureCallback}
     */
    void refreshUserAIBotToken(V2NIMRefreshUserAIBotTokenParams params, V2NIMSuccessCallback<V2NIMRefreshUserAIBotTokenResult> callback, V2NIMFailureCallback failure);
}
