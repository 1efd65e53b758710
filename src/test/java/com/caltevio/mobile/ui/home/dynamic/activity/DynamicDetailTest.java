package com.caltevio.mobile.ui.home.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.Backend;
import com.pelridor.xchat_core.dynamic.PlayerInfo;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A post's detail (DynamicDetailActivity): the post and its comments from the server; a comment typed and
 * sent reaches the server and shows in the list; the like button likes the post on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicDetailTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    private static boolean hasComment(DynamicDetailActivity page, String text) {
        for (Object row : page.adapter.getData()) {
            if (text.equals(((PlayerInfo) row).getContext())) return true;
        }
        return false;
    }

    @Test
    public void aCommentAndALikeAreSentAndShown() throws Exception {
        String[] author = backend.signIn("8613800000081");
        long momentId = backend.post("/user/moment/push", "uid", author[0], "ticket", author[1],
                "context", "a walk by the sea", "layoutType", "0").getLong("id");
        backend.signInAsMe("8613800000082");

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DynamicDetailActivity.class)
                .putExtra("commentId", momentId).putExtra("commentUid", Long.parseLong(author[0]));
        DynamicDetailActivity page = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> page.adapter.getDynamicInfo() != null);
        assertEquals("a walk by the sea", page.adapter.getDynamicInfo().getContext());

        page.get_binding().etContent.setText("lovely light");
        page.get_binding().btnPublishComment.performClick();
        Backend.waitFor(() -> hasComment(page, "lovely light"));

        RecyclerView list = page.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_like).performClick();
        Backend.waitFor(() -> {
            try {
                return backend.post("/user/moment/info", "uid", String.valueOf(backend.uid), "ticket", backend.ticket,
                        "momentId", String.valueOf(momentId)).getJSONObject("dynamicInfo").getBoolean("isLike");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        JSONObject post = backend.post("/user/moment/info", "uid", author[0], "ticket", author[1],
                "momentId", String.valueOf(momentId)).getJSONObject("dynamicInfo");
        assertEquals(1, post.getInt("likeNum"));
        assertEquals(1, post.getInt("playerNum"));
        assertTrue(page.adapter.getDynamicInfo().isLike());
    }
}
