package com.caltevio.mobile.start;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.backend.BackendServer;
import unnamed.NestedMap;
import unnamed.NetClient;

/**
 * The backend stand-in of a test class whose tests start the app's own screens: up before the class's application is
 * created (its start reads the server setting), stopped after the last test, the setting taken back.
 */
public abstract class BackendFirst {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("xchat.server");
        System.clearProperty("xchat.im");
        System.clearProperty("xchat.upload");
    }

    /** A request of the test's own to the stand-in, packed as the app packs it: the answer's data. */
    protected static JSONObject post(String path, String... kv) throws Exception {
        return answer(path, kv).optJSONObject("data");
    }

    /** As post, for an answer whose data is a list. */
    protected static JSONArray postForList(String path, String... kv) throws Exception {
        return answer(path, kv).optJSONArray("data");
    }

    private static JSONObject answer(String path, String... kv) throws Exception {
        OkHttpClient client = (OkHttpClient) new NetClient(server.baseUrl() + "/", new NestedMap(), null, null).getRetrofit().callFactory();
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (Response response = client.newCall(new Request.Builder().url(server.baseUrl() + path).post(form.build()).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** The phone's account signed in through the auth core for each test ({@link AppStart#signIn}), and out after it. */
    protected static TestRule signedIn(String phone) {
        return new ExternalResource() {
            private NetClient previous;

            @Override
            protected void before() throws Throwable {
                previous = AppStart.signIn(server, phone);
            }

            @Override
            protected void after() {
                try {
                    AppStart.signOut(previous);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }
}
