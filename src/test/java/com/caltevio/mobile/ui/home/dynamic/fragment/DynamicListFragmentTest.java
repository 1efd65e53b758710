package com.caltevio.mobile.ui.home.dynamic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.caltevio.mobile.ui.home.Backend;
import com.pelridor.xchat_core.dynamic.DynamicItemInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The feed's square (DynamicListFragment) shows the server's posts, newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicListFragmentTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    @Test
    public void theSquareShowsThePostsNewestFirst() throws Exception {
        String[] author = backend.signIn("8613800000061");
        backend.post("/user/moment/push", "uid", author[0], "ticket", author[1], "context", "first post", "layoutType", "0");
        backend.post("/user/moment/push", "uid", author[0], "ticket", author[1], "context", "second post", "layoutType", "0");
        backend.signInAsMe("8613800000062");

        DynamicListFragment list = Backend.shown(new DynamicListFragment());
        Backend.waitFor(() -> list.adapter != null && list.adapter.getData().size() >= 2);

        List<String> shown = new ArrayList<>();
        for (Object post : list.adapter.getData()) shown.add(((DynamicItemInfo) post).getContext());
        assertEquals(List.of("second post", "first post"), shown);
        assertNotNull(list.recyclerView.findViewHolderForAdapterPosition(0));
    }
}
