/*
 * Manages FCS transfer for the current app key by delegating every operation to the FcsTransfer
 * looked up from PluginRegistry on each call; when none is registered, each operation fails or
 * returns early. A synchronized set records app keys whose initialization succeeded. An entry
 * counts only while storage for that key is still reported usable, and it is dropped otherwise.
 * Thumbnail and video-cover URL requests initialize on demand first, then reply on the transaction
 * with the URL or an internal error.
 */
package com.netease.nimlib.biz.highavailable;

import android.text.TextUtils;

import com.netease.nim.highavailable.FCSUploadCallback;
import com.netease.nim.highavailable.enums.HAvailableFCSDownloadType;
import com.netease.nim.highavailable.enums.HAvailableFCSErrorCode;
import com.netease.nimlib.AccountManager;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.callback.SimpleCallback;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.event.ServiceTransaction;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.plugin.PluginRegistry;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.v2.cache.download.model.DownloadUrlResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class FcsNextManager extends BaseFcsManager {

    /**
     * 记录appKey是否初始化完成
     */
    private final Set<String> initializedAppKeys = Collections.synchronizedSet(new HashSet<String>());

    @Override
    public synchronized void initialize(final SimpleCallback<Boolean> callback) {
        final String appKey = AppContext.getAppKey();
        // A key that is already recorded is re-verified against storage, so this shortcut reports
        // true only while storage is still usable.
        if (checkAppKeyInitialized(appKey)) {
            notifyCallback(callback, true);
            return;
        }
        final FcsTransfer transfer = PluginRegistry.getInstance().getFcsTransfer();
        if (transfer == null) {
            notifyCallback(callback, false);
            return;
        }
        // Success requires both a TRUE result from queryFileStatus and usable storage for appKey,
        // and the callback receives that combined value.
        transfer.queryFileStatus(new SimpleCallback<Boolean>() {
            @Override
            public void onCallback(Boolean param) {
                boolean res = verifyInitResult(param);
                if (res) {
                    // Iterates over a copy because removeAppKey removes entries from
                    // initializedAppKeys. Each earlier key also has its file state set to false,
                    // leaving appKey as the recorded key.
                    HashSet<String> key = new HashSet<>(initializedAppKeys);
                    for (String item : key) {
                        removeAppKey(item);
                    }
                    initializedAppKeys.add(appKey);
                } else if (Boolean.TRUE.equals(param)) {
                    LogFacade.logErrorMessage("FCSNextManager", "init success but StorageManager unusable, appKey=" + appKey);
                }
                notifyResult(callback, res);
            }

            private boolean verifyInitResult(Boolean initResult) {
                return Boolean.TRUE.equals(initResult) && isStorageUsable(transfer, appKey);
            }
        }, appKey, false, 0);
    }

    /**
     * 判断appKey下FCS能力是否可用
     *
     * @param appKey 应用标识
     * @return true表示可用，反之不可用。
     */
    @Override
    public boolean isAppKeyUsable(String appKey) {
        final FcsTransfer transfer = PluginRegistry.getInstance().getFcsTransfer();
        if (transfer == null) {
            return false;
        }
        // Asks the transfer directly and does not consult initializedAppKeys.
        return transfer.isFileAvailable(appKey);
    }

    @Override
    public void removeAppKey(String appKey) {
        // The key is dropped locally even when no transfer is present; the file state is cleared
        // only when one is registered.
        initializedAppKeys.remove(appKey);
        FcsTransfer transfer = PluginRegistry.getInstance().getFcsTransfer();
        if (transfer == null) {
            return;
        }
        transfer.updateFileState(appKey, false);
    }

    @Override
    public void upload(String filePath, String mimeType, String sceneKey, int timeout, String md5, boolean forceUpload, FCSUploadCallback callback, FcsUploadTask task) {
        final FcsTransfer transfer = PluginRegistry.getInstance().getFcsTransfer();
        if (transfer == null) {
            // Without a transfer, the callback gets kError with HTTP code 0 and an empty URL, and
            // the task id is set to -1. If the callback came from createUploadCallback, kError
            // reaches the listener's onFailure.
            LogFacade.logErrorMessage("FCSNextManager", "upload without fcsPlugin: filePath " + filePath + ", mimeType " + mimeType + ", sceneKey " + sceneKey + ", timeOut " + timeout + ", md5 " + md5 + ", forceUpload " + forceUpload + ", callback " + callback);
            callback.onUploadResult(HAvailableFCSErrorCode.kError, 0, "");
            task.setTaskId(-1L);
            return;
        }
        final String appKey = AppContext.getAppKey();
        String account = AccountManager.getAccount();
        // The task is stamped with the current appKey and account before the upload starts under
        // the same appKey.
        task.setParams(appKey, false, account, 0);
        transfer.uploadFile(appKey, false, filePath, mimeType, sceneKey, timeout, md5, forceUpload, callback, task);
    }

    @Override
    public void downloadVideoCover(ServiceTransaction tx, String fileKey, int width, int height) {
        FcsTransfer transfer = PluginRegistry.getInstance().getFcsTransfer();
        if (transfer == null) {
            tx.setErrorCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INTERNAL).reply();
            return;
        }
        boolean initialized = isInitialized();
        // When not initialized, the download waits for initialize, whose callback then requests
        // the URL or replies with an internal error.
        if (!initialized) {
            // 未初始化时先初始化，成功后再下载
            initialize(initResult -> onInitForVideoCover(tx, transfer, fileKey, width, height, initResult));
            return;
        }
        requestDownload(tx, transfer, fileKey, HAvailableFCSDownloadType.kVideoCover, width, height);
    }

    @Override
    public void release() {
    }

    @Override
    public void downloadThumbnail(ServiceTransaction tx, String fileKey, int width, int height) {
        FcsTransfer transfer = PluginRegistry.getInstance().getFcsTransfer();
        if (transfer == null) {
            tx.setErrorCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INTERNAL).reply();
            return;
        }
        boolean initialized = isInitialized();
        if (!initialized) {
            // Uses the same deferred path as downloadVideoCover, with kThumbnail as the download
            // type.
            initialize(initResult -> onInitForThumbnail(tx, transfer, fileKey, width, height, initResult));
            return;
        }
        requestDownload(tx, transfer, fileKey, HAvailableFCSDownloadType.kThumbnail, width, height);
    }

    /**
     * Runs from the initialize callback; any non-TRUE result, including null, replies with an
     * internal error.
     */
    private static void onInitForVideoCover(ServiceTransaction tx, FcsTransfer transfer, String fileKey, int width, int height, Boolean initResult) {
        if (Boolean.TRUE.equals(initResult)) {
            requestDownload(tx, transfer, fileKey, HAvailableFCSDownloadType.kVideoCover, width, height);
            return;
        }
        tx.setErrorCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INTERNAL).reply();
    }

    private static void onInitForThumbnail(ServiceTransaction tx, FcsTransfer transfer, String fileKey, int width, int height, Boolean initResult) {
        if (Boolean.TRUE.equals(initResult)) {
            requestDownload(tx, transfer, fileKey, HAvailableFCSDownloadType.kThumbnail, width, height);
            return;
        }
        tx.setErrorCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INTERNAL).reply();
    }

    private static void requestDownload(ReplyHandle tx, FcsTransfer transferService, String fileKey, HAvailableFCSDownloadType type, int width, int height) {
        // Reads AppContext.getAppKey() again at request time rather than reusing the key that was
        // initialized.
        String url = transferService.getDownloadUrl(AppContext.getAppKey(), false, fileKey, type, width, height);
        // A null or empty URL replies with an internal error; otherwise the URL is wrapped with an
        // empty map and the transaction succeeds.
        if (TextUtils.isEmpty(url)) {
            tx.setResultCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INTERNAL).reply();
        } else {
            tx.setResult(new DownloadUrlResult(url, new HashMap<>(0)))
                    .setResultCode(V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS)
                    .reply();
        }
    }

    @Override
    public synchronized boolean isInitialized() {
        return checkAppKeyInitialized(AppContext.getAppKey());
    }

    /**
     * Locks the same monitor as the synchronized methods, so the contains check, storage check and
     * removal happen as one step for any code holding that monitor.
     */
    private boolean checkAppKeyInitialized(String appKey) {
        final boolean res;
        synchronized (FcsNextManager.this) {
            if (initializedAppKeys.contains(appKey)) {
                // double check
                FcsTransfer transfer = PluginRegistry.getInstance().getFcsTransfer();
                // A missing transfer also counts as unusable storage, so the key is removed in
                // that case as well.
                res = verifyStorage(transfer, appKey);
                if (!res) {
                    initializedAppKeys.remove(appKey);
                    LogFacade.logErrorMessage("FCSNextManager", "isInit StorageManager unusable, appKey=" + appKey + ", fcsPlugin=" + transfer);
                }
            } else {
                res = false;
            }
        }
        return res;
    }

    private static boolean verifyStorage(FcsTransfer transferService, String appKey) {
        return transferService != null && transferService.isDownloaded(appKey, false);
    }

    private static boolean isStorageUsable(FcsTransfer transferService, String appKey) {
        return verifyStorage(transferService, appKey);
    }

    /**
     * The callback receives true when initialization succeeded.
     */
    private static void notifyResult(SimpleCallback<Boolean> callback, boolean isUnusable) {
        notifyCallback(callback, isUnusable);
    }

    private static void notifyCallback(SimpleCallback<Boolean> callback, boolean isUnusable) {
        // A null callback is allowed and simply skipped.
        if (callback != null) {
            callback.onCallback(isUnusable);
        }
    }

    /**
     * 注册回调
     */
    @Override
    public void registerCallback(FcsUploadTask callback) {
        final FcsTransfer transfer = PluginRegistry.getInstance().getFcsTransfer();
        // Does nothing when no transfer is registered.
        if (transfer != null) {
            transfer.submitTask(callback);
        }
    }

    @Override
    public void startDownload(final FcsDownloadTask pfd) {
        final FcsTransfer transfer = PluginRegistry.getInstance().getFcsTransfer();
        if (transfer == null) {
            return;
        }
        transfer.submitRequest(pfd);
        // Checked after submitRequest, so a task canceled by the time submission returns is not
        // marked started. Without a transfer, the task is neither submitted nor marked.
        if (!pfd.isCanceled()) {
            pfd.markStarted();
        }
    }

    @Override
    public void download(HAvailableFCSDownloadType type, int width, int height, FcsDownloadTask task) {
        // A canceled task returns before the transfer lookup, and a missing transfer also returns
        // without notifying the task.
        if (task.isCanceled()) {
            LogFacade.logVerbose("FCSNextManager", "download canceled");
            return;
        }
        FcsTransfer transfer = PluginRegistry.getInstance().getFcsTransfer();
        if (transfer == null) {
            return;
        }
        transfer.downloadFile(AppContext.getAppKey(), false, type, width, height, task);
    }
}
