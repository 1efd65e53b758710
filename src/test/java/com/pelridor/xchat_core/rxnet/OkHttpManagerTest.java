package com.pelridor.xchat_core.rxnet;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** A form request of the core goes out with its params and its answer comes back unpacked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OkHttpManagerTest {
    private HttpServer server;
    private final List<String> queries = new ArrayList<>();

    private String serve(String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/user/get";
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private List<String> get(String url) throws Exception {
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext());
        Map<String, String> params = new HashMap<>();
        params.put("queryUid", "7");
        List<String> got = new ArrayList<>();
        OkHttpManager.getInstance().getRequest(url, params, new HttpRequestCallBack<Map<String, Object>>() {
            @Override public void onSuccess(String message, Map<String, Object> response) { got.add(message + " " + response.get("nick")); }
            @Override public void onFailure(int code, String msg) { got.add(code + " " + msg); }
            @Override public void onFinish() { got.add("finish"); }
        });
        for (int i = 0; i < 200 && got.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return got;
    }

    @Test
    public void answerIsUnpackedIntoTheCallback() throws Exception {
        String url = serve("{\"code\":200,\"message\":\"ok\",\"data\":{\"nick\":\"Ana\"}}");
        assertEquals(List.of("ok Ana", "finish"), get(url));
        assertEquals("queryUid=7", queries.get(0));
    }

    @Test
    public void failedAnswerGivesItsCodeAndMessage() throws Exception {
        String url = serve("{\"errno\":1401,\"errmsg\":\"ticket expired\"}");
        assertEquals(List.of("1401 ticket expired", "finish"), get(url));
    }
}
