/*
 * Runs many file uploads at once on a shared thread pool and reports each result through a Handler
 * to every registered callback. addUploadQueue records the path in a list and in a path-to-task
 * map, then hands an UploadRunnable to the pool. The runnable asks the file core to upload the
 * photo and turns its callback into a Message. The handler runs on the looper of the thread that
 * built the manager. It drops the path from both collections, then passes the result to the
 * callbacks, which are keyed by Context. One instance is shared through newInstance.
 */
package com.pelridor.xchat_core.file;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelridor.xchat_core.dynamic.UploadSucceedInfo;

import java.io.File;
import java.lang.ref.WeakReference;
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

    /**
     * Shared instance: only the thread count given on the first newInstance call takes effect.
     */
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
     * Built together with the instance, so the Handler binds to the looper of whichever thread
     * first calls newInstance. It holds only a weak reference back to this manager.
     */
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
            // The picture goes as the file core uploads one, with the token that the server gives the signed-in
            // user: no storage key is held on the device.
            ServiceLocator.getCore(IFileCore.class).uploadPhoto(new File(localUrl), new RequestResultCallback() {
                @Override
                public void onSuccess(Object url) {
                    UploadSucceedInfo uploadSucceedInfo = new UploadSucceedInfo();
                    uploadSucceedInfo.localUrl = localUrl;
                    uploadSucceedInfo.remoteUrl = (String) url;
                    // The file core may call back on any thread, so the result is posted to the
                    // handler instead of touching the collections or callbacks here.
                    FileBatchUploadManager.this.onMusicDownloadResponse(uploadSucceedInfo);
                }

                @Override
                public void onFail(int code, String message) {
                    FileBatchUploadManager.this.onMusicDownloadError(new UploadFailureInfo(message, localUrl));
                }
            });
        }
    }

    /**
     * Constructor private
     */
    private FileBatchUploadManager(int threadNumber) {
        //Set the thread-pool
        int corePoolSize = 2;
        // Counts out of range fall back to 10; for example, 0 and 150 both give a pool of 10
        // threads.
        if (threadNumber <= 0 || threadNumber > 100) {
            threadNumber = 10;
        }
        // Keeps the core size from exceeding the maximum; a threadNumber of 1 gives a core size of
        // 1.
        if (threadNumber < corePoolSize) {
            corePoolSize = threadNumber;
        }
        long keepAliveTime = 30;
        TimeUnit unit = java.util.concurrent.TimeUnit.SECONDS;
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        ThreadFactory threadFactory = Executors.defaultThreadFactory();
        // The core size is max(corePoolSize, threadNumber), which is threadNumber here. The pool
        // starts a thread per task up to that count, then holds extra tasks in the unbounded
        // queue; for example, 10 threads and 25 paths leave 15 waiting.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(Math.max(corePoolSize, threadNumber), threadNumber, keepAliveTime,
                unit, workQueue, threadFactory);
        // Lets core threads die too after 30 idle seconds, so a pool left idle keeps no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        uploadExService = threadPoolExecutor;
    }

    private void onMusicDownloadResponse(UploadSucceedInfo succeedInfo) {
        // what tells the handler which type to cast obj to.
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

    /**
     * Builds the instance with double-checked creation; after that, the threadNumber of later
     * calls is ignored.
     */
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
        // The path is recorded before the task is submitted, so isUploading returns true as soon
        // as this call returns. Adding the same path twice queues two uploads: the map keeps only
        // the latest runnable, while the list holds two entries and each result removes one of
        // them.
        localUrlQueue.add(localUrl);
        UploadRunnable uploadRunnable = new UploadRunnable(localUrl);
        runnableTaskQueue.put(localUrl, uploadRunnable);
        uploadExService.execute(uploadRunnable);
    }

    @Override
    public void removeUploadQueue(String localUrl) {
        // Null or empty paths are ignored.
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
        // Compares with equals, so the path must be exactly the string given to addUploadQueue.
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
        // A null context is ignored, and registering again with the same context replaces its
        // callback.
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
            // If the manager has been garbage-collected, the pending result is dropped.
            if (fileBatchUploadManager == null) {
                return;
            }
            switch (msg.what) {
                case UPLOAD_SUCCEED:
                    UploadSucceedInfo uploadSucceedInfo = (UploadSucceedInfo) msg.obj;
                    // The path is cleared before callbacks run, so a callback that checks
                    // isUploading for it sees false, unless the path was queued more than once.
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
            // Each callback receives the results for all paths, not only its own, and must tell
            // them apart by localUrl.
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
