package com.pelridor.xchat_core.file;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.UrlSafeBase64;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.dynamic.UploadSucceedInfo;
import com.pelridor.xchat_core.user.VersionsCore;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import unnamed.RequestResultCallback;
import unnamed.ServiceLocator;

/**
 * Class to manage multi-file concurrent upload
 */
public class FileBatchUploadManager implements IFileBatchUploadCore {
    /**
     * Constants for the upload result
     */
    private final static int UPLOAD_SUCCEED = 1;
    private final static int UPLOAD_FAILURE = 2;

    private static IFileBatchUploadCore fileBatchUploadCore = null;
    /**
     * Thread-pool
     */
    private ExecutorService uploadExService;
    /**
     * Local file path queue for asynchronous handling
     */
    private List<String> localUrlQueue = new CopyOnWriteArrayList<>();
    /**
     * Upload task queue for asynchronous handling
     */
    private Map<String, Runnable> runnableTaskQueue = new ConcurrentHashMap<>();
    /**
     * Map for upload result callback
     */
    private Map<Context, FileManagerCallback> callbackMap = new HashMap<>();
    /**
     * Picture compression suffix appended to the uploaded URL
     */
    private String picprocessing = "?imageslim";
    /**
     * Qiniu Cloud related configurations
     */
    private String accessKey;
    private String secretKey;
    private String bucket;
    private String accessUrl;

    private UploadFileHandler uploadFileHandler = new UploadFileHandler(this);

    /**
     * Uploads a single file
     */
    public class UploadRunnable implements Runnable {
        private String localUrl;

        public UploadRunnable(String localUrl) {
            this.localUrl = localUrl;
        }

        @Override
        public void run() {
            // Where the upload service's setting is given (Env.uploadServer), the picture goes as the file core
            // uploads one, with the token that the service gives: the keys signed with below come with no request.
            if (Env.uploadServer != null) {
                ServiceLocator.getCore(IFileCore.class).uploadPhoto(new File(localUrl), new RequestResultCallback() {
                    @Override
                    public void onSuccess(Object url) {
                        UploadSucceedInfo uploadSucceedInfo = new UploadSucceedInfo();
                        uploadSucceedInfo.localUrl = localUrl;
                        uploadSucceedInfo.remoteUrl = (String) url;
                        FileBatchUploadManager.this.onMusicDownloadResponse(uploadSucceedInfo);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        FileBatchUploadManager.this.onMusicDownloadError(new UploadFailureInfo(message, localUrl));
                    }
                });
                return;
            }
            try {
                //Construct the permissions
                JSONObject accessJson = new JSONObject();
                long deadline = System.currentTimeMillis() / 1000 + 3600;
                accessJson.put("deadline", deadline);
                accessJson.put("scope", bucket);
                //得到访问凭证
                String access = accessJson.toString();
                String encodedAccess = UrlSafeBase64.encodeToString(access.getBytes());
                String encodedSign = UrlSafeBase64.encodeToString(FileBatchUploadManager.HmacSHA1Encrypt(encodedAccess, secretKey));
                String token = accessKey + ":" + encodedSign + ":" + encodedAccess;

                // Create the Qiniu Cloud upload class
                UploadManager uploadManager = new UploadManager();
                uploadManager.put(new File(localUrl), null, token,
                        (key, info, response) -> {
                            try {
                                UploadSucceedInfo uploadSucceedInfo = new UploadSucceedInfo();
                                uploadSucceedInfo.localUrl = localUrl;
                                //Network URL address for uploads
                                String path = response.getString("key");
                                uploadSucceedInfo.remoteUrl = accessUrl + path + picprocessing;
                                FileBatchUploadManager.this.onMusicDownloadResponse(uploadSucceedInfo);
                            } catch (Exception e) {
                                UploadFailureInfo uploadFailureInfo = new UploadFailureInfo(e.getMessage(), localUrl);
                                FileBatchUploadManager.this.onMusicDownloadError(uploadFailureInfo);
                            }
                        }, null);
            } catch (Exception e) {
                e.printStackTrace();
                UploadFailureInfo uploadFailureInfo = new UploadFailureInfo(e.getMessage(), localUrl);
                FileBatchUploadManager.this.onMusicDownloadError(uploadFailureInfo);
            }
        }
    }

    /**
     * HmacSHA1 encryption algorithm
     */
    public static byte[] HmacSHA1Encrypt(String encryptText, String encryptKey) throws Exception {
        byte[] data = encryptKey.getBytes(StandardCharsets.UTF_8);
        //Generating the key spec
        SecretKeySpec secretKeySpec = new SecretKeySpec(data, "HmacSHA1");
        //Creating an algorithm object
        Mac mac = Mac.getInstance("HmacSHA1");
        //Key used to initialize
        mac.init(secretKeySpec);
        byte[] text = encryptText.getBytes(StandardCharsets.UTF_8);
        //返回加密结果
        return mac.doFinal(text);
    }

    /**
     * Constructor private
     */
    private FileBatchUploadManager(int threadNumber) {
        //Set the thread-pool
        int corePoolSize = 2;
        if (threadNumber <= 0 || threadNumber > 100) {
            threadNumber = 10;
        }
        if (threadNumber < corePoolSize) {
            corePoolSize = threadNumber;
        }
        long keepAliveTime = 30;
        TimeUnit unit = java.util.concurrent.TimeUnit.SECONDS;
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        ThreadFactory threadFactory = Executors.defaultThreadFactory();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(Math.max(corePoolSize, threadNumber), threadNumber, keepAliveTime,
                unit, workQueue, threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        uploadExService = threadPoolExecutor;
        // Get cloud related configuration information
        VersionsCore versionsCore = (VersionsCore) ServiceLocator.get(VersionsCore.class);
        bucket = versionsCore.getQnBucket();
        secretKey = versionsCore.getQnSecretKey();
        accessKey = versionsCore.getQnAccessKey();
        accessUrl = versionsCore.getQnAccessUrl();
    }

    private void onMusicDownloadResponse(UploadSucceedInfo succeedInfo) {
        Message message = Message.obtain();
        message.what = UPLOAD_SUCCEED;
        message.obj = succeedInfo;
        uploadFileHandler.sendMessage(message);
    }

    private void onMusicDownloadError(UploadFailureInfo failureInfo) {
        Message message = Message.obtain();
        message.what = UPLOAD_FAILURE;
        message.obj = failureInfo;
        uploadFileHandler.sendMessage(message);
    }

    public static IFileBatchUploadCore newInstance() {
        return FileBatchUploadManager.newInstance(10);
    }

    public static IFileBatchUploadCore newInstance(int threadNumber) {
        //单例模式初始化
        if (fileBatchUploadCore == null) {
            synchronized (FileBatchUploadManager.class) {
                if (fileBatchUploadCore == null) {
                    fileBatchUploadCore = new FileBatchUploadManager(threadNumber);
                }
            }
        }
        return fileBatchUploadCore;
    }

    @Override
    public void addUploadQueue(String localUrl) {
        localUrlQueue.add(localUrl);
        UploadRunnable uploadRunnable = new UploadRunnable(localUrl);
        runnableTaskQueue.put(localUrl, uploadRunnable);
        uploadExService.execute(uploadRunnable);
    }

    @Override
    public void removeUploadQueue(String localUrl) {
        if (TextUtils.isEmpty(localUrl)) {
            return;
        }
        localUrlQueue.remove(localUrl);
        Runnable uploadRunnable = runnableTaskQueue.remove(localUrl);
        // A task not yet started leaves the pool's queue; one already running still reports its result.
        if (uploadRunnable != null && uploadExService instanceof ThreadPoolExecutor) {
            ((ThreadPoolExecutor) uploadExService).remove(uploadRunnable);
        }
    }

    @Override
    public boolean isUploading(String localUrl) {
        if (localUrlQueue != null && !TextUtils.isEmpty(localUrl)) {
            for (int i = 0; i < localUrlQueue.size(); i++) {
                String localUrlCache = localUrlQueue.get(i);
                if (localUrlCache.equals(localUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void registerFileManagerCallback(Context context, FileManagerCallback fileManagerCallback) {
        if (context != null && callbackMap != null) {
            callbackMap.put(context, fileManagerCallback);
        }
    }

    @Override
    public void unregisterFileManagerCallback(Context context) {
        if (context != null && callbackMap != null) {
            callbackMap.remove(context);
        }
    }

    /**
     * process upload result on main thread
     */
    public static class UploadFileHandler extends Handler {
        private WeakReference<FileBatchUploadManager> mWeakReference;

        public UploadFileHandler(FileBatchUploadManager fileBatchUploadManager) {
            mWeakReference = new WeakReference<>(fileBatchUploadManager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FileBatchUploadManager fileBatchUploadManager = mWeakReference.get();
            if (fileBatchUploadManager == null) {
                return;
            }
            switch (msg.what) {
                case UPLOAD_SUCCEED:
                    UploadSucceedInfo uploadSucceedInfo = (UploadSucceedInfo) msg.obj;
                    fileBatchUploadManager.localUrlQueue.remove(uploadSucceedInfo.localUrl);
                    fileBatchUploadManager.runnableTaskQueue.remove(uploadSucceedInfo.localUrl);
                    fileBatchUploadManager.broadcastSuccess(uploadSucceedInfo);
                    break;
                case UPLOAD_FAILURE:
                    UploadFailureInfo uploadFailureInfo = (UploadFailureInfo) msg.obj;
                    fileBatchUploadManager.localUrlQueue.remove(uploadFailureInfo.localUrl);
                    fileBatchUploadManager.runnableTaskQueue.remove(uploadFailureInfo.localUrl);
                    fileBatchUploadManager.broadcastFailure(uploadFailureInfo);
                    break;
                default:
                    break;
            }
        }
    }

    private void broadcastSuccess(UploadSucceedInfo uploadSucceedInfo) {
        if (callbackMap != null) {
            for (Map.Entry<Context, FileManagerCallback> entry : callbackMap.entrySet()) {
                entry.getValue().success(uploadSucceedInfo);
            }
        }
    }

    private void broadcastFailure(UploadFailureInfo uploadFailureInfo) {
        if (callbackMap != null) {
            for (Map.Entry<Context, FileManagerCallback> entry : callbackMap.entrySet()) {
                entry.getValue().failure(uploadFailureInfo);
            }
        }
    }
}
