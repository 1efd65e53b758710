package com.netease.nimlib.sdk.v2.utility;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.utility.option.V2NIMExportMessageOption;
import com.netease.nimlib.sdk.v2.utility.option.V2NIMImportMessageOption;

/**
 * Export reports the written file path on success; import reports only completion (Void). One
 * cancelMigrateMessages call serves both directions and takes no argument naming which transfer to
 * stop.
 */
public interface V2NIMUtilityService {
    /**
     * 导出消息到指定目录
     *
     * @param option 导出配置
     * @param successCallback 成功返回导出文件路径
     * @param failureCallback 错误回调
     * @param progressCallback 进度回调
     */
    void exportMessagesToPath(V2NIMExportMessageOption option, V2NIMSuccessCallback<String> successCallback, V2NIMFailureCallback failureCallback,V2NIMProgressCallback progressCallback);

    /**
     * 取消导出或导入消息
     */
    void cancelMigrateMessages();

    /**
     * 导入消息
     *
     * @param option 导入配置
     * @param successCallback 成功回调
     * @param failureCallback 错误回调
     * @param progressCallback 进度回调
     */
    void importMessagesFromPath(V2NIMImportMessageOption option, V2NIMSuccessCallback<Void> successCallback,V2NIMFailureCallback failureCallback,V2NIMProgressCallback progressCallback);
}
