/*
 * Provides the storage service: custom storage scenes, file upload with cancellation, url-to-file
 * and attachment downloads, image thumbnail and video cover urls, and short url expansion. Each
 * asynchronous call starts with beginCall and replies through the handle from getCallHandle,
 * either at once or later from a listener or request callback. When HighAvailableManager is
 * enabled, downloads and media urls go through it. Otherwise urls are built with NosUrlUtil, and a
 * token is fetched before downloading whenever NosSecurityHelper requires one. PendingRequestCache
 * holds running upload tasks by task id and cached long urls by short url.
 */
package com.netease.nimlib.v2.service;

import android.text.TextUtils;

import com.netease.nim.highavailable.enums.HAvailableFCSErrorCode;
import com.netease.nimlib.AccountManager;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.callback.RequestCallback;
import com.netease.nimlib.biz.highavailable.HighAvailableManager;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.request.storage.NosTokenRequest;
import com.netease.nimlib.biz.request.storage.ShortUrlRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.storage.NosTokenResponse;
import com.netease.nimlib.biz.response.storage.ShortUrlResponse;
import com.netease.nimlib.event.CallbackDispatcher;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.net.download.DownloadTask;
import com.netease.nimlib.net.download.DownloadUtils;
import com.netease.nimlib.net.nos.NosThumbMode;
import com.netease.nimlib.net.nos.NosUrlUtil;
import com.netease.nimlib.net.transfer.upload.UploadListener;
import com.netease.nimlib.net.upload.UploadManager;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.storage.V2NIMStorageScene;
import com.netease.nimlib.sdk.v2.storage.V2NIMStorageService;
import com.netease.nimlib.sdk.v2.storage.V2NIMUploadFileParams;
import com.netease.nimlib.sdk.v2.storage.V2NIMUploadFileTask;
import com.netease.nimlib.sdk.v2.storage.model.V2NIMSize;
import com.netease.nimlib.sdk.v2.storage.params.V2NIMDownloadMessageAttachmentParams;
import com.netease.nimlib.sdk.v2.storage.result.V2NIMGetMediaResourceInfoResult;
import com.netease.nimlib.session.NosSecurityHelper;
import com.netease.nimlib.util.FileUtil;
import com.netease.nimlib.v2.cache.PendingRequestCache;
import com.netease.nimlib.v2.cache.StorageSceneImpl;
import com.netease.nimlib.v2.cache.download.AttachmentDownloadInfo;
import com.netease.nimlib.v2.cache.download.ImageThumbInfo;
import com.netease.nimlib.v2.cache.download.VideoCoverInfo;
import com.netease.nimlib.v2.cache.result.MediaResourceInfoResult;
import com.netease.nimlib.v2.reply.V2ReplyHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FileHelper;
import unnamed.StringUtils;

public class NimStorageService extends V2ServiceBase implements V2NIMStorageService {


    @Override
    public V2NIMStorageScene addCustomStorageScene(String sceneName, long expireTime) {
        // Stays null, and is returned as null, when v2 mode is invalid, the name is empty or
        // expireTime is negative. An expireTime of 0 passes the check.
        V2NIMStorageScene scene = null;
        if (!isV2ModeValid( "V2NIMStorageService", "addCustomStorageScene")) {
            LogFacade.logError("V2NIMStorageService", "addCustomStorageScene failed, v2 mode invalid");
            return scene;
        }
        if (TextUtils.isEmpty(sceneName)) {
            LogFacade.logError("V2NIMStorageService", "addCustomStorageScene failed, sceneName is invalid, sceneName: " + sceneName);
            return scene;
        }
        if (expireTime < 0) {
            LogFacade.logError("V2NIMStorageService", "addCustomStorageScene failed, expireTime is invalid, expireTime: " + expireTime);
            return scene;
        }
        // The scene config is rebuilt with the new scene appended and stored back, so the scene
        // appears in getStorageSceneList. The returned object just echoes the arguments.
        AccountManager.setNosTokenSceneConfig(AccountManager.getNosTokenSceneConfig().appendCustomSceneByMilliseconds(sceneName, expireTime));
        return new StorageSceneImpl(sceneName, expireTime);
    }


    /**
     * Cancels a running upload found by its task id. Replies go through replyError or the call
     * handle.
     */
    @Override
    public void cancelUploadFile(V2NIMUploadFileTask fileTask, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {

        if (!beginCall( "cancelUploadFile")) {
            return;
        }
        if (fileTask == null) {
            LogFacade.logError("V2NIMStorageService", "cancelUploadFile failed, fileTask is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER);
            return;
        }

        String taskId = fileTask.getTaskId();
        if (TextUtils.isEmpty(taskId)) {
            LogFacade.logError("V2NIMStorageService", "cancelUploadFile failed, fileTask taskId is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER);
            return;
        }

        V2NIMUploadFileParams uploadParams = fileTask.getUploadParams();
        // The params must still be valid, even though only the task id is used to find the upload.
        if (uploadParams == null || !uploadParams.isValid()) {
            LogFacade.logError("V2NIMStorageService", "cancelUploadFile failed, fileTask uploadFileParams is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER);
            return;
        }
        // Removing the entry before cancelling means a second cancel for the same id fails with
        // RESOURCE_NOT_EXIST. The same code comes back after an upload has ended, because its
        // listener removes the entry on success, failure or cancel.
        UploadManager.UploadTask uploadRequest = PendingRequestCache.getInstance().removeUploadTask(taskId);
        if (uploadRequest == null) {
            LogFacade.logError("V2NIMStorageService", "cancelUploadFile failed, fileTask uploadRunnable is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_RESOURCE_NOT_EXIST);
            return;
        }
        UploadManager.getInstance().cancel(uploadRequest);

        // This call replies with success right away. The upload's own onCanceled callback
        // separately replies to the original uploadFile call with the cancelled error.
        ReplyHandle handle = getCallHandle();
        handle.setResultCode(V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS).reply();
    }


    @Override
    public V2NIMUploadFileTask createUploadFileTask(V2NIMUploadFileParams uploadFileParams) {
        if (!beginCall( "createUploadFileTask")) {
            LogFacade.logError("V2NIMStorageService", "createUploadFileTask failed, v2 mode invalid");
            return null;
        }
        if (uploadFileParams == null || !uploadFileParams.isValid()) {
            LogFacade.logError("V2NIMStorageService", "createUploadFileTask failed, fileTask uploadFileParams is invalid");
            return null;
        }
        // Only builds the task object; nothing is started or cached until uploadFile receives it.
        // Each call gets a fresh random id, so two calls with the same params give two separate
        // tasks.
        String taskId = com.netease.nimlib.util.StringUtils.randomUuid();
        return new V2NIMUploadFileTask(taskId, uploadFileParams);
    }


    /**
     * Downloads a message attachment, or its thumbnail or video cover, to the save path chosen by
     * AttachmentDownloadInfo, and replies with that path.
     */
    @Override
    public void downloadAttachment(V2NIMDownloadMessageAttachmentParams downloadParam, V2NIMSuccessCallback<String> successCallback, V2NIMFailureCallback failureCallback, V2NIMProgressCallback progressCallback) {
        if (!beginCall( "downloadAttachment")) {
            return;
        }

        AttachmentDownloadInfo info = new AttachmentDownloadInfo(downloadParam);
        if (!info.isDownloadable()) {
            LogFacade.logError("V2NIMStorageService", "downloadAttachment failed, downloadParam is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER);
            return;
        }

        final V2ReplyHandle handle = (V2ReplyHandle) getCallHandle();
        final String savaFile = info.getSavePath();
        // A file already at the save path is returned as it is, with no download and no database
        // update. A null save path skips this check.
        if (savaFile != null && FileHelper.exists(savaFile)) {
            handle.setResult(savaFile).reply();
            return;
        }

        String url = info.getUrl();
        // One listener serves every route below, so replies and progress are handled the same way
        // whichever downloader runs.
        final DownloadAttachmentListener listener = new DownloadAttachmentListener(this, "downloadAttachment", info, handle);
        final DownloadTask downloadTask;

        // Downloads on the high-availability route return here and never take the token step. The
        // thumbnail width and height go to HighAvailableManager instead of into the url.
        if (HighAvailableManager.isEnabled()) {
            switch (info.getDownloadTypeOrDefault()) {
                // The default case covers the source type and any type not listed.
                default:
                    HighAvailableManager.getInstance().download(url, savaFile, listener);
                    break;
                case V2NIM_DOWNLOAD_ATTACHMENT_TYPE_THUMBNAIL:
                    HighAvailableManager.getInstance().downloadThumbnail(url, savaFile, info.getThumbWidth(), info.getThumbHeight(), listener);
                    break;
                case V2NIM_DOWNLOAD_ATTACHMENT_TYPE_VIDEO_COVER:
                    HighAvailableManager.getInstance().downloadVideoCover(url, savaFile, info.getThumbWidth(), info.getThumbHeight(), listener);
                    break;
            }
            return;
        }

        // Without high availability, thumbnail and cover requests become ordinary downloads of a
        // rewritten url, which NosUrlUtil builds from the requested width and height.
        switch (info.getDownloadTypeOrDefault()) {
            default:
                break;
            case V2NIM_DOWNLOAD_ATTACHMENT_TYPE_THUMBNAIL:
                url = NosUrlUtil.getThumbnailUrl(url, NosThumbMode.Internal, info.getThumbWidth(), info.getThumbHeight());
                break;
            case V2NIM_DOWNLOAD_ATTACHMENT_TYPE_VIDEO_COVER:
                url = NosUrlUtil.getVideoCoverUrl(url, info.getThumbWidth(), info.getThumbHeight());
                break;
        }

        // The task is created before the token check so that the token callback can swap in the
        // tokened url with setUrl and start this same task.
        downloadTask = new DownloadTask(url, savaFile, listener);
        if (url != null && NosSecurityHelper.requiresToken(url)) {
            final String finalUrl = url;
            // Fetch a security token first and append it to the download url
            RequestManager.getInstance().send(new RequestCallback(new NosTokenRequest(finalUrl)) {
                @Override
                public void onResponse(BizResponse response) {
                    super.onResponse(response);
                    if (response.isSuccess() && response instanceof NosTokenResponse) {
                        String token = ((NosTokenResponse) response).getToken();
                        String downUrl = finalUrl;
                        if (!TextUtils.isEmpty(token)) {
                            // A url that already has a query string gets "&token=" plus the token;
                            // one without gets "?token=". An empty token leaves the url unchanged,
                            // and the download still starts.
                            if (finalUrl.contains("?")) {
                                downUrl = StringUtils.concat(downUrl, "&token=", token);
                            } else {
                                downUrl = StringUtils.concat(downUrl, "?token=", token);
                            }
                        }
                        downloadTask.setUrl(downUrl);
                        DownloadUtils.getInstance().download(downloadTask);
                    } else {
                        // If the token request fails or returns another response type, the reply
                        // is the download-failed code and no download is attempted.
                        attachmentTokenFailed(NimStorageService.this, handle, V2NIMErrorCode.V2NIM_ERROR_CODE_FILE_DOWNLOAD_FAILED.getCode(), "get nos security token failed");
                    }
                }
            });
        } else {
            DownloadUtils.getInstance().download(downloadTask);
        }
    }


    /**
     * Downloads url to savePath exactly as given and replies with savePath.
     */
    @Override
    public void downloadFile(String url, String savePath, V2NIMSuccessCallback<String> successCallback, V2NIMFailureCallback failureCallback, V2NIMProgressCallback progressCallback) {
        if (!beginCall( "downloadFile")) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            LogFacade.logError("V2NIMStorageService", "downloadFile failed, url is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER);
            return;
        }
        if (TextUtils.isEmpty(savePath)) {
            LogFacade.logError("V2NIMStorageService", "downloadFile failed, filePath is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER);
            return;
        }

        final V2ReplyHandle handle = (V2ReplyHandle) getCallHandle();

        String savaFile = savePath;
        // If the target file already exists, the call succeeds immediately with that path, so this
        // call never overwrites an existing file.
        if (FileHelper.exists(savePath)) {
            handle.setResult(savePath).reply();
            return;
        }

        final DownloadFileListener listener = new DownloadFileListener(this, "downloadFile", handle);
        final DownloadTask downloadTask;

        // As with attachments, the high-availability route skips the token request.
        if (HighAvailableManager.isEnabled()) {
            HighAvailableManager.getInstance().download(url, savaFile, listener);
            return;
        }

        downloadTask = new DownloadTask(url, savaFile, listener);
        if (url != null && NosSecurityHelper.requiresToken(url)) {
            final String finalUrl = url;
            // Fetch a security token first and append it to the download url
            RequestManager.getInstance().send(new RequestCallback(new NosTokenRequest(finalUrl)) {
                @Override
                public void onResponse(BizResponse response) {
                    super.onResponse(response);
                    if (response.isSuccess() && response instanceof NosTokenResponse) {
                        String token = ((NosTokenResponse) response).getToken();
                        String downUrl = url;
                        if (!TextUtils.isEmpty(token)) {
                            // Same query handling as in downloadAttachment: "&" or "?" depends on
                            // whether the url already contains "?".
                            if (url.contains("?")) {
                                downUrl = StringUtils.concat(downUrl, "&token=", token);
                            } else {
                                downUrl = StringUtils.concat(downUrl, "?token=", token);
                            }
                        }
                        downloadTask.setUrl(downUrl);
                        DownloadUtils.getInstance().download(downloadTask);
                    } else {
                        // Replies with the download-failed code through downloadTokenFailed, and
                        // the task is never started.
                        downloadTokenFailed(NimStorageService.this, handle, V2NIMErrorCode.V2NIM_ERROR_CODE_FILE_DOWNLOAD_FAILED.getCode(), "get nos security token failed");
                    }
                }
            });
        } else {
            DownloadUtils.getInstance().download(downloadTask);
        }
    }


    /**
     * Replies with a thumbnail url and headers in a MediaResourceInfoResult; no file is
     * downloaded.
     */
    @Override
    public void getImageThumbUrl(V2NIMMessageAttachment attachment, V2NIMSize size, V2NIMSuccessCallback<V2NIMGetMediaResourceInfoResult> successCallback, V2NIMFailureCallback failureCallback) {
        if (!beginCall( "getImageThumbUrl")) {
            return;
        }
        ImageThumbInfo info = new ImageThumbInfo(attachment, size);
        if (!info.isValid()) {
            LogFacade.logError("V2NIMStorageService", "getImageThumbUrl failed, getImageThumbUrl params are invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER);
            return;
        }

        V2ReplyHandle handle = (V2ReplyHandle) getCallHandle();

        if (HighAvailableManager.isEnabled()) {
            LogFacade.logVerbose("V2NIMStorageService", "getImageThumbUrl from high available manager");
            // The handle is passed to HighAvailableManager, and this method sends no reply itself
            // on this path.
            HighAvailableManager.getInstance().getImageThumbUrl(handle, info.getUrl(), info.getWidth(), info.getHeight());
        } else {
            LogFacade.logVerbose("V2NIMStorageService", "getImageThumbUrl from nos");
            String result = NosUrlUtil.getThumbnailUrl(info.getUrl(), NosThumbMode.Internal, info.getWidth(), info.getHeight());
            // The non-high-availability result always carries an empty header map, so capacity 0
            // is enough.
            Map<String, String> headers = new HashMap<>(0);
            MediaResourceInfoResult resourceInfo = new MediaResourceInfoResult(result, headers);
            handle.setResult(resourceInfo).reply();
        }
    }


    @Override
    public List<V2NIMStorageScene> getStorageSceneList() {
        if (!isV2ModeValid( "V2NIMStorageService", "getStorageSceneList")) {
            LogFacade.logError("V2NIMStorageService", "getStorageSceneList failed, v2 mode invalid");
            // Returns null, not an empty list, when v2 mode is invalid. With no configured scenes,
            // the list is empty.
            return null;
        }
        HashMap<String, Long> scene = AccountManager.getNosTokenSceneConfig().getNosTokenScene();
        List<V2NIMStorageScene> sceneList = new ArrayList<>();
        // The order follows the HashMap's iteration, so it is not the order in which scenes were
        // added.
        for (Map.Entry<String, Long> next : scene.entrySet()) {
            sceneList.add(new StorageSceneImpl(next.getKey(), next.getValue()));
        }
        return sceneList;
    }


    @Override
    public void getVideoCoverUrl(V2NIMMessageAttachment attachment, V2NIMSize size, V2NIMSuccessCallback<V2NIMGetMediaResourceInfoResult> successCallback, V2NIMFailureCallback failureCallback) {
        if (!beginCall( "getVideoCoverUrl")) {
            return;
        }
        VideoCoverInfo info = new VideoCoverInfo(attachment, size);
        if (!info.isValid()) {
            LogFacade.logError("V2NIMStorageService", "getVideoCoverUrl failed, getVideoCoverUrl params are invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER);
            return;
        }

        V2ReplyHandle handle = (V2ReplyHandle) getCallHandle();

        if (HighAvailableManager.isEnabled()) {
            LogFacade.logVerbose("V2NIMStorageService", "getVideoCoverUrl from high available manager");
            // As with thumbnails, the handle goes to HighAvailableManager. The other branch
            // replies at once with a cover url from NosUrlUtil and empty headers.
            HighAvailableManager.getInstance().getVideoCoverUrl(handle, info.getUrl(), info.getWidth(), info.getHeight());
        } else {
            LogFacade.logVerbose("V2NIMStorageService", "getVideoCoverUrl from nos");
            String result = NosUrlUtil.getVideoCoverUrl(info.getUrl(), info.getWidth(), info.getHeight());
            Map<String, String> headers = new HashMap<>(0);
            MediaResourceInfoResult resourceInfo = new MediaResourceInfoResult(result, headers);
            handle.setResult(resourceInfo).reply();
        }
    }


    /**
     * Resolves the url in three steps: the cache, then the local isShortUrl test, then a server
     * request.
     */
    @Override
    public void shortUrlToLong(String url, V2NIMSuccessCallback<String> successCallback, V2NIMFailureCallback failureCallback) {
        if (!beginCall( "shortUrlToLong")) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            LogFacade.logError("V2NIMStorageService", "shortUrlToLong failed, url is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER);
            return;
        }

        final ReplyHandle handle = getCallHandle();

        // Cached entries map a short url to its long form, or a non-short url to itself, so either
        // kind is answered from memory on later calls.
        String longUrl = PendingRequestCache.getInstance().getCachedString(url);
        if (!TextUtils.isEmpty(longUrl)) {
            LogFacade.logVerbose("V2NIMStorageService", "shortUrlToLong get from cache success, longUrl: " + longUrl);
            handle.setResult(longUrl).reply();
        } else if (!DownloadUtils.isShortUrl(url)) {
            LogFacade.logVerbose("V2NIMStorageService", "shortUrlToLong url is not short url: " + url);
            // The url is returned unchanged and cached as its own long form, so the next call hits
            // the cache.
            handle.setResult(url).reply();
            PendingRequestCache.getInstance().putCachedString(url, url);
        } else {
            BizRequest shortUrlRequest = new ShortUrlRequest(url);
            shortUrlRequest.setAutoReply(true);
            shortUrlRequest.attachReplyHandle(handle);
            // The request replies to the caller itself; the response is only cached here
            RequestManager.getInstance().send(new RequestCallback(shortUrlRequest) {
                @Override
                public void onResponse(BizResponse response) {
                    super.onResponse(response);
                    if (response.isSuccess() && response instanceof ShortUrlResponse) {
                        ShortUrlResponse shortUrlResponse = (ShortUrlResponse) response;
                        // An empty long url is not cached, so the next call for the same url asks
                        // the server again.
                        if (!TextUtils.isEmpty(shortUrlResponse.getLongUrl())) {
                            PendingRequestCache.getInstance().putCachedString(url, shortUrlResponse.getLongUrl());
                        }
                    }
                }
            });
        }

    }


    /**
     * Uploads the file at the task's path under its scene name, and replies with the message
     * string passed to the upload's onSuccess.
     */
    @Override
    public void uploadFile(V2NIMUploadFileTask fileTask, V2NIMSuccessCallback<String> successCallback, V2NIMFailureCallback failureCallback, final V2NIMProgressCallback progressCallback) {
        if (!beginCall( "uploadFile")) {
            return;
        }
        if (fileTask == null) {
            LogFacade.logError("V2NIMStorageService", "uploadFile failed, fileTask is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER);
            return;
        }

        String taskId = fileTask.getTaskId();
        if (TextUtils.isEmpty(taskId)) {
            LogFacade.logError("V2NIMStorageService", "uploadFile failed, fileTask taskId is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER);
            return;
        }

        V2NIMUploadFileParams uploadParams = fileTask.getUploadParams();
        if (uploadParams == null || !uploadParams.isValid()) {
            LogFacade.logError("V2NIMStorageService", "uploadFile failed, fileTask uploadFileParams is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER);
            return;
        }
        final String filePath = uploadParams.getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            LogFacade.logError("V2NIMStorageService", "uploadFile failed, fileTask filePath is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER);
            return;
        }
        // A missing file gives FILE_NOT_FOUND rather than INVALID_PARAMETER.
        if (!FileHelper.exists(filePath)) {
            LogFacade.logError("V2NIMStorageService", "uploadFile failed, file not exist");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_FILE_NOT_FOUND);
            return;
        }

        final ReplyHandle handle = getCallHandle();

        final UploadManager.UploadTask uploadRequest = UploadManager.getInstance().upload(filePath, FileUtil.getMimeType(filePath), handle, uploadParams.getSceneName(), true, new UploadListener() {
            // The last percentage for this upload only. Starting at -1 means the first value is
            // sent and repeats are skipped.
            private int lastProgress = -1;

            @Override
            public void onProgress(Object tag, long currentByteCount, long totalSize) {
                // Progress is reported only when the handle is a V2ReplyHandle with a progress
                // callback. The percentage is truncated; for example, 250 of 1000 bytes gives 25.
                if (handle instanceof V2ReplyHandle) {
                    final V2ReplyHandle h = (V2ReplyHandle) handle;
                    final V2NIMProgressCallback callback = h.getProgressCallback();
                    if (callback != null) {
                        final int progress = (int) (currentByteCount * 100.0f / totalSize);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            // The callback is posted through CallbackDispatcher with the handle,
                            // in the same way as the download listeners post theirs.
                            CallbackDispatcher.dispatch(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress);
                                }
                            }, handle);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object tag, int errorCode, HAvailableFCSErrorCode hFcsErrorCode, String errorMsg, Throwable exception) {
                PendingRequestCache.getInstance().removeUploadTask(fileTask.getTaskId());
                if (handle != null) {
                    // Failures caused by the storage scene are reported as invalid parameters
                    if (errorCode == 5 || hFcsErrorCode == HAvailableFCSErrorCode.kInvalidTag) {
                        V2NIMErrorCode code = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
                        handle.setError(code.getCode(), "scene invalid: " + tag + " " + errorCode + " " + hFcsErrorCode + " " + errorMsg + ",exception: " + exception
                        ).reply();
                    } else {
                        // Every other failure becomes FILE_UPLOAD_FAILED. Both messages include
                        // the tag, both error codes, the message and the exception.
                        V2NIMErrorCode code = V2NIMErrorCode.V2NIM_ERROR_CODE_FILE_UPLOAD_FAILED;
                        handle.setError(code.getCode(), "upload onFailure: " + tag + " " + errorCode + " " + hFcsErrorCode + " " + errorMsg + ",exception: " + exception).reply();
                    }
                }
            }

            @Override
            public void onSuccess(Object obj, String message) {
                PendingRequestCache.getInstance().removeUploadTask(fileTask.getTaskId());
                if (handle != null) {
                    handle.setResult(message).reply();
                }
            }

            @Override
            public void onCanceled(Object obj) {
                PendingRequestCache.getInstance().removeUploadTask(fileTask.getTaskId());
                if (handle != null) {
                    V2NIMErrorCode code = V2NIMErrorCode.V2NIM_ERROR_CODE_CANCELLED;
                    // Replies to the uploadFile caller with CANCELLED, separately from the success
                    // reply that cancelUploadFile sends.
                    handle.setError(code.getCode(), "onCanceled: " + obj).reply();
                }
            }
        });
        // The task is stored under its id once upload returns, so cancelUploadFile can find it.
        // Each of onSuccess, onFailure and onCanceled removes the entry again.
        PendingRequestCache.getInstance().putUploadTask(fileTask.getTaskId(), uploadRequest);
    }


    // Accessors used by the download listeners to reply to the caller

    public static boolean fileDownloadSucceeded(NimStorageService service, ReplyHandle handle, Object result) {
        return service.replySuccess(handle, result);
    }

    /**
     * Both success helpers pass the result to replySuccess. Every helper below passes a code and
     * message to replyFailure, so they differ only in which call site uses them.
     */
    public static boolean attachmentDownloadSucceeded(NimStorageService service, ReplyHandle handle, Object result) {
        return service.replySuccess(handle, result);
    }

    /**
     * Used by DownloadFileListener.onFail. downloadCancelled and downloadExpired serve that
     * listener's onCancel and onExpire.
     */
    public static boolean fileDownloadFailed(NimStorageService service, ReplyHandle handle, int code, String message) {
        return service.replyFailure(handle, code, message);
    }

    public static boolean downloadCancelled(NimStorageService service, ReplyHandle handle, int code, String message) {
        return service.replyFailure(handle, code, message);
    }

    public static boolean downloadExpired(NimStorageService service, ReplyHandle handle,int code, String message) {
        return service.replyFailure(handle, code, message);
    }

    /**
     * Called from the token callback in downloadFile when the token response fails or has another
     * type.
     */
    public static boolean downloadTokenFailed(NimStorageService service, ReplyHandle handle, int code, String message) {
        return service.replyFailure(handle, code, message);
    }

    /**
     * The attachment helpers here are called from DownloadAttachmentListener's onFail, onCancel
     * and onExpire.
     */
    public static boolean attachmentDownloadFailed(NimStorageService service, ReplyHandle handle, int code, String message) {
        return service.replyFailure(handle, code, message);
    }

    public static boolean attachmentDownloadCancelled(NimStorageService service, ReplyHandle handle, int code, String message) {
        return service.replyFailure(handle, code, message);
    }

    public static boolean attachmentDownloadExpired(NimStorageService service, ReplyHandle handle, int code, String message) {
        return service.replyFailure(handle, code, message);
    }

    /**
     * Called only from the token callback in downloadAttachment.
     */
    public static boolean attachmentTokenFailed(NimStorageService service, ReplyHandle handle,int code, String message) {
        return service.replyFailure(handle, code, message);
    }
};
