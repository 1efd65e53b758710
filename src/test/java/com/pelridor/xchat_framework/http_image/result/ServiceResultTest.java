/*
 * Parses backend JSON into ServiceResult with Gson, checks that code and message are read under
 * either field name, and which codes count as success. ServiceResult.error turns an exception into
 * a failed result with a negative local code and a message; the test sets BasicConfig's app
 * context before calling it.
 */
package com.pelridor.xchat_framework.http_image.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.Map;

import org.apache.http.HttpException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The answer envelope of the backend: code/errno, message/errmsg, data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceResultTest {
    /**
     * Gives Gson the parameterized type ServiceResult<Map>, so data is read as a Map and getData
     * can be looked up by key.
     */
    private static final Type TYPE = TypeToken.getParameterized(ServiceResult.class, Map.class).getType();

    private static ServiceResult<Map<String, Object>> parse(String json) {
        return new Gson().fromJson(json, TYPE);
    }

    @Test
    public void parsesAnAnswerUnderEitherName() {
        ServiceResult<Map<String, Object>> ok = parse("{\"code\":200,\"message\":\"ok\",\"data\":{\"nick\":\"Ana\"}}");
        assertTrue(ok.isSuccess());
        assertEquals("ok", ok.getMessage());
        assertEquals("Ana", ok.getData().get("nick"));

        // errno and errmsg fill the same getCode and getMessage that code and message fill.
        ServiceResult<Map<String, Object>> failed = parse("{\"errno\":1401,\"errmsg\":\"ticket expired\"}");
        assertFalse(failed.isSuccess());
        assertEquals(1401, failed.getCode());
        assertEquals("ticket expired", failed.getMessage());

        // Both 200 and 0 count as success.
        assertTrue(parse("{\"code\":0}").isSuccess());
        // No code at all counts as a failure.
        assertFalse(parse("{\"data\":{}}").isSuccess());
    }

    @Test
    public void errorMapsTheExceptionToALocalCode() {
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext());
        // UnknownHostException maps to -101 with the network message and HttpException to -100
        // with "Server error"; the IllegalStateException here gets -99 and is not a success.
        ServiceResult<Object> host = ServiceResult.error(new UnknownHostException("x"));
        assertEquals(-101, host.getCode());
        assertEquals("Network error, please check your connection", host.getMessage());
        assertEquals(-100, ServiceResult.error(new HttpException("x")).getCode());
        assertEquals("Server error", ServiceResult.error(new HttpException("x")).getMessage());
        assertEquals(-99, ServiceResult.error(new IllegalStateException()).getCode());
        assertFalse(ServiceResult.error(new IllegalStateException()).isSuccess());
    }
}
