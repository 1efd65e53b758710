/*
 * start() launches the download on the IO dispatcher in GlobalScope and hands a listener to the
 * download manager. On success, the fetched file is unzipped into destDir. Progress goes to
 * startListener as an int percentage, the unzipped index path goes to progressListener, and
 * download or unzip failures go to errorListener together with this task and a message. Each
 * listener is read when its callback fires, so one set at any point before then is used, and a
 * null listener is skipped.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import com.caltevio.mobile.download.core.DownLoadManager;
import com.caltevio.mobile.download.core.DownloadListener;
import com.qualerix.library_utils.log.LogUtil;

/**
 * Downloads url into destPath as fileName and unzips it into destDir, telling the listeners set
 * on it: progress in percent, the unzipped index page, or the failure.
 */
public final class DownloadTask {
    public final String url;
    public final String destPath;
    public final String destDir;
    public final String fileName;
    public GameUnzipCallback errorListener;
    /**
     * Receives the unzipped index page path after a successful unzip, not progress.
     */
    public Function1<Object, Unit> progressListener;
    /**
     * Receives download progress rather than a start event: onProgress passes it the percentage.
     */
    public Function1<Object, Unit> startListener;
    public int attempts;

    public DownloadTask(String url, String destPath, String destDir, String fileName) {
        this.url = url;
        this.destPath = destPath;
        this.destDir = destDir;
        this.fileName = fileName;
    }

    public final void setProgressListener(Function1<Object, Unit> listener) {
        this.progressListener = listener;
    }

    public final void setErrorListener(GameUnzipCallback gameUnzipCallback) {
        this.errorListener = gameUnzipCallback;
    }

    public final void setStartListener(Function1<Object, Unit> listener) {
        this.startListener = listener;
    }

    public final void start() {
        this.attempts = 0;
        LogUtil.d("BaiShun", "url = " + this.url + "   destPath = " + this.destPath + "  destDirPath = " + this.destDir);
        // The app's own download engine (DownLoadManager, one task per url) fetches the zip as
        // fileName into destPath; the zip is then unzipped into destDir.
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onProgress(float progress) {
                Function1<Object, Unit> listener = startListener;
                if (listener != null) {
                    // The value is multiplied by 100 and truncated by the int cast, so 0.456 gives
                    // 45.
                    listener.invoke((int) (progress * 100));
                }
            }

            @Override
            public void onSuccess(TaskConfig config) {
                // Unzips the file at the path the download reports into destDir. The callback
                // receives a success flag and the index path.
                CoroutineLauncher.launch(config.getLocalFilePath(), destDir, (ok, indexPath) -> {
                    // Only a full unzip with an index page counts as downloaded.
                    if ((Boolean) ok && indexPath != null && !((String) indexPath).isEmpty()) {
                        if (progressListener != null) {
                            progressListener.invoke(indexPath);
                        }
                    } else if (errorListener != null) {
                        errorListener.invoke(DownloadTask.this, "BaiShun game unzip fail");
                    }
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onFailure() {
                if (errorListener != null) {
                    errorListener.invoke(DownloadTask.this, "BaiShun game download fail");
                }
            }
        };
        // The download call is suspending, so it runs inside a coroutine. GlobalScope ties that
        // coroutine to no lifecycle, so it keeps running after the caller is gone.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> DownLoadManager.INSTANCE.download(1, this.url, this.destPath, this.fileName, listener, (Continuation) continuation));
    }

}
