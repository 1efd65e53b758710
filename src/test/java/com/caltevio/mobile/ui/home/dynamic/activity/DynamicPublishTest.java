/*
 * Tests the publish screen with the backend rule. The activity is built and set up through
 * Robolectric, text is typed into its field and the publish view is clicked, and then myPosts
 * reads the user's posts back from the server. Picture tests first idle the main looper for a
 * second, click the add cell, pick a file with SignedIn.pick and wait for the latest dialog to
 * close before going on. They then check the uploaded address and bytes, the layout type of a wide
 * picture, or that removing a picked picture empties the selection.
 */
package com.caltevio.mobile.ui.home.dynamic.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.Backend;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.Drawn;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Publishing a post (DynamicPublishActivity): what is typed goes to the server as the user's post and the
 * screen closes; an empty text publishes nothing. A picture picked is uploaded (to the backend stand-in's upload
 * service) and goes with the post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicPublishTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    /**
     * Lists the signed-in user's own posts, with backend.uid as both uid and queryUid.
     */
    private JSONArray myPosts() throws Exception {
        return backend.postForList("/user/moment/list", "uid", String.valueOf(backend.uid), "ticket", backend.ticket,
                "type", "2", "queryUid", String.valueOf(backend.uid));
    }

    @Test
    public void theTypedTextBecomesMyPost() throws Exception {
        backend.signInAsMe("8613800000141");
        DynamicPublishActivity page = Robolectric.buildActivity(DynamicPublishActivity.class).setup().get();

        // Text of blanks only: the click must publish nothing, so the list stays empty and the
        // same page is reused below.
        page.etContent.setText("   ");
        Drawn.assertShows(page.findViewById(R.id.dt_publish));
        page.findViewById(R.id.dt_publish).performClick();
        assertEquals(0, myPosts().length());

        page.etContent.setText("first light over the bay");
        page.findViewById(R.id.dt_publish).performClick();
        // Finishing shows the publish answer was handled; only then is the server listed.
        Backend.waitFor(page::isFinishing);
        JSONArray posts = myPosts();
        assertEquals(1, posts.length());
        assertEquals("first light over the bay", posts.getJSONObject(0).getString("context"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPicturePickedGoesWithThePost() throws Exception {
        backend.signInAsMe("8613800000141");
        DynamicPublishActivity page = Robolectric.buildActivity(DynamicPublishActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past PictureSelector's double-tap guard
        // The recycler must be laid out for its first child, the add cell, to exist.
        SignedIn.layOut(page.binding.recycler);
        page.binding.recycler.getChildAt(0).performClick(); // the add cell: the album
        File file = SignedIn.pick(page, "bay.png"); // the picture the user picks in the album
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the upload's wait

        page.etContent.setText("the bay at dawn");
        Drawn.assertShows(page.findViewById(R.id.dt_publish));
        page.findViewById(R.id.dt_publish).performClick();
        Backend.waitFor(page::isFinishing);
        JSONObject post = myPosts().getJSONObject(0);
        assertEquals("the bay at dawn", post.getString("context"));
        String address = post.getJSONArray("picList").getJSONObject(0).getString("url");
        // The url starts with the backend's own address and /img/upload_, so the picture went
        // through the backend's upload.
        assertTrue(address, address.startsWith(backend.server.baseUrl() + "/img/upload_"));
        // The served bytes equal the picked file's bytes, so the picture arrived unchanged.
        try (InputStream served = new URL(address).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), served.readAllBytes());
        }
    }

    @Test
    public void aWidePictureAloneIsPostedWide() throws Exception {
        backend.signInAsMe("8613800000141");
        DynamicPublishActivity page = Robolectric.buildActivity(DynamicPublishActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past PictureSelector's double-tap guard
        SignedIn.layOut(page.binding.recycler);
        page.binding.recycler.getChildAt(0).performClick(); // the add cell: the album
        SignedIn.pick(page, "shore.png", 16, 8);
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        page.etContent.setText("the whole shore");
        page.findViewById(R.id.dt_publish).performClick();
        Backend.waitFor(page::isFinishing);
        // The test expects a post whose only picture is the wide one to be stored with layoutType
        // "2".
        assertEquals("2", myPosts().getJSONObject(0).getString("layoutType"));
    }

    @Test
    public void aPictureRemovedLeavesTheSelection() throws Exception {
        backend.signInAsMe("8613800000141");
        DynamicPublishActivity page = Robolectric.buildActivity(DynamicPublishActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past PictureSelector's double-tap guard
        SignedIn.layOut(page.binding.recycler);
        page.binding.recycler.getChildAt(0).performClick(); // the add cell: the album
        SignedIn.pick(page, "bay.png"); // picked as the album hands it: no compressed copy
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Laid out again after the pick, so that the first cell holds the picture with its delete
        // button.
        SignedIn.layOut(page.binding.recycler);
        page.binding.recycler.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // Removing the only picture leaves the adapter's data empty.
        assertEquals(0, page.adapter.data.size());
    }
}
