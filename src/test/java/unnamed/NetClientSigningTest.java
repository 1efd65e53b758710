/*
 * Sends requests through the OkHttpClient that NetClient builds for its Retrofit instance and
 * checks the request that actually reaches a local BackendServer. One network interceptor is added
 * at the end to record each request as it goes on the wire. setUp builds NetClient with one extra
 * parameter, os=android, so the tests can see it merged into what is sent. Because the recorder is
 * a network interceptor appended last, it sees each request after the client's application
 * interceptors and any earlier network interceptors have rewritten it. Each test then reads
 * wire.get(0).
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.qualerix.jni.JniUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/**
 * A request through NetClient goes out packed into "ed" and signed ("t", "sn") by
 * SigningInterceptor, the backend stand-in accepts the signature, and its packed answer comes back
 * unpacked; a host that can't be resolved gives the synthetic 505.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetClientSigningTest {
    private BackendServer server;
    /**
     * Holds requests in the order they reached the network. JUnit makes a new instance for each
     * test, so index 0 is that test's first request.
     */
    private final List<Request> wire = new ArrayList<>();
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext());
        server = BackendServer.start(0);
        NestedMap extra = new NestedMap();
        extra.extraParams.put("os", "android");
        NetClient netClient = new NetClient(server.baseUrl() + "/", extra, null, null);
        // newBuilder keeps the interceptors and settings of NetClient's client and only adds the
        // recorder at the end.
        client = ((OkHttpClient) netClient.getRetrofit().callFactory()).newBuilder()
                .addNetworkInterceptor(chain -> {
                    wire.add(chain.request());
                    return chain.proceed(chain.request());
                }).build();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JSONObject answer(Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            // The body is read inside try-with-resources, so the response is closed even when the
            // JSON parse fails.
            return new JSONObject(response.body().string());
        }
    }

    @Test
    public void getIsPackedSignedAndAnswerUnpacked() throws Exception {
        JSONObject result = answer(new Request.Builder().url(server.baseUrl() + "/home/room/tag/list?page=1&name=a%20b").build());
        assertEquals(200, result.getInt("code"));
        Request sent = wire.get(0);
        // The query is reduced to a single parameter, ed.
        assertEquals(1, sent.url().querySize());
        String plain = JniUtils.a(null, sent.url().queryParameter("ed"));
        // The expected text holds the original pairs in order, with the space re-encoded as +, and
        // the os=android extra appended last.
        assertEquals("page=1&name=a+b&os=android", plain);
        assertNotNull(sent.header("t"));
        // sn is checked only for a length of 7 characters, and t only for being present.
        assertEquals(7, sent.header("sn").length());
    }

    @Test
    public void formIsPackedIntoOneFieldAndSentAsPost() throws Exception {
        FormBody form = new FormBody.Builder().add("tagId", "3").build();
        // The form is sent with PUT, yet the wire shows POST, so the method is changed along with
        // the body.
        JSONObject result = answer(new Request.Builder().url(server.baseUrl() + "/home/room/tag/list").put(form).build());
        assertEquals(200, result.getInt("code"));
        Request sent = wire.get(0);
        assertEquals("POST", sent.method());
        FormBody body = (FormBody) sent.body();
        // The body is rebuilt as one field named ed; its expected content is tagId=3 followed by
        // the extra.
        assertEquals(1, body.size());
        assertEquals("ed", body.name(0));
        assertEquals("tagId=3&os=android", JniUtils.a(null, body.value(0)));
    }

    @Test
    public void clientInitKeepsItsClearUrl() throws Exception {
        // client/init keeps its query as given: channel stays readable and no ed parameter is
        // added.
        answer(new Request.Builder().url(server.baseUrl() + "/client/init?channel=x").build());
        assertEquals("x", wire.get(0).url().queryParameter("channel"));
        assertTrue(wire.get(0).url().queryParameter("ed") == null);
    }

    @Test
    public void unknownHostGives505() throws Exception {
        // The DNS lookup always throws UnknownHostException, so no connection is made.
        OkHttpClient noDns = client.newBuilder().dns(host -> {
            throw new UnknownHostException(host);
        }).build();
        try (Response response = noDns.newCall(new Request.Builder().url("http://nowhere.invalid/user/v7/get?uid=1").build()).execute()) {
            // The lookup failure comes back as a response with code 505 and an empty body, not as
            // an exception from execute().
            assertEquals(505, response.code());
            assertEquals("", response.body().string());
        }
    }
}
