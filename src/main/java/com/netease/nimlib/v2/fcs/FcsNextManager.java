/*
 * Routes file-storage work for one app key through the FCS plugin. Thumbnail and video-cover URL
 * lookups reply through an Invocation, downloads start through startDownload and are then tracked
 * per room client id so cancelAllDownload can stop them, and uploads hand a FcsUploadTask to the
 * plugin. Every public method first checks that the plugin was found, and most then call
 * ensureStorage, which re-initialises the plugin's storage once if it reports unusable. Failures
 * are logged and, where there is a callback, reported through it rather than thrown.
 */
package com.netease.nimlib.v2.fcs;

import android.text.TextUtils;

import com.netease.nim.highavailable.FCSUploadCallback;
import com.netease.nim.highavailable.enums.HAvailableFCSDownloadType;
import com.netease.nim.highavailable.enums.HAvailableFCSErrorCode;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.fcs.AbstractFcsManager;
import com.netease.nimlib.biz.fcs.FcsDownloadTask;
import com.netease.nimlib.biz.fcs.FcsPlugin;
import com.netease.nimlib.event.Invocation;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.log.desensitize.LogSwitch;
import com.netease.nimlib.net.transfer.upload.UploadListener;
import com.netease.nimlib.plugin.PluginManager;
import com.netease.nimlib.plugin.interact.IV2ChatRoomInteract;
import com.netease.nimlib.plugin.interact.InteractManager;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.v2.storage.model.result.DownloadUrlResult;
import com.netease.nimlib.v2.upload.UploadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FcsNextManager extends AbstractFcsManager {

    private static final String TAG = "V2FCSNextManager";
    /**
     * Maps a room client id to the downloads started for it; lists are created in trackDownload
     * and emptied, not removed, by cancelAllDownload.
     */
    private final Map<Integer, List<FcsDownloadInfo>> downloadInfoLists = new ConcurrentHashMap<>();
    /**
     * May be null when the plugin manager has none; every public method tests it before use.
     */
    private final FcsPlugin fcsPlugin;
    private final String appKey;
    /**
     * Client id given at construction; used for the first init and as the fallback whenever a
     * caller passes a non-positive id.
     */
    private final int chatroomClientId;

    public FcsNextManager(String appKey, int chatroomClientId) {
        this.appKey = appKey;
        this.chatroomClientId = chatroomClientId;
        fcsPlugin = PluginManager.getInstance().getFcsPlugin();
        if (fcsPlugin == null) {
            LogFacade.logErrorMessage(TAG, "init without fcsPlugin: appKey=" + appKey + ", chatroomClientId=" + chatroomClientId);
            return;
        }
        // The plugin is initialised once here with the constructor's client id; later storage
        // failures re-run init through ensureStorage.
        fcsPlugin.init(null, appKey, true, chatroomClientId);
    }

    @Override
    public void getImageThumbUrl(Invocation callback, String url, int width, int height) {
        // With no plugin the callback is replied to with an error, like the storage-failure path below.
        if (fcsPlugin == null) {
            LogFacade.logErrorMessage(TAG, "getImageThumbUrl without fcsPlugin: appKey=" + appKey + ", chatroomClientId=" + chatroomClientId
                    + ", url=" + desensitize(url) + ", width=" + width + ", height=" + height);
            callback.setResultCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INTERNAL).reply();
            return;
        }
        // If storage stays unusable after one re-init attempt the caller still gets an INTERNAL
        // reply, so the Invocation is answered on every path.
        if (!ensureStorage("getImageThumbUrl", chatroomClientId)) {
            callback.setResultCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INTERNAL).reply();
            return;
        }
        resolveUrlResult(callback, fcsPlugin, appKey, chatroomClientId, url, HAvailableFCSDownloadType.kThumbnail, width, height);
    }

    @Override
    public void getVideoCoverUrl(Invocation callback, String url, int width, int height) {
        if (fcsPlugin == null) {
            LogFacade.logErrorMessage(TAG, "getVideoCoverUrl without fcsPlugin: appKey=" + appKey + ", chatroomClientId=" + chatroomClientId
                    + ", url=" + desensitize(url) + ", width=" + width + ", height=" + height);
            callback.setResultCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INTERNAL).reply();
            return;
        }
        if (!ensureStorage("getVideoCoverUrl", chatroomClientId)) {
            callback.setResultCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INTERNAL).reply();
            return;
        }
        resolveUrlResult(callback, fcsPlugin, appKey, chatroomClientId, url, HAvailableFCSDownloadType.kVideoCover, width, height);
    }

    @Override
    public void setAppInfo(int roomClientId, String appKey, String account) {
        if (fcsPlugin == null) {
            LogFacade.logErrorMessage(TAG, "setAppInfo without fcsPlugin: appKey=" + appKey + ", chatroomClientId=" + roomClientId + ", account=" + account);
            return;
        }
        // Passing roomClientId makes a storage re-init use the room being configured; a value of 0
        // or less falls back to the constructor's id.
        if (!ensureStorage("setAppInfo", roomClientId)) {
            return;
        }
        fcsPlugin.setAppInfo(appKey, true, roomClientId, account);
    }

    @Override
    public void removeRoomClientId(int roomClientId, String appKey) {
        if (fcsPlugin == null) {
            LogFacade.logErrorMessage(TAG, "removeRoomClientId without fcsPlugin: appKey=" + appKey + ", chatroomClientId=" + roomClientId);
            return;
        }
        // Only forwards to the plugin; the tracked download list for this room is left as it is.
        fcsPlugin.removeRoomClientId(appKey, true, roomClientId);
    }

    @Override
    public void downloadSource(FcsDownloadInfo downloadInfo) {
        if (fcsPlugin == null) {
            logDownloadFailure("downloadSource", downloadInfo);
            return;
        }
        // Source downloads pass 0 for width and height; the task is tracked only when
        // startDownload actually handed it to the plugin, so failed starts never appear in
        // cancelAllDownload.
        if (startDownload(HAvailableFCSDownloadType.kSource, 0, 0, downloadInfo)) {
            trackDownload(downloadInfo);
        }
    }

    @Override
    public void downloadThumbnail(FcsDownloadInfo downloadInfo, int width, int height) {
        if (fcsPlugin == null) {
            logDownloadFailure("downloadThumbnail", downloadInfo);
            return;
        }
        LogFacade.logVerbose(TAG, "V2_FCS_DOWNLOAD downloadThumbnail");
        if (startDownload(HAvailableFCSDownloadType.kThumbnail, width, height, downloadInfo)) {
            trackDownload(downloadInfo);
        }
    }

    @Override
    public void downloadVideoCover(FcsDownloadInfo downloadInfo, int width, int height) {
        if (fcsPlugin == null) {
            logDownloadFailure("downloadVideoCover", downloadInfo);
            return;
        }
        LogFacade.logVerbose(TAG, "V2_FCS_DOWNLOAD downloadVideoCover");
        if (startDownload(HAvailableFCSDownloadType.kVideoCover, width, height, downloadInfo)) {
            trackDownload(downloadInfo);
        }
    }

    @Override
    public void cancelAllDownload(int chatroomClientId) {
        if (fcsPlugin == null) return;

        // Looks up by the parameter, which shadows the field of the same name, so any room's
        // downloads can be cancelled through this manager.
        List<FcsDownloadInfo> downloadInfoList = downloadInfoLists.get(chatroomClientId);
        if (downloadInfoList == null) {
            LogFacade.logVerbose(TAG, "V2_FCS_DOWNLOAD cancelAllDownload downloadInfoList is null");
            return;
        }
        if (downloadInfoList.isEmpty()) {
            LogFacade.logVerbose(TAG, "V2_FCS_DOWNLOAD cancelAllDownload downloadInfoList is empty");
            return;
        }

        // Iterates over a copy so the loop sees a fixed set of tasks even if trackDownload adds to
        // the live list meanwhile.
        List<FcsDownloadInfo> taskList = new ArrayList<>(downloadInfoList);
        for (FcsDownloadInfo downloadInfo : taskList) {
            if (downloadInfo != null) {
                LogFacade.logVerbose(TAG, "V2_FCS_DOWNLOAD cancelAllDownload stopDownload downloadTaskId = " + downloadInfo.getDownloadTaskId());
                fcsPlugin.stopDownload(downloadInfo);
                // Marking the task cancelled after stopping it makes notifyFail skip its callback
                // from then on.
                downloadInfo.markCanceled();
            }
        }
        // Empties the room's list but keeps the map entry, so later downloads for that room reuse
        // the same list.
        downloadInfoList.clear();
    }

    @Override
    public UploadTask upload(int roomClientId, String filePath, String mimeType, String sceneKey, String md5, Object callBack, boolean forceUpload, UploadListener<Object> listener) {
        FcsUploadTask uploadTask = new FcsUploadTask(this, callBack, listener);
        // The plugin callback is built before any check so both failure paths below can report
        // kError through it, with 0 and an empty string.
        FCSUploadCallback callback = AbstractFcsManager.createUploadCallback(md5, sceneKey, callBack, listener);
        if (fcsPlugin == null) {
            LogFacade.logErrorMessage(TAG, "upload without fcsPlugin: filePath " + filePath + ", mimeType " + mimeType + ", sceneKey " + sceneKey
                    + ", timeOut 30, md5 " + md5 + ", forceUpload " + forceUpload + ", callback " + callback);
            callback.onUploadResult(HAvailableFCSErrorCode.kError, 0, "");
            // With no plugin the task id is set to -1 and null is returned, while the
            // storage-failure path below returns the task itself with id -1.
            uploadTask.setTaskId(-1L);
            return null;
        }
        if (!ensureStorage("upload", roomClientId)) {
            LogFacade.logErrorMessage(TAG, "upload without usable StorageManager: filePath " + filePath + ", mimeType " + mimeType + ", sceneKey " + sceneKey
                    + ", timeOut 30, md5 " + md5 + ", forceUpload " + forceUpload + ", callback " + callback);
            callback.onUploadResult(HAvailableFCSErrorCode.kError, 0, "");
            uploadTask.setTaskId(-1L);
            return uploadTask;
        }
        // The account comes from resolveAccount, so an unknown room or a missing chat room
        // interact binds an empty string.
        uploadTask.bindAppInfo(appKey, true, resolveAccount(roomClientId), roomClientId);
        fcsPlugin.upload(appKey, true, filePath, mimeType, sceneKey, 30, md5, forceUpload, callback, uploadTask);
        return uploadTask;
    }

    @Override
    public void cancelUpload(FcsUploadTask task) {
        if (fcsPlugin == null) return;
        fcsPlugin.cancelUpload(task);
    }

    private String desensitize(String url) {
        // Uses the configured desensitisation rules when SDK options exist, otherwise the default
        // LogSwitch.desensitize.
        return AppContext.hasSdkOptions()
                ? LogSwitch.desensitizeWithConfig(url, AppContext.getSdkOptions().logDesensitizationConfig)
                : LogSwitch.desensitize(url);
    }

    /**
     * Returns whether the plugin's storage is usable, trying one init in between. Example: with
     * constructor id 4, a call with fallbackRoomClientId 0 re-inits with 4, while a call with 9
     * re-inits with 9; the result is the second isStorageUsable check.
     */
    private boolean ensureStorage(String action, int fallbackRoomClientId) {
        if (fcsPlugin == null) return false;
        if (fcsPlugin.isStorageUsable(appKey, true)) return true;

        int clientId = fallbackRoomClientId > 0 ? fallbackRoomClientId : chatroomClientId;
        LogFacade.logErrorMessage(TAG, action + " StorageManager unusable, reinit: appKey=" + appKey + ", chatroomClientId=" + clientId);
        fcsPlugin.init(null, appKey, true, clientId);
        boolean available = fcsPlugin.isStorageUsable(appKey, true);
        if (!available) {
            LogFacade.logErrorMessage(TAG, action + " StorageManager still unusable after reinit: appKey=" + appKey + ", chatroomClientId=" + clientId);
        }
        return available;
    }

    /**
     * Returns the account bound to a positive room client id through the chat room interact, or an
     * empty string when the id is 0 or less, no interact is registered, or the account is empty.
     */
    private String resolveAccount(int roomClientId) {
        if (roomClientId > 0) {
            IV2ChatRoomInteract interact = (IV2ChatRoomInteract) InteractManager.getInstance().getInteract(IV2ChatRoomInteract.class);
            if (interact != null) {
                String account = interact.getAccountByRoomClientId(roomClientId);
                if (!TextUtils.isEmpty(account)) {
                    return account;
                }
            }
        }
        return "";
    }

    /**
     * Asks the plugin for a URL of the given type and size; a null or empty answer becomes an
     * INTERNAL error, otherwise the URL is replied in a DownloadUrlResult with an empty map.
     */
    private static void resolveUrlResult(Invocation callback, FcsPlugin fcsPlugin, String appKey, int chatroomClientId, String url, HAvailableFCSDownloadType type, int width, int height) {
        String resultValue = fcsPlugin.getDownloadUrl(appKey, true, url, type, width, height);
        if (TextUtils.isEmpty(resultValue)) {
            callback.setResultCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INTERNAL).reply();
        } else {
            callback.setResult(new DownloadUrlResult(resultValue, new HashMap<>(0))).setResultCode(V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS).reply();
        }
    }

    /**
     * Accepts any FcsDownloadTask, not only FcsDownloadInfo; returns true only when the task
     * reached fcsPlugin.download, and on either failure the task's callback gets onFail unless the
     * task is cancelled or has no callback.
     */
    public boolean startDownload(HAvailableFCSDownloadType type, int width, int height, FcsDownloadTask taskInfo) {
        if (fcsPlugin == null) {
            LogFacade.logErrorMessage(TAG, "downloadPri without fcsPlugin: appKey=" + appKey
                    + ", chatroomClientId=" + chatroomClientId
                    + ", type=" + type
                    + ", width=" + width
                    + ", height=" + height
                    + ", downloadInfo=" + (taskInfo != null ? taskInfo.getClass().getSimpleName() : "null"));
            notifyFail(taskInfo, "fcsPlugin null");
            return false;
        }
        // An FcsDownloadInfo supplies its own room id for the storage re-init; other task types
        // use the constructor's id, and a room id of 0 falls back inside ensureStorage the same
        // way.
        int clientId = taskInfo instanceof FcsDownloadInfo ? ((FcsDownloadInfo) taskInfo).getRoomClientId() : chatroomClientId;
        if (!ensureStorage("downloadPri", clientId)) {
            LogFacade.logErrorMessage(TAG, "downloadPri without usable StorageManager: appKey=" + appKey
                    + ", chatroomClientId=" + chatroomClientId
                    + ", type=" + type
                    + ", width=" + width
                    + ", height=" + height
                    + ", downloadInfo=" + (taskInfo != null ? taskInfo.getClass().getSimpleName() : "null"));
            notifyFail(taskInfo, "StorageManager unusable");
            return false;
        }
        fcsPlugin.download(appKey, true, type, width, height, taskInfo);
        return true;
    }

    private void trackDownload(FcsDownloadInfo downloadInfo) {
        // The get-then-put is synchronized so two threads starting downloads for a new room at once
        // share one list.
        List<FcsDownloadInfo> downloadInfos;
        synchronized (downloadInfoLists) {
            downloadInfos = downloadInfoLists.get(downloadInfo.getRoomClientId());
            if (downloadInfos == null) {
                downloadInfos = new CopyOnWriteArrayList<>();
                downloadInfoLists.put(downloadInfo.getRoomClientId(), downloadInfos);
            }
        }
        // The add can run outside the lock since CopyOnWriteArrayList supports concurrent adds and
        // copying while others iterate.
        downloadInfos.add(downloadInfo);
    }

    private void notifyFail(FcsDownloadTask downloadInfo, String errorMsg) {
        // Cancelled tasks are skipped, so tasks stopped by cancelAllDownload do not also receive a
        // failure.
        if (downloadInfo != null && !downloadInfo.isCanceled() && downloadInfo.getCallback() != null) {
            downloadInfo.getCallback().onFail(downloadInfo, errorMsg);
        }
    }

    /**
     * Used by the three download entry points when the plugin is missing: logs the task details
     * and reports the failure to the task's callback.
     */
    private void logDownloadFailure(String action, FcsDownloadInfo downloadInfo) {
        logDownloadError(action, downloadInfo);
        notifyFail(downloadInfo, "fcsPlugin null");
    }

    private void logDownloadError(String action, FcsDownloadInfo downloadInfo) {
        // A null task gets the shorter log without task fields, so no method is called on it.
        if (downloadInfo == null) {
            logMissingPlugin(action);
        } else {
            LogFacade.logErrorMessage(TAG, action + " without fcsPlugin: appKey=" + appKey + ", chatroomClientId=" + chatroomClientId
                    + ", roomClientId=" + downloadInfo.getRoomClientId() + ", downloadTaskId=" + downloadInfo.getDownloadTaskId() + ", url=" + desensitize(downloadInfo.getUrl()));
        }
    }

    private void logMissingPlugin(String action) {
        LogFacade.logErrorMessage(TAG, action + " without fcsPlugin: appKey=" + appKey + ", chatroomClientId=" + chatroomClientId);
    }

    /**
     * Uninitialises the plugin for the given app key; the registry calls this once the last room
     * client id for that key is removed.
     */
    public void release(String appKey) {
        if (fcsPlugin == null) {
            return;
        }
        fcsPlugin.uninit(appKey, true);
    }
}
