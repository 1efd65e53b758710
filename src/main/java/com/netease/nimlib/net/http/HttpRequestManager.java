/*
 * Runs HTTP requests on a background task executor and hands each result to a ResponseListener2,
 * either directly on the worker thread or posted to the main thread. A single shared instance
 * comes from getInstance, and init must run first: it creates the executor and the main-thread
 * handler. The send methods fill in defaults and all funnel into enqueue. enqueue wraps the call
 * in a RequestTask, and the executor runs it.
 */
package com.netease.nimlib.net.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.net.http.util.UrlBuilder;
import com.netease.nimlib.thread.TaskExecutor;

import java.util.Map;

public class HttpRequestManager {
    /**
     * Set only at the end of init. While false, enqueue returns without queueing anything, and
     * once true, later init calls keep the first executor and handler.
     */
    private boolean initialized = false;

    private TaskExecutor executor;

    private Handler handler;
    private static HttpRequestManager instance;

    private HttpRequestManager() {
    }

    /**
     * Implementers must supply onError. The default onResponse forwards content, code and error to
     * onError and drops the message string, so a listener that needs the message overrides
     * onResponse.
     */
    public interface ResponseListener2 {
        void onError(String error, int code, Throwable e);

        default void onResponse(String msg, int code, Throwable error, String message) {
            onError(msg, code, error);
        }
    }

    public void init(Context context) {
        if (initialized) {
            return;
        }
        this.executor = new TaskExecutor("NIM_SDK_HTTP", new TaskExecutor.TaskExecutorConfig(1, 2, 30000, true));
        // The handler is bound to the main Looper, so runnables posted by RequestTask run on the
        // UI thread whatever thread init was called from.
        this.handler = new Handler(Looper.getMainLooper());
        initialized = true;
    }

    /**
     * Synchronized so that concurrent first calls cannot each create a separate instance.
     */
    public synchronized static HttpRequestManager getInstance() {
        if (instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }

    public void sendGetRequest(String url, Map<String, String> params, boolean bottomQueue, Object tag, ResponseListener2 listener) {
        // GET parameters are folded into the URL here, so the call below passes null params and
        // hasBody false.
        url = UrlBuilder.buildUrl(url, params);
        sendRequestWithOptions(url, null, null, false, bottomQueue, tag, listener);
    }

    public void sendRequest(String url, Map<String, String> params, String body, boolean bottomQueue, ResponseListener2 listener) {
        sendRequestWithTag(url, params, body, bottomQueue, null, listener);
    }

    public void sendRequestWithTag(String url, Map<String, String> params, String body, boolean bottomQueue, Object tag, ResponseListener2 listener) {
        sendRequestWithOptions(url, params, body, true, bottomQueue, tag, listener);
    }

    public void sendRequestWithOptions(String url, Map<String, String> params, String body, boolean hasBody, boolean bottomQueue, Object tag, ResponseListener2 listener) {
        enqueue(url, params, body, hasBody, bottomQueue, tag, null, listener);
    }

    /**
     * Every overload shown passes a null timeout, and the value goes unchanged to HttpExecutor.
     * The listener may be null, in which case the result is discarded.
     */
    public void enqueue(String url, Map<String, String> params, String body, boolean hasBody, boolean bottomQueue, Object tag, Integer timeout, ResponseListener2 listener) {
        if (!initialized) {
            return;
        }
        executor.execute(new RequestTask(url, params, body, listener, hasBody, bottomQueue, tag, timeout));
    }

    public class RequestTask implements Runnable {
        private String url;
        private Map<String, String> params;
        private String body;
        private ResponseListener2 listener;
        private boolean hasBody;
        private boolean bottomQueue;
        private Object tag;
        private Integer timeout;

        public RequestTask(String url, Map<String, String> params, String body, ResponseListener2 listener, boolean hasBody, boolean bottomQueue, Object tag, Integer timeout) {
            this.url = url;
            this.params = params;
            this.body = body;
            this.listener = listener;
            this.hasBody = hasBody;
            this.bottomQueue = bottomQueue;
            this.tag = tag;
            this.timeout = timeout;
        }

        @Override
        public void run() {
            HttpExecutor.HttpResult result;
            // sendGetRequest is the only shown caller that reaches the bodiless branch; the other
            // send methods pass hasBody true.
            if (hasBody) {
                result = HttpExecutor.executeWithBody(url, params, body, timeout, tag);
            } else {
                result = HttpExecutor.executeWithoutBody(url, params, timeout, tag);
            }
            // With bottomQueue false the listener runs on the executor's worker thread, so it must
            // not touch UI directly; with true it is posted to the main thread.
            if (!bottomQueue) {
                if (listener != null) {
                    listener.onResponse((String) result.content, result.code, result.error, result.message);
                }
            } else {
                // Deliver the result on the main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResponse((String) result.content, result.code, result.error, result.message);
                        }
                    }
                });
            }
        }
    }
}
