package com.caltevio.mobile.start;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Glide finds the app's module (GlideModule) through the manifest: image URLs load through the app's OkHttp client. */
@RunWith(RobolectricTestRunner.class)
public class GlideSetupTest {

    @Before
    @After
    public void freshGlide() {
        Glide.tearDown();
    }

    @Test
    public void imageUrlsLoadThroughTheAppsOkHttpClient() {
        List<ModelLoader<GlideUrl, ?>> loaders = Glide.get(ApplicationProvider.getApplicationContext())
                .getRegistry().getModelLoaders(new GlideUrl("http://127.0.0.1/img/a.png"));
        assertEquals(OkHttpUrlLoader.class, loaders.get(0).getClass());
    }
}
