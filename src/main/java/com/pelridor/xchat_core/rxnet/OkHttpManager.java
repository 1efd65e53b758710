/*
 * Holds one shared OkHttp client with 15-second timeouts and the signing interceptor, and sends
 * form requests on it. Each public overload builds a GET or POST request, then picks a path by
 * callback type. A MyCallBack gets the whole body parsed as its own type, and a
 * HttpRequestCallBack gets the body read as a ServiceResult of its type and split into success or
 * failure. Both paths share one enqueue step that reads and parses on OkHttp's worker thread and
 * posts only the outcome, so callbacks run on the main thread.
 */
package com.pelridor.xchat_core.rxnet;

import com.pelridor.xchat_framework.util.util.Json;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.NestedMap;
import unnamed.SigningInterceptor;

/**
 * Form requests to the backend outside Retrofit: GET with the params on the query, POST with them
 * as a form body, packed and signed by SigningInterceptor like every request of the app. The answer is read as the {@link ServiceResult} envelope and handed to the
 * callback on the main thread: a {@link HttpRequestCallBack} gets the data of a successful answer
 * (or the code and message of a failed one), a {@link MyCallBack} gets the body parsed as its type.
 */
public class OkHttpManager {
    /** The error of a call that answered with no body. */
    public static final String DEFAULT_MSG_ERROR = "The server answered with no data";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile OkHttpManager instance;

    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;

    public static OkHttpManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    private OkHttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                // The backend takes only packed and signed requests, as those of NetClient.
                .addInterceptor(new SigningInterceptor(new NestedMap()))
                .build();
    }

    public <T> void getRequest(String url, Map<String, String> params, MyCallBack<T> callBack) {
        enqueueRaw(buildGet(url, params), callBack);
    }

    public <T> void getRequest(String url, Map<String, String> params, HttpRequestCallBack<T> callBack) {
        enqueueResult(buildGet(url, params), callBack);
    }

    public <T> void doPostRequest(String url, Map<String, String> params, MyCallBack<T> callBack) {
        enqueueRaw(buildPost(url, params), callBack);
    }

    public <T> void doPostRequest(String url, Map<String, String> params, HttpRequestCallBack<T> callBack) {
        enqueueResult(buildPost(url, params), callBack);
    }

    /** A request of a web page: its own parameters and the app's common ones (uid, ticket, ...) sent together. */
    public <T> void getRequest(String url, Map<String, String> params, Map<String, String> commonParams, MyCallBack<T> callBack) {
        // The common parameters go in first and the page's own second, so a key in both takes the
        // page's value: common uid=1 and params uid=2 send uid=2.
        getRequest(url, merge(commonParams, params), callBack);
    }

    public <T> void doPostRequest(String url, Map<String, String> params, Map<String, String> commonParams, MyCallBack<T> callBack) {
        doPostRequest(url, merge(commonParams, params), callBack);
    }

    /**
     * Builds a new map, so neither input is changed. A null map adds nothing, and the
     * LinkedHashMap keeps insertion order for the query or form.
     */
    private static Map<String, String> merge(Map<String, String> first, Map<String, String> second) {
        Map<String, String> all = new java.util.LinkedHashMap<>();
        if (first != null) all.putAll(first);
        if (second != null) all.putAll(second);
        return all;
    }

    private Request buildGet(String url, Map<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url here, on the caller's
        // thread, before any callback runs.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty parameter rather than dropped; the builder does
                // the URL encoding.
                builder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return new Request.Builder().url(builder.build()).get().build();
    }

    private Request buildPost(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }

    private <T> void enqueueRaw(Request request, MyCallBack<T> callBack) {
        if (callBack == null) {
            // With no callback the request is still sent: its body is read as text and thrown
            // away, and errors are ignored.
            enqueue(request, body -> body, body -> { }, e -> { });
            return;
        }
        // The body is parsed to the callback's declared type; a null mType or String hands the raw
        // text over.
        enqueue(request, body -> (T) parse(body, callBack.mType), callBack::onResponse, callBack::onError);
    }

    private <T> void enqueueResult(Request request, HttpRequestCallBack<T> callBack) {
        if (callBack == null) {
            enqueue(request, body -> body, body -> { }, e -> { });
            return;
        }
        // Wraps the callback's type in the envelope: a HttpRequestCallBack<List<IMChatRoomMember>>
        // reads the body as ServiceResult<List<IMChatRoomMember>>, and with no type the data is
        // read as Object.
        Type type = TypeToken.getParameterized(ServiceResult.class,
                callBack.mType == null ? Object.class : callBack.mType).getType();
        enqueue(request, body -> (ServiceResult<T>) parse(body, type), result -> {
            if (result != null && result.isSuccess()) {
                callBack.onSuccess(result.getMessage(), result.getData());
            } else {
                // An empty body parses to null with Gson, which is reported as code -1 and an
                // empty message.
                callBack.onFailure(result == null ? -1 : result.getCode(), result == null ? "" : result.getMessage());
            }
            // onFinish follows each outcome (success, failed envelope or error) once the other
            // callback has run.
            callBack.onFinish();
        }, e -> {
            // Network failures, non-2xx answers and parse exceptions all end here with
            // ServiceResult.error's code and message.
            ServiceResult<T> error = ServiceResult.error(e);
            callBack.onFailure(error.getCode(), error.getMessage());
            callBack.onFinish();
        });
    }

    private Object parse(String body, Type type) {
        if (type == null || type == String.class) {
            return body;
        }
        if (type == Json.class) {
            return Json.parse(body); // org.json's own reading: gson fills none of its fields
        }
        return gson.fromJson(body, type);
    }

    private interface Parser<R> {
        R parse(String body) throws Exception;
    }

    private interface Sink<R> {
        void accept(R value);
    }

    private <R> void enqueue(Request request, Parser<R> parser, Sink<R> onResult, Sink<Exception> onError) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> onError.accept(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException such as "HTTP 500", so it takes the
                    // error path even if the body holds JSON.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Reading and parsing run on OkHttp's worker thread; only the parsed value
                    // crosses to the main thread.
                    R result = parser.parse(response.body() == null ? "" : response.body().string());
                    mainHandler.post(() -> onResult.accept(result));
                } catch (Exception e) {
                    mainHandler.post(() -> onError.accept(e));
                } finally {
                    // Closing in finally releases the connection on every path, including a failed
                    // parse.
                    response.close();
                }
            }
        });
    }
}
