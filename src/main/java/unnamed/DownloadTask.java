package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.downloader.Priority;
import com.downloader.Status;
import com.qualerix.library_utils.log.LogUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads url into destPath as fileName, keeps the listeners set on it, and queues the job
 * through the shared download registry and executor.
 */
public final class DownloadTask {
    public final String url;
    public final String destPath;
    public final String destDir;
    public final String fileName;
    public GameUnzipCallback errorListener;
    public Function1<Object, Unit> progressListener;
    public Function1<Object, Unit> startListener;
    public int attempts;

    public DownloadTask(String str, String str2, String str3, String str4) {
        this.url = str;
        this.destPath = str2;
        this.destDir = str3;
        this.fileName = str4;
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
        // attempts is reset on every start, so a restart counts attempts from zero.
        this.attempts = 0;
        LogUtil.d("BaiShun", "url = " + this.url + "   destPath = " + this.destPath + "  destDirPath = " + this.destDir);
        String downloadUrl = this.url;
        String downloadPath = this.destPath;
        String fileWithoutExt = this.fileName;
        Priority priority = Priority.MEDIUM;
        final GameDownloadTask task = new GameDownloadTask();
        task.url = downloadUrl;
        task.destPath = downloadPath;
        task.fileName = fileWithoutExt;
        task.priority = priority;

        // Lazily initialise the shared timeouts to 20 seconds.
        CacheHolder2 config = CacheHolder2.instance;
        int connectTimeout = config.connectTimeout;
        int defaultTimeout = 20000;
        // The check is repeated inside the lock so only one thread writes the default. A value
        // already set by another thread is kept.
        if (connectTimeout == 0) {
            synchronized (CacheHolder2.class) {
                connectTimeout = config.connectTimeout;
                if (connectTimeout == 0) {
                    config.connectTimeout = 20000;
                    connectTimeout = 20000;
                }
            }
        }
        task.connectTimeout = connectTimeout;
        int readTimeout = config.readTimeout;
        if (readTimeout == 0) {
            synchronized (CacheHolder2.class) {
                int current = config.readTimeout;
                if (current == 0) {
                    config.readTimeout = 20000;
                } else {
                    defaultTimeout = current;
                }
                // readTimeout becomes 20000 when it was unset, and otherwise the value another
                // thread stored meanwhile.
                readTimeout = defaultTimeout;
            }
        }
        task.readTimeout = readTimeout;
        task.headers = null;
        task.progressCallback = new IndexedCallback(this, 16);
        task.completeCallback = new IndexedHandler(this, 9);

        StringBuilder taskIdBuilder = new StringBuilder(task.url);
        taskIdBuilder.append(File.separator);
        taskIdBuilder.append(task.destPath);
        taskIdBuilder.append(File.separator);
        taskIdBuilder.append(task.fileName);


        // The task id is taken from url, destPath and fileName joined by the separator, so the
        // same triple always maps to the same id and the same registry entry.
        String fileToMd5 = taskIdBuilder.toString();
        byte[] bytes = new byte[0];

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");//Use md5
            bytes = digest.digest(fileToMd5.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {


            CrashLogger.i("NoSuchAlgorithmException", e);

            // If MD5 or UTF-8 is unavailable the download is not queued at all.
            return;
        } catch (UnsupportedEncodingException e) {

            CrashLogger.i("UnsupportedEncodingException", e);

            return;
        }

        StringBuilder md5StrBuider = new StringBuilder(bytes.length * 2);
        for (byte aByte : bytes) {
            // Masking with 0xFF stops negative bytes from sign-extending. For example, byte -1
            // becomes 255, written "ff", and 10 becomes "0a" after padding.
            int tempInt = aByte & 0xFF;
            if (tempInt < 0x10) {// pad to two hex digits
                md5StrBuider.append("0");
            }
            md5StrBuider.append(Integer.toHexString(tempInt));
        }

        // Only the 32-bit hashCode of the hex string is kept, so two different triples can share
        // an id and replace each other in the registry.
        task.taskId = md5StrBuider.toString().hashCode();

        DownloadRegistry mgr = DownloadRegistry.getInstance();
        ((ConcurrentHashMap) mgr.tasks).put(task.taskId, task);
        task.status = Status.QUEUED;
        task.sequence = ((AtomicInteger) mgr.sequence).incrementAndGet();
        ((ExecutorSupplier) ActivityScrollListener.getInstance().threadPool).executor.submit(new DownloadRunnable(task));
    }

}
