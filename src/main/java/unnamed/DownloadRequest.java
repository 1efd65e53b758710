/*
 * Represents one queued download and carries it from network response to delivery.
 * parseNetworkResponse decodes the body into a ResultInfo and builds a CacheEntry from the HTTP
 * caching headers, storing both in response. deliverResponse and postResponse then hand the stored
 * result, or an error, to the queue's deliveryHandler. finish takes the request out of the queue's
 * current set and, for cacheable requests, moves requests waiting on the same URL into the cache
 * queue. finish, postResponse and deliverResponse each do nothing while requestQueue is null.
 */
package unnamed;

import android.util.Log;

import com.pelridor.xchat_framework.http_image.http.Request;
import com.pelridor.xchat_framework.http_image.http.ResponseListener;
import com.pelridor.xchat_framework.http_image.http.ResultInfo;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DownloadRequest implements Comparable {

    public static final int DEFAULT_LEVEL = 0;

    public ResponseDelivery responseDelivery;
    public DownloadManager requestQueue;
    public RetryPolicy retryPolicy;
    public Integer sequenceNumber;
    public AtomicBoolean canceled;
    public boolean responseDelivered;
    public boolean cacheable;
    public ErrorListener tag;
    public ConcurrentHashMap extraHeaders;
    public CameraHolder response;
    public ResponseListener listener;
    public DefaultRequestBody callback;
    public String url;
    public ActivityCallbackManager responseParser;

    /**
     * The two queue collections are locked one after the other, never together. The URL is the
     * cache key, so waiting requests for that URL are released only when this request is
     * cacheable; otherwise any waiting group for it stays in place.
     */
    public final void finish(String s) {
        Log.v("s91", s);
        DownloadManager downloadManager = requestQueue;
        if (downloadManager != null) {
            synchronized (downloadManager.currentRequests) {
                downloadManager.currentRequests.remove(this);
            }
            if (cacheable) {
                synchronized (downloadManager.waitingRequests) {
                    String cacheKey = url;
                    // remove both fetches and clears the waiting group, so each group is released
                    // into cacheQueue at most once.
                    Collection collection = (Queue) downloadManager.waitingRequests.remove(cacheKey);
                    if (collection != null) {
                        Log.v("my0", "Releasing " + collection.size() + " waiting requests for cacheKey=." + cacheKey);
                        downloadManager.cacheQueue.addAll(collection);
                    }
                }
            }
        }
    }

    /**
     * The body is decoded with the charset taken from the headers, falling back to the platform
     * default charset if that name is unsupported; a null body decodes as an empty string.
     */
    public final void parseNetworkResponse(NetworkResponse networkResponse) {
        Map map = networkResponse.headers;
        byte[] bArr = networkResponse.data;
        Log.e("StringQueryRequest", " parse network response");
        ResultInfo resultInfo = new ResultInfo();
        String str;
        try {
            str = new String(bArr == null ? "".getBytes(StandardCharsets.UTF_8) : bArr, HeaderParser.parseCharset(map));
        } catch (UnsupportedEncodingException e) {
            str = new String(bArr == null ? "".getBytes(StandardCharsets.UTF_8) : bArr);
        }
        resultInfo.setResult(str);
        resultInfo.setDownloadUrl(networkResponse.url);
        long currentTimeMillis = System.currentTimeMillis();
        String str2 = map == null ? "" : (String) map.get("Date");
        long serverDate = str2 != null ? HeaderParser.parseDateAsEpoch(str2) : 0L;
        // With a null header map this yields "" rather than null. The split then gives one empty
        // directive and hasCacheControl still becomes true, so the entry's ttl is simply the
        // current time.
        String str3 = map == null ? "" : (String) map.get("Cache-Control");
        long maxAge = 0L;
        boolean hasCacheControl = false;
        boolean noCache = false;
        // Directives are read left to right, and no-cache or no-store stops the scan at once.
        // must-revalidate resets maxAge to 0, but a later max-age sets it again: "max-age=60,
        // must-revalidate" gives 0, while "must-revalidate, max-age=60" gives 60. A malformed
        // max-age keeps the previous value.
        if (str3 != null) {
            String[] split = str3.split(",");
            for (int i = 0; i < split.length; i++) {
                String trim = split[i].trim();
                if (trim.equals("no-cache") || trim.equals("no-store")) {
                    noCache = true;
                    break;
                }
                if (trim.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(trim.substring(8));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (trim.equals("must-revalidate") || trim.equals("proxy-revalidate")) {
                    maxAge = 0;
                }
            }
            // Set whenever the header is present, even if it has no max-age; in that case maxAge
            // stays 0 and ttl equals the current time.
            hasCacheControl = true;
        }

        // responses marked no-cache or no-store get no cache entry
        CacheEntry entry = null;
        if (!noCache) {
            String str4 = map == null ? "" : (String) map.get("Expires");
            long expires = str4 != null ? HeaderParser.parseDateAsEpoch(str4) : 0L;
            String str5 = map == null ? "" : (String) map.get("ETag");
            long ttl = 0L;
            // Example: max-age=60 read at time T gives ttl T + 60000. Without Cache-Control, a
            // Date of 1000 and an Expires of 31000 give ttl now + 30000; an Expires earlier than
            // Date, or a Date that parses to 0, leaves ttl at 0.
            if (hasCacheControl) {
                ttl = maxAge * 1000 + currentTimeMillis;
            } else if (serverDate > 0 && expires >= serverDate) {
                ttl = expires - serverDate + currentTimeMillis;
            }

            entry = new CacheEntry();
            Map emptyHeaders = Collections.EMPTY_MAP;
            entry.data = bArr;
            entry.etag = str5;
            // softTtl and ttl always get the same value here.
            entry.softTtl = ttl;
            entry.ttl = ttl;
            entry.serverDate = serverDate;
            entry.responseHeaders = map;
        }

        // entry is null when the response carried no-cache or no-store.
        response = new CameraHolder(resultInfo, entry);
    }

    public final void postResponse(ResponseError error) {
        DownloadManager downloadManager = requestQueue;
        if (downloadManager != null) {
            downloadManager.deliveryHandler.post(new MultiTaskRunnable(this, responseDelivery, error));
        }
    }

    /**
     * Orders requests only by sequenceNumber, so smaller numbers sort first in an ascending order;
     * a null sequenceNumber on either side throws when unboxed.
     */
    @Override
    public final int compareTo(Object other) {
        DownloadRequest request = (DownloadRequest) other;
        Request.Priority priority = Request.Priority.LOW;
        request.getClass();
        return sequenceNumber - request.sequenceNumber;
    }

    /**
     * Posts whatever response currently holds, so it belongs after parseNetworkResponse has run.
     */
    public final void deliverResponse() {
        DownloadManager downloadManager = requestQueue;
        if (downloadManager != null) {
            downloadManager.deliveryHandler.post(new BackgroundTaskRunnable(9, this, response));
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName());
        sb.append("mUrl='");
        return StringUtils.appendAll(sb, url, "'}");
    }
}
