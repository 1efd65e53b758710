package com.pelridor.xchat_core.constant;

import static org.junit.Assert.assertEquals;

import com.pelridor.xchat_core.UriProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The server environment comes from settings, so a run can point the app at a local server. */
public class EnvTest {
    @Before
    @After
    public void clearSettings() { // none: a test class's server setting stays for the next ones
        System.clearProperty(Env.PROPERTY_ENV);
        System.clearProperty(Env.PROPERTY_SERVER);
        UriProvider.initWebReleaseUri();
    }

    @Test
    public void settingsChooseTheHosts() {
        Env.instance().init();
        assertEquals("https://api.service.example/client/init", UriProvider.getInit());

        System.setProperty(Env.PROPERTY_ENV, "Test");
        Env.instance().init();
        assertEquals("https://beta.test-env.example/client/init", UriProvider.getInit());

        System.setProperty(Env.PROPERTY_SERVER, "http://127.0.0.1:8080/");
        Env.instance().init();
        assertEquals("http://127.0.0.1:8080/client/init", UriProvider.getInit());
        assertEquals("http://127.0.0.1:8080", UriProvider.JAVA_WEB_H5_URL);
    }
}
