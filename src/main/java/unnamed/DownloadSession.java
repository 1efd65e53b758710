/*
 * Holds the state of one resumable file download: the task, the open input stream, the output
 * holder, the progress handler and the current response. restartDownload starts over from byte 0
 * only after a 416 response. flushPeriodically throttles flushAndSync so data reaches the disk
 * only after both 64 KiB and 2 s have passed since the last flush. sendProgress posts counters to
 * the handler until the task is cancelled. closeOutputs closes the input before flushing and
 * closing the file outputs.
 */
package unnamed;

import android.os.Handler;

import com.downloader.Progress;
import com.downloader.Status;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public final class DownloadSession {
    public final GameDownloadTask request;

    public InputStream inputStream;

    /**
     * The casts below require primary to be a BufferedOutputStream, secondary its FileDescriptor
     * and extra the RandomAccessFile.
     */
    public CameraHolder fileOutput;

    public MultiTypeHandler handler;

    public String filePath;

    public ResumableDownloader response;
    public int responseCode;
    /**
     * Byte count and wall-clock time at the last periodic flush; flushPeriodically measures both
     * thresholds from these.
     */
    public long lastUpdateBytes;
    public long lastUpdateTime;
    /**
     * Total size sent with the downloaded count in each Progress message.
     */
    public long totalBytes;
    public boolean verbose;

    public DownloadSession(GameDownloadTask request) {
        this.request = request;
    }

    /**
     * Joins every line of the stream with its line terminators removed. A null stream yields an
     * empty string, and an IOException during reading returns the text read so far instead of
     * throwing.
     */
    public static String readStreamToString(InputStream stream) {
        StringBuilder sb = new StringBuilder();
        if (stream != null) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(stream));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                }
            } catch (IOException e) {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException | NullPointerException ignored) {
                    }
                }
                return sb.toString();
            } catch (Throwable error) {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException | NullPointerException ignored) {
                    }
                }
                // Any other throwable closes the reader and then propagates to the caller.
                throw error;
            }
            try {
                bufferedReader.close();
            } catch (IOException | NullPointerException ignored) {
            }
        }
        return sb.toString();
    }

    public final void restartDownload() throws IOException, IllegalAccessException {
        // Only a 416 (range not satisfiable) response triggers a restart from scratch
        if (this.responseCode != 416) {
            return;
        }
        // The partial file is deleted and both counters are zeroed before reconnecting, so the new
        // connection starts from byte 0 rather than from the rejected offset.
        deleteFile();
        GameDownloadTask gameDownloadTask = this.request;
        gameDownloadTask.downloadedBytes = 0L;
        gameDownloadTask.totalBytes = 0L;
        this.response = DownloadComponentHolder.instance.newConnection();
        this.response.connect(gameDownloadTask);
        // Redirects are followed after connecting, and responseCode is refreshed so callers check
        // the new status.
        this.response = RoomNavigator.followRedirects(this.response, gameDownloadTask);
        this.responseCode = this.response.getResponseCode2();
    }

    /**
     * Failures are printed and swallowed. The finally block tries to close the buffered stream and
     * the random-access file even when flushing throws.
     */
    public final void closeOutputs(CameraHolder fileOutput) {
        InputStream inputStream = this.inputStream;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (fileOutput != null) {
            try {
                flushAndSync(fileOutput);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    ((BufferedOutputStream) fileOutput.primary).close();
                    ((RandomAccessFile) fileOutput.extra).close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * filePath must be set before this is called; a file that does not exist is left alone.
     */
    public final void deleteFile() {
        File file = new File(this.filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    public final void sendProgress() {
        GameDownloadTask gameDownloadTask = this.request;
        if (gameDownloadTask.status != Status.CANCELLED) {
            Handler handler = this.handler;
            if (handler != null) {
                // Message code 1 carries the downloaded and total bytes. Nothing is sent when no
                // handler is set.
                handler.obtainMessage(1, new Progress(gameDownloadTask.downloadedBytes, this.totalBytes)).sendToTarget();
            }
        }
    }

    /**
     * flush pushes buffered bytes into the file, then sync forces them to the device. On an
     * IOException the error is printed and the method returns early.
     */
    public final void flushAndSync(CameraHolder fileOutput) {
        try {
            ((BufferedOutputStream) fileOutput.primary).flush();
            ((FileDescriptor) fileOutput.secondary).sync();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (this.verbose) {
            DownloadComponentHolder.instance.getProgressStore();
            System.currentTimeMillis();
        }
    }

    public final void flushPeriodically(CameraHolder fileOutput) {
        long downloaded = this.request.downloadedBytes;
        long currentTimeMillis = System.currentTimeMillis();
        // Both limits must be exceeded. For example, 70,000 bytes after 1.5 s does not flush, but
        // 70,000 bytes after 2.5 s flushes and moves the baseline to now.
        if (downloaded - this.lastUpdateBytes > 65536L && currentTimeMillis - this.lastUpdateTime > 2000L) {
            flushAndSync(fileOutput);
            this.lastUpdateBytes = downloaded;
            this.lastUpdateTime = currentTimeMillis;
        }
    }
}
