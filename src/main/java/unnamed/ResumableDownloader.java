/*
 * Opens a connection for a download task that asks for bytes from the task's range start onward,
 * so an interrupted download can resume. The HTTP status code can be read once the connection
 * exists.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

public final class ResumableDownloader implements Cloneable {
    public URLConnection connection;

    public void connect(GameDownloadTask task) throws IOException {
            connection = new URL(task.getUrl()).openConnection();
            connection.setReadTimeout(task.getReadTimeout());
            connection.setConnectTimeout(task.getConnectTimeout());
            long rangeStart = task.getRangeStart();
            Locale locale = Locale.ENGLISH;
            // This is an open-ended HTTP range: a start of 1024 gives "bytes=1024-", which asks
            // for byte 1024 through the end.
            connection.addRequestProperty("Range", "bytes=" + rangeStart + "-");
            connection.addRequestProperty("User-Agent", task.getUserAgent());
            connection.connect();
    }

    public int getResponseCode2() throws IOException {
        if (this.connection instanceof HttpURLConnection) {
            return ((HttpURLConnection) this.connection).getResponseCode();
        }
        // Returns 0 for a non-HTTP connection, and also before connect runs, because a null field
        // fails the instanceof check.
        return 0;
    }

    @Override
    public Object clone() {
        return new ResumableDownloader();
    }
}
