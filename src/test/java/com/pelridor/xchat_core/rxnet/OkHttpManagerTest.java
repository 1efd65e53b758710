/*
 * Sends form posts through OkHttpManager to a BackendServer created for each test instance and
 * stopped after each test. post records one string per callback, the chosen field on success, code
 * and message on failure, then finish, and pumps the paused main looper until something is
 * recorded, since callbacks run only when idle() is called. smsLogin builds the phone login form;
 * the two tests cover the right and the wrong code.
 */
package com.pelridor.xchat_core.rxnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_framework.util.config.BasicConfig;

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

import stubs.backend.BackendServer;

/**
 * A form request of the core goes out packed and signed (SigningInterceptor), the backend
 * stand-in takes it, and its packed answer comes back unpacked into the ServiceResult callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OkHttpManagerTest {
    private final BackendServer server = start();

    /**
     * Wraps the checked exception of BackendServer.start so it can initialise a field; a start
     * failure then surfaces as IllegalStateException when the test instance is created.
     */
    private static BackendServer start() {
        try {
            return BackendServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Posts the params to the path and waits for the callback on the main thread. */
    public static List<String> post(String url, Map<String, String> params, String field) throws Exception {
        // post is public and static, so it sets the app context itself instead of relying on a
        // setup method.
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext());
        List<String> got = new ArrayList<>();
        OkHttpManager.getInstance().doPostRequest(url, params, new HttpRequestCallBack<Map<String, Object>>() {
            // A null response is recorded as "null" rather than failing on get.
            @Override public void onSuccess(String message, Map<String, Object> response) { got.add(String.valueOf(response == null ? null : response.get(field))); }
            @Override public void onFailure(int code, String msg) { got.add(code + " " + msg); }
            @Override public void onFinish() { got.add("finish"); }
        });
        // Up to 300 rounds of 20 ms, about six seconds. The loop stops at the first entry, so the
        // two-entry checks rely on the result and onFinish being run in the same idle() pass.
        for (int i = 0; i < 300 && got.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return got;
    }

    private List<String> smsLogin(String code) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "86-13800000001");
        params.put("smsCode", code);
        return post(server.baseUrl() + "/acc/phone/login", params, "access_token");
    }

    @Test
    public void signedRequestIsTakenAndItsAnswerUnpacked() throws Exception {
        List<String> got = smsLogin("123456");
        assertEquals(got.toString(), 2, got.size());
        // A token longer than six characters with no space rules out a "code message" failure line
        // landing at index 0.
        assertTrue(got.get(0), got.get(0).length() > 6 && !got.get(0).contains(" "));
        assertEquals("finish", got.get(1));
    }

    @Test
    public void failedAnswerGivesItsCodeAndMessage() throws Exception {
        // With the wrong code, onFailure gets the server's code and message, then onFinish runs;
        // onSuccess is not called.
        assertEquals(List.of("1402 wrong verification code", "finish"), smsLogin("000000"));
    }
}
