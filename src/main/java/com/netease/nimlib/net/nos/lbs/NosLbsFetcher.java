/*
 * Fetches the IM NOS LBS response as JSON for an upload context. fetch first builds a GET URL
 * carrying app key, account, platform, version and bucket. It then tries the high-available tool,
 * blocking on a CountDownLatch until the completion callback stores a JSON result or an exception.
 * A null from that path falls back to a direct HttpURLConnection request with the same URL and
 * timeout. The static check and completion handlers share only the latch and atomic references
 * created for each request.
 */
package com.netease.nimlib.net.nos.lbs;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.nim.highavailable.HighAvailableTool;
import com.netease.nim.highavailable.HighAvailableTool.HttpRequestCheckParam;
import com.netease.nim.highavailable.HighAvailableTool.HttpRequestCompleteParam;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.highavailable.HighAvailableManager;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.net.nos.http.HttpConnectionUtils;
import com.netease.nimlib.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import unnamed.CompositeCallbackHandler;

/**
 * 拉取 IM NOS LBS
 */
public class NosLbsFetcher implements NosLbsClient {

    private static final String TAG = "IMNosLbsClient";

    /**
     * Sent as the tp query parameter.
     */
    private static final int PLATFORM_ANDROID = 1;

    /**
     * Sent unchanged as the sv query parameter.
     */
    private static final String VALUE_APP_VERSION = "101001";

    /**
     * 拉取 LBS 响应。先走高可用通道，未取到结果时由本机直连兜底
     *
     * @param address IM NOS LBS 地址，会追加查询参数
     */
    @Override
    @NonNull
    public JSONObject fetch(@NonNull UploadContext context, String address, long timeoutMillis) throws Exception {
        String url = buildRequestUrl(address, context);
        // A zero or negative timeout becomes 15000 ms, and values above Integer.MAX_VALUE are
        // clamped, since the connection and tool APIs take an int.
        int timeout = timeoutMillis > 0 ? toIntTimeout(timeoutMillis) : 15000;
        // Null here means the tool was absent, rejected the request, or threw while posting. An
        // exception stored by the completion callback is rethrown by fetchHighAvailableLbs and
        // skips the direct fallback.
        JSONObject response = fetchHighAvailableLbs(url, context, timeout);
        if (response != null) {
            return response;
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = HttpConnectionUtils.openConnection(url, "GET");
            LogFacade.logVerbose(TAG, "fetch IM NOS LBS, timeoutMillis=" + timeout + ", context=" + context + ", url=" + url);
            HttpConnectionUtils.prepare(conn, timeout, timeout, null);
            // HttpURLConnection.getInputStream itself throws an IOException for error statuses
            // such as 404 or 500, so the check below handles the remaining non-200 codes.
            int status = conn.getResponseCode();
            is = conn.getInputStream();
            if (status != 200 || is == null) {
                LogFacade.logErrorMessage(TAG, "fetch IM NOS LBS failed, status=" + status + ", hasBody=" + (is != null) + ", context=" + context);
                throw new IOException("IM NOS LBS failed, status=" + status);
            }
            String body = HttpConnectionUtils.readString(is);
            LogFacade.logVerbose(TAG, "fetch IM NOS LBS success, status=" + status + ", bodyLength=" + body.length() + ", context=" + context);
            return new JSONObject(body);
        } finally {
            HttpConnectionUtils.closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static int toIntTimeout(long timeoutMillis) {
        return timeoutMillis > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) timeoutMillis;
    }

    /**
     * 组装 LBS 请求
     */
    public static String buildRequestUrl(String baseUrl, UploadContext context) throws IOException {
        StringBuilder builder = new StringBuilder(baseUrl);
        if (baseUrl.contains("?")) {
            if (!baseUrl.endsWith("?") && !baseUrl.endsWith("&")) {
                builder.append('&');
            }
        } else {
            builder.append('?');
        }
        // The key's app key is never null and its bucket defaults to "nim", so URLEncoder.encode,
        // which rejects null, always receives a value for these two parameters.
        UploadCacheKey cacheKey = context.getUploadCacheKey();
        appendQueryParam(builder, "k", cacheKey.getAppKey());
        appendQueryParam(builder, "id", resolveAccountId(context));
        appendQueryParam(builder, "tp", String.valueOf(PLATFORM_ANDROID));
        appendQueryParam(builder, "sv", VALUE_APP_VERSION);
        appendQueryParam(builder, "bucket", cacheKey.getBucket());
        // appendQueryParam leaves a trailing '&' after every parameter, so the last one is trimmed
        // here.
        if (builder.charAt(builder.length() - 1) == '&') {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Prefers the context's account, then the global account, and finally an empty string, so the
     * id parameter is always present even when no account is known.
     */
    private static String resolveAccountId(UploadContext context) {
        if (!TextUtils.isEmpty(context.getAccount())) {
            return context.getAccount();
        }
        String accountId = AppContext.getAccount();
        return TextUtils.isEmpty(accountId) ? "" : accountId;
    }

    /**
     * Encodes both name and value as UTF-8. URLEncoder's checked UnsupportedEncodingException is
     * an IOException, which is why this method and its callers declare it.
     */
    private static void appendQueryParam(StringBuilder builder, String name, String value) throws IOException {
        builder.append(java.net.URLEncoder.encode(name, "UTF-8"));
        builder.append('=');
        builder.append(java.net.URLEncoder.encode(value, "UTF-8"));
        builder.append('&');
    }

    /**
     * Bridges the callback-based tool to a blocking call: the latch starts at 1, the completion
     * handler counts it down on every path, and this thread waits at most timeoutMillis. The
     * result and failure AtomicReferences hold values written on the callback thread.
     */
    private JSONObject fetchHighAvailableLbs(String url, UploadContext context, int timeoutMillis) throws Exception {
        HighAvailableTool highAvailableTool = HighAvailableManager.getHighAvailableTool();
        if (highAvailableTool == null) {
            LogFacade.logErrorMessage(TAG, "fetch IM NOS LBS skip high available, tool is null, context=" + context);
            return null;
        }

        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<JSONObject> result = new AtomicReference<>();
        final AtomicReference<Exception> failure = new AtomicReference<>();
        HighAvailableTool.HavHttpRequest request = new HighAvailableTool.HavHttpRequest();
        request.setUrl(url);
        request.setMethod(0);
        request.setTimeout(timeoutMillis);
        request.setUseHttpDnsIfFail(true);
        request.setRequestScene(3);
        // Registers the static check that accepts only status 200 with a JSON body.
        request.setCheckCallback(NosLbsFetcher::checkHighAvailableResponse);
        request.setCompleteCallback(param -> onHighAvailableComplete(result, failure, latch, param));

        try {
            // A false return means the tool refused the request, which sends fetch on to the
            // direct connection.
            if (!highAvailableTool.postHttpRequest(request)) {
                LogFacade.logErrorMessage(TAG, "fetch IM NOS LBS high available rejected, context=" + context + ", url=" + url);
                return null;
            }
        } catch (Throwable throwable) {
            LogFacade.logErrorWithThrowable(TAG, "fetch IM NOS LBS high available post failed, context=" + context, throwable);
            return null;
        }
        // On timeout the pending request is cancelled by its id. A failure to cancel is only
        // logged before the timeout error is raised through CompositeCallbackHandler.
        if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
            try {
                highAvailableTool.cancelHttpRequest(request.getId());
            } catch (Throwable throwable) {
                LogFacade.logErrorWithThrowable(TAG, "cancel IM NOS LBS high available request failed, context=" + context, throwable);
            }
            CompositeCallbackHandler.throwIoException("IM NOS LBS high available timeout");
            return null;
        }
        // Failure is checked before the result, so an exception set by the callback always wins.
        if (failure.get() != null) {
            throw failure.get();
        }
        JSONObject response = result.get();
        // Guards against a completion that stored no JSON.
        if (response == null) {
            CompositeCallbackHandler.throwIoException("IM NOS LBS high available empty response");
            return null;
        }
        LogFacade.logVerbose(TAG, "fetch IM NOS LBS high available success, bodyLength=" + response.toString().length() + ", context=" + context);
        return response;
    }

    /**
     * 高可用检查通过时只要求 HTTP 200 且响应体为 JSON
     */
    public static boolean checkHighAvailableResponse(HttpRequestCheckParam param, boolean fallback) {
        return isSuccessfulCheck(param, fallback);
    }

    /**
     * 保存高可用完成结果
     */
    public static void onHighAvailableComplete(AtomicReference<JSONObject> result, AtomicReference<Exception> failure, CountDownLatch latch, HttpRequestCompleteParam param) {
        handleHighAvailableComplete(result, failure, latch, param);
    }

    private static boolean isSuccessfulCheck(HttpRequestCheckParam param, boolean fallback) {
        return param != null && param.getCode() == 200 && StringUtils.toJsonObject(param.getBody()) != null;
    }

    /**
     * Stores either the parsed JSON or the exception explaining why there is none, never both.
     * countDown sits in finally, so the waiting thread is released on every path, including a null
     * param or an unparsable body.
     */
    private static void handleHighAvailableComplete(AtomicReference<JSONObject> result, AtomicReference<Exception> failure,
                                                    CountDownLatch latch, HttpRequestCompleteParam param) {
        try {
            if (param == null || param.getCode() == null) {
                throw new IOException("IM NOS LBS high available response is null");
            }
            // Unlike the check param, the completion code is an object, and its getErrorCode value
            // is what gets compared with 200.
            int status = param.getCode().getErrorCode();
            String body = param.getBody();
            if (status != 200) {
                throw new IOException("IM NOS LBS high available failed, code=" + status);
            }
            JSONObject response = StringUtils.toJsonObject(body);
            if (response == null) {
                throw new IOException("IM NOS LBS high available invalid json");
            }
            result.set(response);
        } catch (Exception e) {
            failure.set(e);
        } finally {
            latch.countDown();
        }
    }
}
