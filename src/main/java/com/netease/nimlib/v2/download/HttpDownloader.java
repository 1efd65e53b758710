/*
 * Downloads a URL into a local file over HttpURLConnection, resuming from the bytes already on
 * disk with a Range header and reporting progress to a FaceVerifyCallback. A caller builds a
 * DownloadRequest with its builder and passes it to download. download may rewrite the URL through
 * DnsUrlResolver, then downloadWithRetry calls downloadAttempt up to maxRetries + 1 times. Each
 * attempt opens or reuses a stat record in DownloadStatManager and HttpTraceReporter and closes it
 * as succeeded, failed or aborted. On a network exception an attempt may resolve the host through
 * HighAvailableTool and call itself once more against the resolved IPv4 address and then the IPv6
 * address. The volatile cancelled flag is set by cancel, is shared by every attempt of the
 * instance and is never reset.
 */
package com.netease.nimlib.v2.download;

import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.nim.highavailable.HighAvailableProtocolResult;
import com.netease.nim.highavailable.HighAvailableTool;
import com.netease.nimlib.AccountManager;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.abtest.ABTestConfigHelper;
import com.netease.nimlib.abtest.model.HttpDnsConfig;
import com.netease.nimlib.highavailable.HighAvailableToolProvider;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.log.desensitization.LogDesensitizer;
import com.netease.nimlib.net.transfer.dns.cache.DnsCache;
import com.netease.nimlib.net.transfer.dns.util.UrlHostUtils;
import com.netease.nimlib.net.transfer.http.DnsUrlResolver;
import com.netease.nimlib.net.transfer.http.FileUtils;
import com.netease.nimlib.net.transfer.http.HttpUtils;
import com.netease.nimlib.network.NetworkExceptionUtils;
import com.netease.nimlib.plugin.interact.IV2ChatRoomInteract;
import com.netease.nimlib.plugin.interact.InteractRegistry;
import com.netease.nimlib.report.DownloadStatManager;
import com.netease.nimlib.report.HttpTraceReporter;
import com.netease.nimlib.report.trace.DownloadSource;
import com.netease.nimlib.report.trace.HttpMethod;
import com.netease.nimlib.report.trace.ResourceDownloadWay;
import com.netease.nimlib.report.trace.ResultStatus;
import com.netease.nimlib.util.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class HttpDownloader {
    /**
     * Zero means stat records use the logged-in account from AccountManager; any other value asks
     * the chat room interact for the account tied to this id.
     */
    private int roomClientId;
    /**
     * Volatile so that a cancel from another thread is seen by the read loop. Once set it stays
     * set, so any later download on this instance stops after its first written chunk.
     */
    private volatile boolean cancelled;

    /**
     * Bundle of download parameters with no setters; its fields are read only through the static
     * accessors below, each of which takes the request as an argument.
     */
    public static class DownloadRequest {
        private String url;
        private String filePath;
        private FaceVerifyCallback listener;
        private long expectedSize;
        private MediaType2 mediaType;
        private String tag;
        private final boolean useDns;
        private final Map<String, String> headers;
        private final int maxRetries;
        private final int retryDelayMillis;
        private final DownloadSource source;

        /**
         * Private, so requests come only from DownloadRequestBuilder.build; the headers map
         * reference is stored as given.
         */
        private DownloadRequest(String url, String tag, String filePath, boolean useDns, long expectedSize, MediaType2 mediaType, Map<String, String> headers, int maxRetries, int retryDelayMillis, FaceVerifyCallback listener, DownloadSource source) {
            this.url = url;
            this.filePath = filePath;
            this.listener = listener;
            this.expectedSize = expectedSize;
            this.mediaType = mediaType;
            this.tag = tag;
            this.useDns = useDns;
            this.headers = headers;
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
            this.source = source;
        }

        /**
         * Static accessors rather than instance getters; download uses them to unpack every field
         * before calling downloadResolved.
         */
        public static String getUrl(DownloadRequest request) {
            return request.url;
        }

        public static String getTag(DownloadRequest request) {
            return request.tag;
        }

        public static String getFilePath(DownloadRequest request) {
            return request.filePath;
        }

        public static FaceVerifyCallback getListener(DownloadRequest request) {
            return request.listener;
        }

        public static long getExpectedSize(DownloadRequest request) {
            return request.expectedSize;
        }

        public static MediaType2 getMediaType(DownloadRequest request) {
            return request.mediaType;
        }

        public static boolean getUseDns(DownloadRequest request) {
            return request.useDns;
        }

        /**
         * Returns the raw Map type; downloadResolved receives it as Map<String, String> through an
         * unchecked conversion.
         */
        public static Map getHeaders(DownloadRequest request) {
            return request.headers;
        }

        public static int getMaxRetries(DownloadRequest request) {
            return request.maxRetries;
        }

        public static int getRetryDelayMillis(DownloadRequest request) {
            return request.retryDelayMillis;
        }

        public static DownloadSource getSource(DownloadRequest request) {
            return request.source;
        }

        /**
         * Starts from defaults: expectedSize -1, UNKNOWN media type, DNS rewriting on, no extra
         * headers, 3 retries with a 5000 ms delay and the CDN source. Only expectedSize, tag and
         * listener have setters, so the other defaults always reach the request.
         */
        public static class DownloadRequestBuilder {
            /**
             * Any value of zero or below disables the existing-file size check in downloadAttempt,
             * which runs only when expectedSize is greater than 0.
             */
            private long expectedSize = -1;
            private String url;
            private String filePath;
            private String tag;
            private FaceVerifyCallback listener = null;
            private MediaType2 mediaType = MediaType2.UNKNOWN;
            private boolean useDns = true;
            private Map<String, String> headers;
            private int maxRetries = 3;
            private int retryDelayMillis = 5000;
            private DownloadSource source = DownloadSource.CDN;

            public DownloadRequestBuilder(String url, String filePath) {
                this.url = url;
                this.filePath = filePath;
            }

            /**
             * Each call builds a new request from the builder's current values, so the builder can
             * be reused after more setter calls.
             */
            public DownloadRequest build() {
                return new DownloadRequest(url, tag, filePath, useDns, expectedSize, mediaType, headers, maxRetries, retryDelayMillis, listener, source);
            }

            public DownloadRequestBuilder setExpectedSize(long expectedSize) {
                this.expectedSize = expectedSize;
                return this;
            }

            /**
             * A null or empty tag is replaced in downloadResolved by the original, pre-DNS URL, so
             * callbacks still get an identifier.
             */
            public DownloadRequestBuilder setTag(String tag) {
                this.tag = tag;
                return this;
            }

            public DownloadRequestBuilder setListener(FaceVerifyCallback listener) {
                this.listener = listener;
                return this;
            }
        }

        public enum MediaType2 {
            UNKNOWN,
            IMAGE,
            AUDIO,
            VIDEO
        }

    }

    /**
     * Only sets the flag. An attempt inside its read loop stops after writing the current chunk,
     * while a connection still waiting for a response is not interrupted.
     */
    public final void cancel() {
        this.cancelled = true;
    }

    /**
     * Blocks the calling thread for the whole transfer, including retry sleeps. Returns true on
     * success and also when the transfer was cancelled mid-stream.
     */
    public final boolean download(DownloadRequest request) {
        return this.downloadResolved(DownloadRequest.getUrl(request), DownloadRequest.getTag(request), DownloadRequest.getFilePath(request), DownloadRequest.getListener(request), DownloadRequest.getExpectedSize(request), DownloadRequest.getMediaType(request), DownloadRequest.getUseDns(request), DownloadRequest.getHeaders(request), DownloadRequest.getMaxRetries(request), DownloadRequest.getRetryDelayMillis(request), DownloadRequest.getSource(request));
    }

    /**
     * Rejects an empty URL or path before any network work and reports onFail with the URL as tag.
     * Failure callbacks are issued here only after every retry has failed, so a listener gets at
     * most one onFail or onExpire per download call.
     */
    private boolean downloadResolved(String url, String tag, String filePath, FaceVerifyCallback listener, long expectedSize, DownloadRequest.MediaType2 mediaType, boolean useDns, Map<String, String> headers, int maxRetries, int retryDelayMillis, DownloadSource source) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(filePath)) {
            String downloadUrl = url;
            boolean replaceDns = false;
            // replaceDns records whether the resolver returned a different URL; only in that case
            // is the DNS cache cleared after a failure.
            if (useDns) {
                String urlAfterDns = DnsUrlResolver.resolve(url, tag);
                replaceDns = !urlAfterDns.equals(url);
                downloadUrl = urlAfterDns;
            }

            // The tag defaults to the original URL, not the resolved one, so listeners see the
            // same identifier whether or not DNS rewriting happened.
            if (TextUtils.isEmpty(tag)) {
                tag = url;
            }

            if (this.downloadWithRetry(downloadUrl, tag, filePath, listener, expectedSize, mediaType, headers, maxRetries, retryDelayMillis, source)) {
                return true;
            } else {
                if (listener != null) {
                    // Expiry is checked on the original URL. An expired file is reported through
                    // onExpire, and the DNS cache is left untouched.
                    if (ShareMemberConverter.isExpired(url)) {
                        listener.onExpire(tag, "file is expire");
                    } else {
                        listener.onFail(tag, "");
                        if (replaceDns) {
                            // Clears the DnsCache so that a later download does not reuse the
                            // resolution that just failed.
                            DnsCache.getInstance().clear();
                        }
                    }
                }

                return false;
            }
        } else {
            if (listener != null) {
                listener.onFail(url, "url or file path is empty");
            }

            return false;
        }
    }

    /**
     * Runs up to maxRetries + 1 attempts: with the default maxRetries of 3, that is attempts 0 to
     * 3, four in total. Each failed attempt is followed by a sleep of retryDelayMillis (5000 ms by
     * default). The attempt index is passed down, and the stat record stores it as the retry
     * count.
     */
    private boolean downloadWithRetry(String url, String tag, String filePath, FaceVerifyCallback listener, long expectedSize, DownloadRequest.MediaType2 mediaType, Map<String, String> headers, int maxRetries, int retryDelayMillis, DownloadSource source) {
        for (int retryTime = 0; retryTime < maxRetries + 1; retryTime++) {
            if (this.downloadOnce(retryTime, tag, url, filePath, listener, expectedSize, "", headers, source)) {
                return true;
            }

            SystemClock.sleep(retryDelayMillis);
            LogSwitch.warn("V2 HTTPDownload USUAL RETRY " + retryTime);
        }

        return false;
    }

    /**
     * Starts a fresh attempt chain with an empty Host override, no prior exception, no DNS result,
     * dnsRetry 0 and no parent stat id. downloadAttempt therefore opens a new stat record and
     * allows one DNS fallback.
     */
    private boolean downloadOnce(int retryTime, String tag, String downloadUrl, String filePath, FaceVerifyCallback listener, long expectedSize, String hostHeader, Map<String, String> headers, DownloadSource source) {
        return this.downloadAttempt(retryTime, tag, downloadUrl, filePath, listener, expectedSize, "", headers, source, null, null, 0, "", null);
    }

    /**
     * roomClientId 0 selects the logged-in account for stat records; any other value selects the
     * chat room account for that id.
     */
    public static final HttpDownloader create(int roomClientId) {
        return new HttpDownloader(roomClientId);
    }

    private HttpDownloader(int roomClientId) {
        this.roomClientId = roomClientId;
    }

    /**
     * Performs one HTTP GET and writes the body into filePath. It returns true on success or
     * cancel and false on any failure. The trailing parameters carry state from a failed parent
     * attempt into a DNS fallback call. lastException and lastDnsResult are reported with the stat
     * record, and dnsRetry 1 blocks a further fallback. lastDnsIp is the IP the URL now targets,
     * and parentDownloadStatInfoId makes the child reuse the parent's record.
     */
    private boolean downloadAttempt(int retryTime, String tag, String downloadUrl, String filePath, FaceVerifyCallback listener, long expectedSize, String hostHeader, Map<String, String> headers, DownloadSource source, Throwable lastException, HighAvailableTool.DnsResult lastDnsResult, int dnsRetry, String lastDnsIp, String parentDownloadStatInfoId) {
        LogSwitch.info("V2 HTTPDownload GET URL " + LogDesensitizer.desensitize(downloadUrl, AppContext.getOptions().logDesensitizationConfig) + " " + tag + " " + filePath + " " + expectedSize + " " + hostHeader + " " + lastException + " " + lastDnsResult);
        String account = AccountManager.getAccount();
        // Stat records go to the chat room account when the downloader has a non-zero room client
        // id and the chat room interact is registered; otherwise the login account is kept.
        if (roomClientId != 0) {
            IV2ChatRoomInteract interact = (IV2ChatRoomInteract) InteractRegistry.getInstance().getInteract(IV2ChatRoomInteract.class);
            if (interact != null) {
                account = interact.getAccountByRoomClientId(roomClientId);
            }
        }
        // FCS_NEXT sources are recorded with the FCS-next download way; every other source,
        // including the default CDN, is recorded as NOS.
        int downloadWay = DownloadSource.FCS_NEXT == source ? ResourceDownloadWay.kResourceDownlaodWayFCSNext.getValue() : ResourceDownloadWay.kResourceDownlaodWayNOS.getValue();
        String statInfoId;
        // A first attempt has no DNS result and always opens a new record. A DNS fallback call
        // reuses the parent's record when given its id and stamps the IP it now targets. An IP
        // without a DNS result, or a DNS result without an IP, is only logged and does not stop
        // the attempt.
        if (lastDnsResult == null) {
            statInfoId = "download_" + StringUtils.generateId();
            DownloadStatManager.getInstance().startRecord(account, statInfoId, downloadUrl, downloadWay, filePath, lastDnsIp);
            if (!TextUtils.isEmpty(lastDnsIp)) {
                LogFacade.logErrorMessage("V2HTTPDownload", "lastDnsResult == null, but has dnsIp:" + lastDnsIp);
            }
        } else {
            if (parentDownloadStatInfoId == null) {
                statInfoId = "download_" + StringUtils.generateId();
                DownloadStatManager.getInstance().startRecord(account, statInfoId, downloadUrl, downloadWay, filePath, lastDnsIp);
            } else {
                statInfoId = parentDownloadStatInfoId;
            }

            if (!TextUtils.isEmpty(lastDnsIp)) {
                DownloadStatManager.getInstance().setDnsIp(statInfoId, lastDnsIp);
            } else {
                LogFacade.logErrorMessage("V2HTTPDownload", "lastDnsResult != null, but no dnsIp:" + lastDnsResult);
            }
        }

        // Records the outer retry index; DNS fallback calls pass the same index, so they write the
        // same value again.
        DownloadStatManager.getInstance().setRetryCount(statInfoId, retryTime);
        long startTime = currentTime();
        LogSwitch.info("V2 HTTPDownload STAT START " + startTime);
        // onStart fires for every attempt, including each DNS fallback call, so one download can
        // produce several starts.
        if (listener != null) {
            listener.onStart(tag);
        }

        HttpTraceReporter.setSource(statInfoId, source);
        // Declared before the try so that the catch and finally blocks can report partial sizes
        // and release the stream, the file and the connection.
        long downloadedSize = 0L;
        long fileSize = 0L;
        InputStream is = null;
        HttpURLConnection connection = null;
        RandomAccessFile raf = null;
        String responseHeaders = null;
        String urlString = downloadUrl;
        String requestHeadersString = null;
        try {
            // urlString keeps the converted URL, so every failure below is reported against the
            // URL actually requested.
            urlString = ShareMemberConverter.convertUrl(downloadUrl);
            connection = HttpUtils.openConnection(urlString, "GET");
            if (headers != null) {
                HttpUtils.addHeaders(connection, headers);
            }
            // hostHeader is empty on a first attempt. On a DNS fallback it holds the original host
            // name, because the URL then names an IP.
            HttpUtils.setupConnection(connection, 30000, 30000, hostHeader, hostHeader);
            File file = new File(filePath);
            JSONObject requestHeaders = HttpUtils.getRequestHeaders(connection);
            long offset;
            // Resume: an existing file's length is the byte offset to request. For example, 1000
            // bytes on disk with expectedSize 5000 sends Range bytes=1000-. If expectedSize is
            // positive and the file already reaches it, such as 5000 of 5000, the file is deleted
            // before the response is read. The attempt then fails with internal code 699, and the
            // next retry starts from zero.
            if (file.exists()) {
                offset = file.length();
                if (expectedSize > 0L && offset >= expectedSize) {
                    String msg = "V2 HTTPDownload FAILED MISMATCH OFFSET " + offset + " SIZE " + expectedSize;
                    LogSwitch.warn(msg);
                    file.delete();
                    requestHeadersString = requestHeaders != null ? requestHeaders.toString() : "";
                    HttpTraceReporter.recordHttpFailure(statInfoId, HttpMethod.kGet, urlString, 0, requestHeadersString, "downloadTargetPath = " + filePath, msg);
                    DownloadStatManager.getInstance().finishRecord(statInfoId, ResultStatus.kFailed.getValue(), msg, 0, 699, null, requestHeadersString, null, lastException, lastDnsResult, dnsRetry);
                    return false;
                }

                DownloadStatManager.getInstance().setRangeOffset(statInfoId, offset);
                String range = "bytes=" + offset + "-";
                connection.setRequestProperty("Range", range);
                // Copies the Range into the JSON headers captured earlier, so stat and trace
                // records show the header that was sent.
                if (requestHeaders != null) {
                    requestHeaders.put("Range", range);
                }
                requestHeadersString = requestHeaders != null ? requestHeaders.toString() : "";
                LogSwitch.warn("HTTPDownload RANGE OFFSET " + offset);
            } else {
                requestHeadersString = requestHeaders != null ? requestHeaders.toString() : "";
                // No file yet, so the path is created first. If that fails, createTargetPath
                // finishes the stat record itself and this attempt returns false.
                if (!this.createTargetPath(statInfoId, urlString, requestHeadersString, filePath)) {
                    return false;
                }
                offset = 0L;
            }

            int code = connection.getResponseCode();
            responseHeaders = HttpUtils.getResponseHeaders(connection);
            // Both 200 and 206 carry a body; any other status is handled below as a failure.
            if (code == 200 || code == 206) {
                is = connection.getInputStream();
                // A 200 means the server sent the whole resource instead of the requested range,
                // so writing restarts at position 0.
                if (code == 200) {
                    offset = 0L;
                }

                if (listener != null) {
                    listener.onProgress(tag, offset);
                }

                long bytesTotal;
                try {
                    // The total is the offset plus this response's Content-Length: resuming at
                    // 1000 with a 206 of length 4000 gives 5000. A missing or non-numeric header
                    // reports a total of 0 and leaves fileSize at 0 for stats.
                    bytesTotal = offset + Long.parseLong(connection.getHeaderField("Content-Length"));
                    fileSize = bytesTotal;
                } catch (Exception parseException) {
                    bytesTotal = 0L;
                }

                if (listener != null) {
                    listener.onTotalSize(tag, bytesTotal);
                }

                byte[] buffer = new byte[4096];
                // Opened in rws mode, so each write synchronously updates the file's content and
                // metadata on the storage device.
                raf = new RandomAccessFile(filePath, "rws");
                downloadedSize = 0L;

                while (true) {
                    int read = is.read(buffer, 0, 4096);
                    // A non-positive read count ends the loop as end of stream.
                    if (read <= 0) {
                        raf.close();
                        break;
                    }

                    // Seeks before every write so that the bytes land at the running offset, which
                    // starts at the resume point or at 0 after a 200.
                    raf.seek(offset);
                    raf.write(buffer, 0, read);
                    // Cancel is checked after the chunk is written but before offset advances. The
                    // chunk is therefore on disk but is neither counted in downloadedSize nor
                    // reported as progress. The attempt ends as aborted with internal code 600 and
                    // returns true, which also stops downloadWithRetry from retrying.
                    if (this.cancelled) {
                        raf.close();
                        HttpTraceReporter.markFinished(statInfoId);
                        DownloadStatManager.getInstance().setTransferSize(statInfoId, downloadedSize, fileSize);
                        // Set to null after closing so that the finally block does not close it
                        // again.
                        raf = null;
                        DownloadStatManager.getInstance().finishRecord(statInfoId, ResultStatus.kAborted.getValue(), null, 0, 600, null, null, null, lastException, lastDnsResult, dnsRetry);
                        return true;
                    }

                    // offset tracks the absolute file position for progress; downloadedSize counts
                    // only the bytes of this response, for stats.
                    offset += read;
                    downloadedSize += read;
                    if (listener != null) {
                        listener.onProgress(tag, offset);
                    }
                }

                // Success is reported from inside the attempt; downloadResolved then just returns
                // true.
                if (listener != null) {
                    listener.onSuccess(tag);
                }

                DownloadStatManager.getInstance().setTransferSize(statInfoId, downloadedSize, fileSize);
                HttpTraceReporter.markFinished(statInfoId);
                DownloadStatManager.getInstance().finishRecord(statInfoId, ResultStatus.kSucceed.getValue(), null, code, 0, null, requestHeadersString, responseHeaders, lastException, lastDnsResult, dnsRetry);
                return true;
            } else if (code == 416) {
                LogSwitch.warn("V2 HTTPDownload FAILED REASON REQUESTED_RANGE_NOT_SATISFIABLE:" + HttpUtils.readStream(connection.getErrorStream()));
                FileUtils.delete(filePath);
                HttpTraceReporter.recordHttpFailure(statInfoId, HttpMethod.kGet, urlString, code, requestHeadersString, "downloadTargetPath = " + filePath, "HTTPDownload failed reason requested_range_not_satisfiable");
                DownloadStatManager.getInstance().setTransferSize(statInfoId, 0L, 0L);
                downloadedSize = 0L;
                fileSize = 0L;
                DownloadStatManager.getInstance().finishRecord(statInfoId, ResultStatus.kFailed.getValue(), null, code, 0, null, requestHeadersString, responseHeaders, lastException, lastDnsResult, dnsRetry);
                return false;
            } else {
                // For other statuses the error body is logged and recorded. A response code of 0
                // gets internal code 799; any other status leaves it 0, and the HTTP code itself
                // is recorded.
                String errorMessage = HttpUtils.readStream(connection.getErrorStream());
                String errString = new IllegalStateException(errorMessage).toString();
                int errorCode = code == 0 ? 799 : 0;
                LogSwitch.warn("V2 HTTPDownload FAILED REASON: " + errorMessage);
                DownloadStatManager.getInstance().setTransferSize(statInfoId, 0L, 0L);
                downloadedSize = 0L;
                fileSize = 0L;
                HttpTraceReporter.recordHttpFailure(statInfoId, HttpMethod.kGet, urlString, code, requestHeadersString, "downloadTargetPath = " + filePath, "HTTPDownload failed");
                DownloadStatManager.getInstance().finishRecord(statInfoId, ResultStatus.kFailed.getValue(), errorMessage, code, errorCode, errString, requestHeadersString, responseHeaders, lastException, lastDnsResult, dnsRetry);
                return false;
            }
        } catch (Exception exception) {
            LogSwitch.warn("V2 HTTPDownload FAILED URL " + LogDesensitizer.desensitize(urlString, AppContext.getOptions().logDesensitizationConfig) + " EX " + exception.getMessage());
            HttpTraceReporter.recordHttpFailure(statInfoId, HttpMethod.kGet, urlString, 0, requestHeadersString, "downloadTargetPath = " + filePath, "HTTPDownload exception = " + exception);
            DownloadStatManager.getInstance().setTransferSize(statInfoId, downloadedSize, fileSize);
            // The DNS fallback runs only from a top-level attempt with dnsRetry 0. Fallback calls
            // pass 1, so resolution is tried at most once per retry.
            if (dnsRetry == 0) {
                HttpDnsConfig dnsConfig = ABTestConfigHelper.getHttpDnsConfig();
                // On network errors, resolve the host through the custom DNS once and retry with the resolved IP
                if (dnsConfig.isEnabled() && NetworkExceptionUtils.isNetworkException(exception) && HighAvailableTool.isCustomDnsNetworkConnected()) {
                    String host = UrlHostUtils.getHost(urlString);
                    int customDnsAddrFamily = HighAvailableTool.getCustomDnsAddrFamily();
                    HighAvailableTool.DnsResult dnsResult = null;
                    try {
                        HighAvailableTool tool = HighAvailableToolProvider.getTool();
                        if (tool == null) {
                            throw new IllegalStateException("highAvailableTool is null");
                        }
                        // Queries the host synchronously with the timeout and mode from the
                        // A/B-test config. A missing tool, or a result in which neither address
                        // family succeeded, throws and is caught below.
                        dnsResult = tool.queryHostIPSync(host, customDnsAddrFamily, dnsConfig.getQueryTimeout(), dnsConfig.getQueryMode());
                        boolean ipv4Usable = dnsResult.ipv4 != null && dnsResult.ipv4.isSuccess();
                        boolean ipv6Usable = dnsResult.ipv6 != null && dnsResult.ipv6.isSuccess();
                        if (!ipv4Usable && !ipv6Usable) {
                            throw new IllegalStateException("No usable IP: " + dnsResult);
                        }

                        String retryHostHeader;
                        // IPv4 is tried first. The Host override keeps any value inherited from
                        // the caller, else the original host, so the server still receives its own
                        // name while the URL names the IP. A false result falls through to IPv6.
                        if (ipv4Usable) {
                            String ip = HighAvailableProtocolResult.getAddressFirst(dnsResult.ipv4);
                            String ipUrl = UrlHostUtils.replaceHost(urlString, ip);
                            LogFacade.logDebugMessage("V2HTTPDownload", "ipv4 replaced after dns: " + ipUrl + " " + host);
                            retryHostHeader = TextUtils.isEmpty(hostHeader) ? host : hostHeader;
                            if (downloadAttempt(retryTime, tag, ipUrl, filePath, listener, expectedSize, retryHostHeader, headers, source, exception, dnsResult, 1, ip, statInfoId)) {
                                return true;
                            }
                        } else {
                            retryHostHeader = hostHeader;
                        }

                        // Reached after an IPv4 failure or when only IPv6 resolved, and its result
                        // is returned directly. If IPv6 is unusable after an IPv4 failure, control
                        // leaves the try and reaches the generic failure record below.
                        if (ipv6Usable) {
                            String ip = HighAvailableProtocolResult.getAddressFirst(dnsResult.ipv6);
                            String ipUrl = UrlHostUtils.replaceHost(urlString, ip);
                            LogFacade.logDebugMessage("V2HTTPDownload", "ipv6 replaced after dns: " + ipUrl + " " + host);
                            if (TextUtils.isEmpty(retryHostHeader)) {
                                retryHostHeader = host;
                            }
                            return downloadAttempt(retryTime, tag, ipUrl, filePath, listener, expectedSize, retryHostHeader, headers, source, exception, dnsResult, 1, ip, statInfoId);
                        }
                    } catch (InterruptedException interruptedException) {
                        // Restores the interrupt flag so the calling thread still sees the
                        // interruption.
                        Thread.currentThread().interrupt();
                        LogFacade.logErrorWithThrowable("V2HTTPDownload", "queryHostIPSync interrupted: " + host, interruptedException);
                        DownloadStatManager.getInstance().finishRecord(statInfoId, ResultStatus.kFailed.getValue(), null, 0, 799, exception.toString(), requestHeadersString, responseHeaders, exception, dnsResult, 1);
                        return false;
                    } catch (TimeoutException timeoutException) {
                        // Each query failure finishes the record with code 799 and dnsRetry 1,
                        // attaching the original network exception rather than the query error.
                        LogFacade.logErrorWithThrowable("V2HTTPDownload", "queryHostIPSync timeout: " + host, timeoutException);
                        DownloadStatManager.getInstance().finishRecord(statInfoId, ResultStatus.kFailed.getValue(), null, 0, 799, exception.toString(), requestHeadersString, responseHeaders, exception, dnsResult, 1);
                        return false;
                    } catch (Throwable throwable) {
                        LogFacade.logErrorWithThrowable("V2HTTPDownload", "queryHostIPSync catch exception: " + throwable, throwable);
                        DownloadStatManager.getInstance().finishRecord(statInfoId, ResultStatus.kFailed.getValue(), null, 0, 799, exception.toString(), requestHeadersString, responseHeaders, exception, dnsResult, 1);
                        return false;
                    }
                }
            }

            // Generic failure: records this exception's text with internal code 799 and passes the
            // inherited lastException and DNS data through as the cause fields.
            DownloadStatManager.getInstance().finishRecord(statInfoId, ResultStatus.kFailed.getValue(), null, 0, 799, exception.toString(), requestHeadersString, responseHeaders, lastException, lastDnsResult, dnsRetry);
            return false;
        } finally {
            // Runs on every return path, and each recursive DNS fallback call runs its own copy.
            // It logs the elapsed wall-clock time, then closes the stream, the file and the
            // connection.
            long endTime = currentTime();
            LogSwitch.info("V2 HTTPDownload STAT END " + endTime);
            LogSwitch.info("V2 HTTPDownload STAT COST " + (endTime - startTime));
            HttpUtils.closeQuietly(is);
            if (raf != null) {
                try {
                    raf.close();
                } catch (Throwable closeException) {
                    LogSwitch.warn("V2 HTTPDownload FAILED CLOSE EX " + closeException.toString());
                }
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Creates the target path through FileUtils. A null result or any throwable finishes the stat
     * record with internal code 10001 and returns false. It uses finishRecordBasic, so no
     * exception or DNS data is attached.
     */
    private boolean createTargetPath(String statInfoId, String urlString, String requestHeaders, String filePath) {
        try {
            if (FileUtils.createPath(filePath) == null) {
                String msg = "V2HTTPDownload FAILED CREATE PATH " + filePath;
                LogSwitch.warn(msg);
                HttpTraceReporter.recordHttpFailure(statInfoId, HttpMethod.kGet, urlString, 0, requestHeaders, "downloadTargetPath = " + filePath, msg);
                DownloadStatManager.getInstance().finishRecordBasic(statInfoId, ResultStatus.kFailed.getValue(), msg, 0, 10001, (String)null, requestHeaders, (String)null);
                return false;
            } else {
                return true;
            }
        } catch (Throwable throwable) {
            String msg = "V2HTTPDownload FAILED CREATE PATH " + filePath + " EX " + throwable;
            LogFacade.logErrorWithThrowable("V2HTTPDownload", msg, throwable);
            DownloadStatManager.getInstance().finishRecordBasic(statInfoId, ResultStatus.kFailed.getValue(), msg, 0, 10001, throwable.toString(), requestHeaders, (String)null);
            return false;
        }
    }

    /**
     * Wall-clock milliseconds, used only for the start, end and cost log lines.
     */
    private static final long currentTime() {
        return new Date().getTime();
    }

}
