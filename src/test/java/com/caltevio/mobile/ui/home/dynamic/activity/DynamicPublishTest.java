package com.caltevio.mobile.ui.home.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.Backend;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Publishing a post (DynamicPublishActivity): what is typed goes to the server as the user's post and the
 * screen closes; an empty text publishes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicPublishTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    private JSONArray myPosts() throws Exception {
        return backend.postForList("/user/moment/list", "uid", String.valueOf(backend.uid), "ticket", backend.ticket,
                "type", "2", "queryUid", String.valueOf(backend.uid));
    }

    @Test
    public void theTypedTextBecomesMyPost() throws Exception {
        backend.signInAsMe("8613800000141");
        DynamicPublishActivity page = Robolectric.buildActivity(DynamicPublishActivity.class).setup().get();

        page.etContent.setText("   ");
        page.findViewById(R.id.dt_publish).performClick();
        assertEquals(0, myPosts().length());

        page.etContent.setText("first light over the bay");
        page.findViewById(R.id.dt_publish).performClick();
        Backend.waitFor(page::isFinishing);
        JSONArray posts = myPosts();
        assertEquals(1, posts.length());
        assertEquals("first light over the bay", posts.getJSONObject(0).getString("context"));
        assertTrue(page.isFinishing());
    }
}
