/*
 * Downloads one HTTP resource into a local file, resuming from whatever bytes the file already
 * holds, retrying failed attempts and reporting each attempt to the trace and download-statistics
 * reporters. DownloadParams.Builder collects the options, download() unpacks them into
 * downloadIfNeeded, which can rewrite the URL through UrlResolver and then hands it to
 * downloadWithRetries, which calls downloadOnce up to retryCount + 1 times. downloadOnce opens a
 * GET connection, adds a Range header when the target file exists and streams the body into the
 * file. When it hits a network exception with custom DNS enabled, it may re-run itself once
 * against a freshly resolved IPv4 address and then an IPv6 address, under the same report task id.
 * The only state shared between calls is the volatile cancelled flag, which cancel() sets and the
 * read loop polls.
 */
package com.netease.nimlib.net.download;

import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.nim.highavailable.HighAvailableProtocolResult;
import com.netease.nim.highavailable.HighAvailableTool;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.abtest.ABTestConfigHelper;
import com.netease.nimlib.abtest.config.CustomDnsConfig;
import com.netease.nimlib.highavailable.HighAvailableToolProvider;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.log.desensitize.LogDesensitizer;
import com.netease.nimlib.net.download.dns.cache.DnsCache;
import com.netease.nimlib.net.download.dns.host.HostUtils;
import com.netease.nimlib.net.download.util.FileUtils;
import com.netease.nimlib.net.download.util.HttpConnectionUtils;
import com.netease.nimlib.net.download.util.UrlResolver;
import com.netease.nimlib.network.NetworkExceptionChecker;
import com.netease.nimlib.report.DownloadReportManager;
import com.netease.nimlib.report.TraceReporter;
import com.netease.nimlib.report.trace.DownloadSource;
import com.netease.nimlib.report.trace.HttpMethod;
import com.netease.nimlib.report.trace.RequestResult;
import com.netease.nimlib.report.trace.ResourceDownloadWay;
import com.netease.nimlib.util.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * Instances come only from newInstance(). Each instance owns its own cancellation flag, so
 * cancelling one downloader does not stop another.
 */
public class HttpDownloader {

    /**
     * Volatile so a cancel() call on another thread is seen by the read loop. Only cancel()
     * assigns it and nothing resets it to false, so after cancel() every later download on this
     * instance stops after its first written chunk.
     */
    private volatile boolean cancelled;


    /**
     * Holds the arguments of one download. The constructor is private, so instances are built only
     * through Builder.
     */
    public static class DownloadParams {

        /**
         * Builder负责创建DownloadParams
         *
         */
        public static class Builder {

            private String url;
            private String fileKey;
            private String filePath;
            private DownloadListener listener = null;
            /**
             * -1 means no expected offset. The mismatch check in downloadOnce runs only when
             * offset is greater than 0.
             */
            private long offset = -1L;
            /**
             * No setter exists for this field, so every built DownloadParams carries UNKNOWN.
             */
            private MediaType2 type = MediaType2.UNKNOWN;
            /**
             * When true, downloadIfNeeded passes the URL through UrlResolver before the first
             * attempt.
             */
            private boolean resolveDns = true;
            private Map<String, String> headers;
            /**
             * Number of retries after the first attempt. The default of 3 allows up to 4 calls to
             * downloadOnce.
             */
            private int retryCount = 3;
            /**
             * CDN is not FCS_NEXT, so by default downloadOnce reports the NOS download way.
             */
            private DownloadSource source = DownloadSource.CDN;
            /**
             * Sleep in milliseconds after each failed attempt in downloadWithRetries. The default
             * is 5 seconds.
             */
            private int retryIntervalMillis = 5 * 1000;

            public Builder(String url, String filePath) {
                this.url = url;
                this.filePath = filePath;
            }

            public Builder setOffset(long offset) {
                this.offset = offset;
                return this;
            }

            public Builder setFileKey(String fileKey) {
                this.fileKey = fileKey;
                return this;
            }

            public Builder setResolveDns(boolean resolveDns) {
                this.resolveDns = resolveDns;
                return this;
            }

            /**
             * The map is stored as given and added to the request headers of every attempt.
             */
            public Builder setHeaders(Map<String, String> headers) {
                this.headers = headers;
                return this;
            }

            public Builder setRetryCount(int retryCount) {
                this.retryCount = retryCount;
                return this;
            }

            public Builder setSource(DownloadSource source) {
                this.source = source;
                return this;
            }

            public Builder setRetryIntervalMillis(int retryIntervalMillis) {
                this.retryIntervalMillis = retryIntervalMillis;
                return this;
            }

            /**
             * Optional. If no listener, sets null
             *
             * @param listener listener
             * @return Builder
             */
            public Builder setListener(DownloadListener listener) {
                this.listener = listener;
                return this;
            }

            /**
             * Copies the current builder values. Changing the builder afterwards does not affect
             * the built params.
             */
            public DownloadParams build() {
                return new DownloadParams(url, fileKey, filePath, resolveDns, offset, type, headers, retryCount, retryIntervalMillis, listener, source);
            }
        }

        private DownloadParams(String url, String fileKey, String filePath, boolean resolveDns,
                               long offset, MediaType2 type, Map<String, String> headers,
                               int retryCount, int retryIntervalMillis,
                               DownloadListener listener, DownloadSource source) {
            this.url = url;
            this.filePath = filePath;
            this.listener = listener;
            this.offset = offset;
            this.type = type;
            this.fileKey = fileKey;
            this.resolveDns = resolveDns;
            this.headers = headers;
            this.retryCount = retryCount;
            this.retryIntervalMillis = retryIntervalMillis;
            this.source = source;
        }

        private String url;
        private String fileKey;
        private String filePath;
        private DownloadListener listener;
        private long offset;
        private MediaType2 type;
        private final boolean resolveDns;
        private final Map<String, String> headers;
        private final int retryCount;
        private final int retryIntervalMillis;
        private final DownloadSource source;

        public enum MediaType2 {
            UNKNOWN,
            IMAGE,
            AUDIO,
            VIDEO
        }
    }

    private HttpDownloader() {

    }

    /**
     * create
     *
     * @return Downloader
     */
    public static final HttpDownloader newInstance() {
        return new HttpDownloader();
    }

    /**
     * download file
     *
     * @param params DownloadParams
     * @return boolean
     */
    public final boolean download(DownloadParams params) {
        // Returns true on success and also when the download was stopped by cancel(). Returns
        // false after every attempt failed or when the input was empty.
        return downloadIfNeeded(params.url, params.fileKey, params.filePath, params.listener,
                params.offset, params.type, params.resolveDns, params.headers,
                params.retryCount, params.retryIntervalMillis, params.source);
    }

    /**
     * cancel download file
     *
     */
    public final void cancel() {
        // Takes effect only while a body is being read. An attempt that is still connecting
        // finishes its connection step first, and the flag is polled after the next chunk is
        // written.
        cancelled = true;
    }

    /**
     * @param url url
     * @param fileKey fileKey
     * @param listener DownloadListener
     * @param offset offset
     * @param savePath file save path
     * @param resourceType media type
     * @param resolveDns 是否需要解析dns
     * @return boolean
     */
    private boolean downloadIfNeeded(String url, String fileKey, String savePath, DownloadListener listener, long offset, DownloadParams.MediaType2 resourceType,
                                     boolean resolveDns, Map<String, String> headers, int retryCount, int retryIntervalMillis, DownloadSource source) {

        // Listener callbacks use this key. It stays the original URL unless a non-empty fileKey
        // replaces it.
        String key = url;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(savePath)) {
            boolean dnsChanged;
            String requestUrl;
            // dnsChanged records whether UrlResolver returned a different URL. A failed download
            // then clears DnsCache.
            if (resolveDns) {
                requestUrl = UrlResolver.resolve(url, fileKey);
                dnsChanged = !requestUrl.equals(url);
            } else {
                requestUrl = key;
                dnsChanged = false;
            }

            if (!TextUtils.isEmpty(fileKey)) {
                key = fileKey;
            }

            // The request goes to the resolved URL, but the expiry check below still looks at the
            // caller's original URL.
            if (downloadWithRetries(requestUrl, key, savePath, listener, offset, resourceType, headers, retryCount, retryIntervalMillis, source)) {
                return true;
            }

            if (listener != null) {
                // An expired URL produces onExpire instead of onFail, and it does not clear
                // DnsCache even when the URL was rewritten.
                if (DownloadUtils.isExpired(url)) {
                    listener.onExpire(key, "file is expire");
                } else {
                    listener.onFail(key, "");
                    // Clearing the whole DNS cache after a failed download through a rewritten URL
                    // means the next resolve does not reuse the address that just failed.
                    if (dnsChanged) {
                        DnsCache.getInstance().clear();
                    }
                }
            }
            return false;
        }

        // The failure is reported with the raw URL as the key, because fileKey has not been
        // considered on this path.
        if (listener != null) {
            listener.onFail(url, "url or file path is empty");
        }
        return false;
    }

    private boolean downloadWithRetries(String url, String key, String savePath, DownloadListener listener, long offset, DownloadParams.MediaType2 resourceType, Map<String, String> headers, int retryCount, int retryIntervalMillis, DownloadSource source) {
        boolean result = false;
        // Runs retryCount + 1 attempts. For example, retryCount 3 gives attempts 0 to 3. The
        // attempt index is passed on so the report records which retry it was.
        for (int i = 0; i < retryCount + 1; i++) {
            if (downloadOnce(i, url, key, savePath, listener, offset, "", headers, source)) {
                result = true;
                return result;
            }
            // The sleep also follows the final failed attempt, so a total failure takes at least
            // (retryCount + 1) * retryIntervalMillis before the method returns.
            SystemClock.sleep(retryIntervalMillis);
            LogSwitch.logWarn("HTTPDownload USUAL RETRY " + i);
        }
        return result;
    }

    private boolean downloadOnce(int index, String url, String fileKey, String filePath, DownloadListener listener, long offset, String addressIp, Map<String, String> headers, DownloadSource source) {
        // Fills the DNS fallback arguments with empty values. A null lastDnsResult makes
        // downloadOnce start a new report task, and lastFailedByDnsRetry 0 allows one custom-DNS
        // fallback.
        return downloadOnce(index, url, fileKey, filePath, listener, offset, "", headers, source, null, null, 0, "", null);
    }

    /**
     * Performs one GET attempt. lastDnsResult, lastFailedByDnsRetry, lastAddressIp and taskId are
     * non-empty only on the recursive call made from the custom-DNS fallback. That call reuses the
     * caller's taskId so that both tries land in a single report.
     */
    private boolean downloadOnce(int index, String url, String fileKey, String filePath, DownloadListener listener, long offset, String addressIp, Map<String, String> headers, DownloadSource source, Throwable customDnsException, HighAvailableTool.DnsResult lastDnsResult, int lastFailedByDnsRetry, String lastAddressIp, String taskId) {
        LogSwitch.logInfo("HTTPDownload GET URL " + LogDesensitizer.desensitizeUrl(url, AppContext.getSdkOptions().logDesensitizationConfig) + " " + fileKey + " " + filePath + " " + offset + " " + addressIp + " " + customDnsException + " " + lastDnsResult);
        ResourceDownloadWay dataDownlaodWay;
        // Only FCS_NEXT maps to its own download way. Every other source, including the default
        // CDN, is reported as NOS.
        if (DownloadSource.FCS_NEXT == source) {
            dataDownlaodWay = ResourceDownloadWay.kResourceDownlaodWayFCSNext;
        } else {
            dataDownlaodWay = ResourceDownloadWay.kResourceDownlaodWayNOS;
        }
        // A first-level attempt always opens a new report task. A recursive DNS attempt passes its
        // parent's taskId, so startDownload is skipped for it.
        if (lastDnsResult == null) {
            taskId = "download_" + StringUtils.uniqueId();
            DownloadReportManager.getInstance().startDownload(taskId, url, dataDownlaodWay.getValue(), filePath, lastAddressIp);
            // On a first-level attempt lastAddressIp is empty, so a value here breaks the expected
            // pairing and is only logged.
            if (!TextUtils.isEmpty(lastAddressIp)) {
                LogFacade.logErrorMessage("HTTPDownload", "lastDnsResult == null, but has dnsIp:" + lastAddressIp);
            }
        } else {
            if (taskId == null) {
                taskId = "download_" + StringUtils.uniqueId();
                DownloadReportManager.getInstance().startDownload(taskId, url, dataDownlaodWay.getValue(), filePath, lastAddressIp);
            }
            if (!TextUtils.isEmpty(lastAddressIp)) {
                DownloadReportManager.getInstance().setDnsIp(taskId, lastAddressIp);
            } else {
                LogFacade.logErrorMessage("HTTPDownload", "lastDnsResult != null, but no dnsIp:" + lastDnsResult);
            }
        }


        // Each attempt in downloadWithRetries gets its own task id, and this records its position
        // in the retry sequence.
        DownloadReportManager.getInstance().setRetryIndex(taskId, index);
        long bizDate = currentTimeMillis();

        LogSwitch.logInfo("HTTPDownload STAT START " + bizDate);

        if (listener != null) {
            listener.onStart(fileKey);
        }

        // Declared before the try block so the catch block can still report the partial byte
        // counts.
        long totalSize = 0L;
        TraceReporter.startTrace(taskId, source);

        long downloadSize = 0L;
        HttpURLConnection urlConnection = null;
        InputStream is = null;
        RandomAccessFile rf = null;
        String reqHeader = null;
        String os_name = null;
        try {
            // Runs before the connection is created, so the prepared URL is the one used in logs
            // and failure reports from here on.
            url = DownloadUtils.prepareUrl(url);
            urlConnection = HttpConnectionUtils.createConnection(url, "GET");

            if (headers != null) {
                HttpConnectionUtils.addHeaders(urlConnection, headers);
            }

            // addressIp is empty on a direct attempt. On a DNS fallback attempt it carries the
            // original host name, or the caller's address when one was given, while the URL points
            // at the resolved IP.
            HttpConnectionUtils.configure(urlConnection, 30 * 1000,
                    30 * 1000, addressIp, addressIp);

            File file = new File(filePath);
            long fileSize = 0L;

            JSONObject reqHeaderJson = HttpConnectionUtils.getRequestHeaders(urlConnection);

            // The file's existence decides the mode. A missing file starts a full download after
            // its directories are created. An existing file resumes from its current length.
            boolean fileCreated = file.exists();
            reqHeader = "";
            if (!fileCreated) {
                if (reqHeaderJson != null) {
                    reqHeader = reqHeaderJson.toString();
                }
                // When path creation fails, ensureFilePath has already reported the failure, so
                // the method only returns false here.
                if (!ensureFilePath(taskId, url, reqHeader, filePath)) {
                    return false;
                }
            } else {
                fileSize = file.length();
                // For example, offset 2000 with a 2500-byte file deletes the file and fails with
                // code 699. Because the file is gone, the next retry starts a fresh download
                // without a Range header.
                if (offset > 0 && fileSize >= offset) {
                    String errorMsg = "HTTPDownload FAILED MISMATCH OFFSET " + fileSize
                            + " SIZE " + offset;
                    LogSwitch.logWarn(errorMsg);
                    file.delete();
                    if (reqHeaderJson != null) {
                        reqHeader = reqHeaderJson.toString();
                    }
                    TraceReporter.recordHttpFailure(taskId, HttpMethod.kGet, url, 0, reqHeader,
                            "downloadTargetPath = " + filePath, errorMsg);
                    DownloadReportManager.getInstance().finishWithDns(taskId, RequestResult.kFailed.getValue(), errorMsg, 0, 699, null, reqHeader, null, customDnsException, lastDnsResult, lastFailedByDnsRetry);
                    return false;
                }

                DownloadReportManager.getInstance().setOffset(taskId, fileSize);
                // Resumes after the bytes already on disk. A 1000-byte file sends "bytes=1000-".
                // The header is also copied into reqHeaderJson so the report shows the request
                // that was actually sent.
                String rangeString = "bytes=" + fileSize + "-";
                urlConnection.setRequestProperty("Range", rangeString);
                if (reqHeaderJson != null) {
                    reqHeaderJson.put("Range", rangeString);
                }
                if (reqHeaderJson != null) {
                    reqHeader = reqHeaderJson.toString();
                }
                LogSwitch.logWarn("HTTPDownload RANGE OFFSET " + fileSize);
            }

            // This call sends the request. A network error here goes to the catch block, where the
            // custom-DNS fallback may take over.
            int code = urlConnection.getResponseCode();
            os_name = HttpConnectionUtils.getResponseHeaders(urlConnection);
            if (code == java.net.HttpURLConnection.HTTP_OK
                    || code == HttpURLConnection.HTTP_PARTIAL) {
                is = urlConnection.getInputStream();

                // A 200 reply carries the full body even if a Range was sent, so writing restarts
                // at position 0 and overwrites the existing bytes.
                if (code == HttpURLConnection.HTTP_OK) {
                    fileSize = 0;
                }

                if (listener != null) {
                    listener.onProgress(fileKey, fileSize);
                }

                // totalSize is the resume position plus Content-Length. For example, 1000 bytes on
                // disk and a 206 with Content-Length 500 give 1500. A missing or non-numeric
                // header leaves totalSize at 0.
                String result_length = urlConnection.getHeaderField("Content-Length");
                try {
                    totalSize = fileSize + Long.parseLong(result_length);
                } catch (Exception e) {
                    // length unknown, total size stays 0
                }

                if (listener != null) {
                    listener.onGetLength(fileKey, totalSize);
                }

                byte[] buffer = new byte[4096];
                // The "rws" mode makes each write reach the storage device together with the file
                // metadata. This is slower, but the file length stays a reliable resume point for
                // the next attempt.
                rf = new RandomAccessFile(filePath, "rws");
                int len;

                while ((len = is.read(buffer, 0, buffer.length)) > 0) {
                    // Seeking to the running fileSize keeps each chunk directly after the previous
                    // one, starting at the resume position or at 0 after a 200 reply.
                    rf.seek(fileSize);
                    rf.write(buffer, 0, len);
                    // The check comes after the write but before the counters advance, so the last
                    // chunk is on disk but left out of downloadSize. The result is true and
                    // aborted is reported with code 600, so downloadWithRetries makes no retry and
                    // the listener gets neither onSuccess nor onFail.
                    if (cancelled) {
                        rf.close();
                        TraceReporter.endTrace(taskId);
                        DownloadReportManager.getInstance().setDownloadSize(taskId, downloadSize, totalSize);
                        DownloadReportManager.getInstance().finishWithDns(taskId, RequestResult.kAborted.getValue(), null, 0, 600, null, null, null, customDnsException, lastDnsResult, lastFailedByDnsRetry);
                        return true;
                    }
                    fileSize += len;
                    downloadSize += len;
                    if (listener != null) {
                        listener.onProgress(fileKey, fileSize);
                    }
                }
                // Closing before onSuccess means the data is written and the file released before
                // the listener is told.
                rf.close();
                if (listener != null) {
                    listener.onSuccess(fileKey);
                }
                DownloadReportManager.getInstance().setDownloadSize(taskId, downloadSize, totalSize);
                TraceReporter.endTrace(taskId);
                DownloadReportManager.getInstance().finishWithDns(taskId, RequestResult.kSucceed.getValue(), null, code, 0, null, reqHeader, os_name, customDnsException, lastDnsResult, lastFailedByDnsRetry);
                return true;
            } else if (code == 416) {
                LogSwitch.logWarn("HTTPDownload FAILED REASON REQUESTED_RANGE_NOT_SATISFIABLE:" + HttpConnectionUtils.readString(urlConnection.getErrorStream()));
                FileUtils.deleteFile(filePath);
                TraceReporter.recordHttpFailure(taskId, HttpMethod.kGet, url, code, reqHeader, "downloadTargetPath = " + filePath,
                        "HTTPDownload failed reason requested_range_not_satisfiable");
                DownloadReportManager.getInstance().setDownloadSize(taskId, 0L, 0L);
                DownloadReportManager.getInstance().finishWithDns(taskId, RequestResult.kFailed.getValue(), null, code, 0, null, reqHeader, os_name, customDnsException, lastDnsResult, lastFailedByDnsRetry);
                return false;
            } else {
                String errorBody = HttpConnectionUtils.readString(urlConnection.getErrorStream());
                String errorMessage = new IllegalStateException(errorBody)
                        .toString();

                // The extra error code 799 is used only when no HTTP status was received, that is
                // when code is 0. A real HTTP status is reported with 0 here.
                int errorCode = code == 0 ? 799 : 0;

                LogSwitch.logWarn("HTTPDownload FAILED REASON: " + errorBody);

                DownloadReportManager.getInstance().setDownloadSize(taskId, 0L, 0L);
                TraceReporter.recordHttpFailure(taskId, HttpMethod.kGet, url, code, reqHeader, "downloadTargetPath = " + filePath,
                        "HTTPDownload failed");
                DownloadReportManager.getInstance().finishWithDns(taskId, RequestResult.kFailed.getValue(), errorBody, code, errorCode, errorMessage, reqHeader, os_name, customDnsException, lastDnsResult, lastFailedByDnsRetry);
                return false;
            }
        } catch (Exception e) {
            String errorMsg = "HTTPDownload FAILED URL " + LogDesensitizer.desensitizeUrl(url, AppContext.getSdkOptions().logDesensitizationConfig) + " EX " + e.getMessage();
            LogFacade.logErrorWithThrowable("HTTPDownload", errorMsg, e);
            TraceReporter.recordHttpFailure(taskId, HttpMethod.kGet, url, 0, reqHeader, "downloadTargetPath = " + filePath,
                    "HTTPDownload exception = " + e);
            DownloadReportManager.getInstance().setDownloadSize(taskId, downloadSize, totalSize);

            // Only a first-level attempt may try the custom-DNS fallback. The recursive calls pass
            // 1, which stops further recursion and limits the fallback to one DNS query per
            // attempt.
            if (lastFailedByDnsRetry == 0) {
                String host;
                CustomDnsConfig customDnsConfig = ABTestConfigHelper.getCustomDnsConfig();

                // The fallback needs all three conditions. Custom DNS must be enabled by
                // configuration, the exception must be classed as a network error, and the custom
                // DNS network must be connected. Any other exception goes straight to the failure
                // report below.
                if (customDnsConfig.isEnabled() && NetworkExceptionChecker.isNetworkException(e) && HighAvailableTool.isCustomDnsNetworkConnected()) {
                    String hostname = HostUtils.getHost(url);

                    host = hostname;
                    // The address family and both timeouts come from the custom DNS settings.
                    // queryHostIPSync blocks this thread until it returns a result or throws.
                    int addrFamily = HighAvailableTool.getCustomDnsAddrFamily();
                    HighAvailableTool.DnsResult dnsResult = null;
                    try {
                        HighAvailableTool highAvailableTool = HighAvailableToolProvider.getTool();
                        if (highAvailableTool != null) {
                            dnsResult = highAvailableTool.queryHostIPSync(host, addrFamily, customDnsConfig.getWaitTimeout(), customDnsConfig.getRequestTimeout());
                        } else {
                            // A missing tool is turned into an exception, so it is reported
                            // through the Throwable handler below like any other lookup failure.
                            throw new IllegalStateException("highAvailableTool is null");
                        }
                        HighAvailableProtocolResult ipv4LookupResult = dnsResult.ipv4;
                        boolean ipv4Available = ipv4LookupResult != null && ipv4LookupResult.isSuccess();
                        HighAvailableProtocolResult ipv6LookupResult = dnsResult.ipv6;
                        boolean ipv6Available = ipv6LookupResult != null && ipv6LookupResult.isSuccess();
                        // A result with neither family successful is treated as a lookup failure
                        // and reported with error code 799 by the Throwable handler.
                        if (!ipv4Available && !ipv6Available) {
                            throw new IllegalStateException("No usable IP: " + dnsResult);
                        }

                        // IPv4 is tried first. If it fails while IPv6 is available, execution
                        // continues to the IPv6 attempt, so at most two nested downloads run.
                        if (ipv4Available) {
                            String ipv4Address = HighAvailableProtocolResult.getAddressFirst(dnsResult.ipv4);
                            String replacedUrl = HostUtils.replaceHost(url, ipv4Address);
                            LogFacade.logVerbose("HTTPDownload", "ipv4 replaced after dns: " + replacedUrl + " " + host);
                            // The nested attempt receives the original host name, or the caller's
                            // addressIp when one was given, because its own URL now holds an IP
                            // literal.
                            String cdnHost = host;
                            if (!TextUtils.isEmpty(addressIp)) {
                                cdnHost = addressIp;
                            }
                            // The nested call passes the original exception and this DNS result so
                            // that its final report describes both the first failure and the
                            // lookup. It resumes from whatever bytes this attempt already wrote.
                            boolean ipv4Success = this.downloadOnce(index, replacedUrl, fileKey, filePath, listener, offset, cdnHost, headers, source, e, dnsResult, 1, ipv4Address, taskId);
                            // The IPv4 outcome is final when it succeeded or when no IPv6 address
                            // exists. The nested call has already filed its own report, so none is
                            // filed here.
                            if (ipv4Success || !ipv6Available) {
                                return ipv4Success;
                            }
                        }

                        if (ipv6Available) {
                            String ipv6Address = HighAvailableProtocolResult.getAddressFirst(dnsResult.ipv6);
                            String replacedUrl = HostUtils.replaceHost(url, ipv6Address);
                            LogFacade.logVerbose("HTTPDownload", "ipv6 replaced after dns: " + replacedUrl + " " + host);
                            String cdnHost = host;
                            if (!TextUtils.isEmpty(addressIp)) {
                                cdnHost = addressIp;
                            }
                            boolean ipv6Success = this.downloadOnce(index, replacedUrl, fileKey, filePath, listener, offset, cdnHost, headers, source, e, dnsResult, 1, ipv6Address, taskId);
                            return ipv6Success;
                        }
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        LogFacade.logErrorWithThrowable("HTTPDownload", "queryHostIPSync interrupted: " + host, ex);
                        // The report carries the original download exception as text and cause,
                        // not the lookup's exception. The DNS result may be null if the lookup
                        // never completed.
                        DownloadReportManager.getInstance().finishWithDns(taskId, RequestResult.kFailed.getValue(), null, 0, 799, e.toString(), reqHeader, os_name, e, dnsResult, 1);
                        return false;
                    } catch (TimeoutException e1) {
                        LogFacade.logErrorWithThrowable("HTTPDownload", "queryHostIPSync timeout: " + host, e1);
                        DownloadReportManager.getInstance().finishWithDns(taskId, RequestResult.kFailed.getValue(), null, 0, 799, e.toString(), reqHeader, os_name, e, dnsResult, 1);
                        return false;
                    } catch (Throwable ex) {
                        LogFacade.logErrorWithThrowable("HTTPDownload", "queryHostIPSync catch exception: " + ex, ex);
                        DownloadReportManager.getInstance().finishWithDns(taskId, RequestResult.kFailed.getValue(), null, 0, 799, e.toString(), reqHeader, os_name, e, dnsResult, 1);
                        return false;
                    }
                }
            }
            // Reached when the fallback was not allowed or its conditions were not met. The report
            // reuses the DNS context received from a parent call, if any.
            DownloadReportManager.getInstance().finishWithDns(taskId, RequestResult.kFailed.getValue(), null, 0, 799, e.toString(), reqHeader, os_name, customDnsException, lastDnsResult, lastFailedByDnsRetry);
            return false;
        } finally {
            long eventDate = currentTimeMillis();
            LogSwitch.logInfo("HTTPDownload STAT END " + eventDate);
            LogSwitch.logInfo("HTTPDownload STAT COST " + (eventDate - bizDate));
            HttpConnectionUtils.closeQuietly(is);
            // rf may already be closed by the success or cancel path. The second close is guarded
            // so a failure here is only logged and never replaces the method's result.
            if (rf != null){
                try {
                    rf.close();
                }catch (Throwable e){
                    LogSwitch.logWarn("HTTPDownload FAILED CLOSE EX " + e.toString());
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Creates the directories and file for filePath through FileUtils. Returns false when creation
     * returns null or throws, after reporting the failure with code 10001 through finish rather
     * than finishWithDns.
     */
    private boolean ensureFilePath(String taskId, String url, String reqHeader, String filePath) {

        boolean isCreateFilePathSucc = true;
        try {
            if (FileUtils.createFilePath(filePath) == null) {
                isCreateFilePathSucc = false;
            }
            String errorMsg = "HTTPDownload FAILED CREATE PATH " + filePath;
            if (!isCreateFilePathSucc) {
                LogSwitch.logWarn(errorMsg);
                TraceReporter.recordHttpFailure(taskId, HttpMethod.kGet, url, 0, reqHeader,
                        "downloadTargetPath = " + filePath, errorMsg);
                DownloadReportManager.getInstance().finish(taskId, RequestResult.kFailed.getValue(), errorMsg, 0, 10001, null, reqHeader, null);
                return false;
            }
            return true;
        } catch (Throwable ex) {
            String errorMsg = "HTTPDownload FAILED CREATE PATH " + filePath + " EX " + ex;
            LogFacade.logErrorWithThrowable("HTTPDownload", errorMsg, ex);
            DownloadReportManager.getInstance().finish(taskId, RequestResult.kFailed.getValue(), errorMsg, 0, 10001, ex.toString(), reqHeader, null);
            return false;
        }
    }

    /**
     * Wall-clock milliseconds, used only for the start, end and cost log lines.
     */
    private static final long currentTimeMillis() {
        Date date = new Date();
        return date.getTime();
    }
}
