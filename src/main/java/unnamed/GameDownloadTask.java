package unnamed;

import com.downloader.PRDownloader;
import com.downloader.Priority;
import com.downloader.Status;

import java.util.HashMap;

/**
 * One download of the in-tree download engine (DownloadTask, DownloadSession, ResumableDownloader):
 * where it comes from and goes to, its timeouts, its state and how far it has come. A resumed
 * download starts from the bytes already downloaded.
 */
public final class GameDownloadTask {
    public String url;
    public String destPath;
    public String fileName;
    public Priority priority;
    public int connectTimeout;
    public int readTimeout;
    public String userAgent;
    public HashMap<String, java.util.List<String>> headers;
    public int taskId;
    public int sequence;
    public volatile Status status;
    public long downloadedBytes;
    public long totalBytes;

    public String getUrl() {
        return url;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    /** Where a resumed download starts: the bytes already written. */
    public long getRangeStart() {
        return downloadedBytes;
    }

    /** The task's own user agent, else the one of the downloader's configuration. */
    public String getUserAgent() {
        if (userAgent == null) {
            userAgent = PRDownloader.getConfig().getUserAgent();
        }
        return userAgent;
    }
}
