package com.caltevio.mobile.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.startup.AppInitializer;
import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.caltevio.mobile.download.CaltevioDownloadInitializer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the manifest wires up at the start: the app's Glide module and its androidx.startup initializer. */
@RunWith(RobolectricTestRunner.class)
public class ManifestSetupTest {

    @Before
    @After
    public void freshGlide() {
        Glide.tearDown();
    }

    /** Glide finds GlideModule only through the manifest: image URLs then load through the app's OkHttp client. */
    @Test
    public void imageUrlsLoadThroughTheAppsOkHttpClient() {
        List<ModelLoader<GlideUrl, ?>> loaders = Glide.get(ApplicationProvider.getApplicationContext())
                .getRegistry().getModelLoaders(new GlideUrl("http://127.0.0.1/img/a.png"));
        assertEquals(OkHttpUrlLoader.class, loaders.get(0).getClass());
    }

    /** androidx.startup's provider, once created at the start, runs the download manager's initializer. */
    @Test
    public void theDownloadInitializerRunsAtTheStart() throws Exception {
        AppStart.installProviders();
        assertTrue(AppInitializer.getInstance(ApplicationProvider.getApplicationContext())
                .isEagerlyInitialized(CaltevioDownloadInitializer.class));
    }
}
