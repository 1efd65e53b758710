/*
 * Logs OkHttp calls when the build's OPEN_LOG flag or the runtime debug flag is on and the level
 * is not NONE; otherwise each request passes straight through. For a logged call it times the call
 * and reads the whole response body into memory through readBodyString. It then rebuilds the
 * response around that text and writes the URL, optional headers and POST form fields, status,
 * time and text body to a java.util.logging Logger. Every line goes through logChunked, which
 * splits long text and uses the level set by setLogLevel.
 */
package com.pelridor.erban.libcommon.net.rxnet.interceptor;

import com.qualerix.jni.JniUtils;
import com.pelridor.xchat_framework.BuildConfig;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.Json;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import org.json.JSONObject;

public class HttpLoggingInterceptor implements Interceptor {

    /**
     * Passed as the record level to each logger.log call in logChunked, and changed only through
     * setLogLevel.
     */
    private java.util.logging.Level logLevel;

    private static final Charset charsetUtf8 = Charset.forName("UTF-8");
    /**
     * The logger used to write output.
     * <p>
     * 默认的分包log可以处理一定长度的json文本
     */
    private Logger logger;

    /**
     * Creates a new instance that writes to,
     * using the specified name from {@code getLogger}.
     *
     * @param name the name to pass to {@code getLogger}.
     */
    public HttpLoggingInterceptor(String name) {
        logger = Logger.getLogger(name);
    }

    /**
     * Log levels determine the number of details written for each request,
     * and are used to balance log volume against the amount of detail.
     */
    public enum Level {
        /**
         * No logging. This is the default.
         */
        NONE,
        /**
         * URL, response status and timing data are logged.
         */
        BASIC,
        /**
         * URL, response status and timing data, as well as the request headers
         * and POST form parameters are logged.
         */
        HEADERS,
        /**
         * URL, response status and timing data,
         * as well as the request headers and POST form parameters are logged.
         * The body of the response (if present) is also logged.
         */
        BODY
    }

    /**
     * Volatile because setLevel may write it on one thread while intercept reads it on OkHttp's
     * call threads; the NONE default means nothing is logged until a level is set.
     */
    private volatile Level level = Level.NONE;

    private String requestUrl;

    /**
     * Change the level at which this interceptor logs.
     */
    public void setLevel(Level level) {
        // A null level is refused outright; logging is switched off with Level.NONE instead.
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (BuildConfig.OPEN_LOG || BasicConfig.isDebug) {

            if (level == Level.NONE) {
                return chain.proceed(request);
            }

            requestUrl = request.url().uri().toString();

            // The clock spans proceed, so the time includes the network and every later
            // interceptor; toMillis truncates, so 2,900,000 ns is logged as 2 ms.
            long startNs = System.nanoTime();
            okhttp3.Response response;
            try {
                response = chain.proceed(request);
            } catch (Exception e) {
                // A failed call is logged and the same exception rethrown, so callers still see
                // the failure and no time is logged.
                logChunked("<-- HTTP FAILED: " + e);
                throw e;
            }
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
            // The returned response must replace the original, because logResponse has already
            // read the original's body.
            response = logResponse(response, tookMs);
            return response;
        }
        return chain.proceed(request);
    }


    private okhttp3.Response logResponse(okhttp3.Response response, long tookMs) {
        if (response.body() == null) { //为 null 不添加
            return response;
        }

        // clone carries the original's request, code and headers and is used only as the source of
        // the logged fields.
        Response.Builder builder = response.newBuilder();
        Response clone = builder.build();
        ResponseBody body1;
        try {
            // readBodyString consumes the original body, and its text is wrapped in a new
            // in-memory body of the same content type so later readers can still read it. A read
            // failure leaves body1 null.
            body1 = ResponseBody.create(response.body().contentType(), readBodyString(response.body()));
        } catch (Exception e) {
            e.printStackTrace();
            body1 = null;
        }

        // BODY logs everything HEADERS does plus the body; BASIC logs only the URL, status and
        // time lines.
        boolean logBody = level == Level.BODY;
        boolean logHeaders = level == Level.BODY || level == Level.HEADERS;
        Request request = clone.request();
        String method = request.method();
        try {
            logChunked ("********************************************************************************************************************************");
            logChunked("START " + method + " HTTP");
            logChunked("" + clone.request().url());
            if (logHeaders) {
                Headers headers = clone.request().headers();
                if (headers.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    // Headers are joined as name=value pairs separated by &, e.g. Accept: a and
                    // Host: b give Accept=a&Host=b once the trailing & is dropped below; the size
                    // check above guarantees there is one to drop.
                    for (int i = 0, size = headers.size(); i < size; i++) {
                        sb.append(headers.name(i)).append("=").append(headers.value(i)).append("&");
                    }
                    sb.delete(sb.length() - 1, sb.length());
                    logChunked("header : " + sb);
                }
            }

            // Form fields are logged only for POST requests whose body is a FormBody; JSON,
            // multipart and other bodies are not printed.
            if (logHeaders && "POST".equals(method) && clone.request().body() instanceof FormBody) {
                StringBuilder sb = new StringBuilder();
                FormBody body = (FormBody) clone.request().body();
                for (int i = 0; i < body.size(); i++) {
                    sb.append(body.name(i)).append("=").append(body.value(i)).append("&");
                }
                // Drops the trailing "&" only when the form has at least one field.
                if (sb.length() > 0) {
                    sb.delete(sb.length() - 1, sb.length());
                }
                logChunked("params :\n" + sb);
            }
            logChunked("code : " + clone.code() + "\ttime : " + tookMs + "(ms)");
            if (logHeaders) {
                // promisesBody uses the status code and headers to tell whether a body is
                // expected, so a 204 reply, for example, logs no result.
                if (logBody && HttpHeaders.promisesBody(clone)) {
                    // Returning here still runs the finally block, so the END lines are written
                    // first.
                    if (body1 == null) {
                        return response;
                    } else if (isText(body1.contentType())) {
                        // Reading body1's stream consumes it, so the body is rebuilt from the same
                        // bytes before it is placed in the returned response.
                        byte[] bytes = readStream(body1.byteStream());
                        okhttp3.MediaType contentType = body1.contentType();
                        String body = new String(bytes, charsetOf(contentType));
                        logChunked("result :\n" + body);
                        body1 = ResponseBody.create(body1.contentType(), bytes);

                        return response.newBuilder().body(body1).build();
                    } else {
                        // Non-text bodies are not decoded, but body1 still replaces the original
                        // body at the end.
                        logChunked("result :\nmaybe [binary body], omitted!");
                    }
                }
            }
        } catch (Exception e) {
            // Errors while logging are printed and swallowed, so they never fail the call.
            e.printStackTrace();
        } finally {
            // The closing lines are written on every path, including the early returns and caught
            // errors.
            logChunked("END " + method + " HTTP");
            logChunked ("********************************************************************************************************************************");
        }

        return body1 != null ? response.newBuilder().body(body1).build() : response;
    }

    /**
     * @param is 输入流
     * @return 读取到的字节数组
     */
    public static byte[] readStream(InputStream is) throws IOException {
        // Reads to the end of the stream in 4096-byte blocks and does not close it; e.g. 10,000
        // bytes arrive as 4096, 4096 and 1808.
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buff = new byte[4096];
        int len = 0;
        while ((len = is.read(buff)) != -1) {
            bo.write(buff, 0, len);
        }
        return bo.toByteArray();
    }

    public void logChunked(String text) {
        try {
            // Each record holds at most 1980 characters, so a 4,500-character text goes out as
            // records of 1980, 1980 and 540.
            int LOG_CHUNK_SIZE = 2000 - 20;
            while (text.length() > LOG_CHUNK_SIZE) {
                logger.log(logLevel, text.substring(0, LOG_CHUNK_SIZE));
                text = text.substring(LOG_CHUNK_SIZE);
            }
            logger.log(logLevel, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置输出控制等级
     *
     * @param logLevel 输出等级
     */
    public void setLogLevel(java.util.logging.Level logLevel) {
        this.logLevel = logLevel;
    }

    public static boolean isText(okhttp3.MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        String subtype = mediaType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            return subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html");
        }
        return false;
    }

    /**
     * 复制 ResponseBody
     */
    public static ResponseBody copyBody(ResponseBody responseBody) throws IOException {
        // Only text bodies are read into memory and replaced by a byte-backed copy; other bodies
        // are returned unchanged and unread.
        if (isText(responseBody.contentType())) {
            byte[] bytes = readStream(responseBody.byteStream());
            okhttp3.MediaType contentType = responseBody.contentType();
            String body = new String(bytes, charsetOf(contentType));
            responseBody = ResponseBody.create(responseBody.contentType(), bytes);
        }

        return responseBody;
    }

    private static Charset charsetOf(okhttp3.MediaType contentType) {
        // Uses the content type's charset parameter, and falls back to UTF-8 when that parameter
        // is absent or the content type is null.
        Charset charset = contentType != null ? contentType.charset(charsetUtf8) : charsetUtf8;
        if (charset == null) {
            charset = charsetUtf8;
        }
        return charset;
    }

    /**
     * 描述：返回响应体字符串，含加密字段时返回解密后的字符串
     */
    public static String readBodyString(ResponseBody responseBody) throws Exception {
        String bodyString = null;
        try {
            // string() consumes the body, so the caller must not read responseBody again.
            bodyString = responseBody.string();
            JSONObject body = Json.parse(new String[]{bodyString});
            // When the parsed JSON object has an ed field, the text is replaced by what JniUtils.a
            // returns for the app context and that field's string value.
            if (body != null && body.has("ed")) {
                try {
                    bodyString = JniUtils.a(BasicConfig.INSTANCE.getAppContext(), body.getString("ed"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return bodyString;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // A read failure gives null; a parse failure gives the text as read.
            return bodyString;
        }
        return bodyString;
    }
}
