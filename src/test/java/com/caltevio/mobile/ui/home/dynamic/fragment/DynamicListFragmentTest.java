package com.caltevio.mobile.ui.home.dynamic.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caltevio.mobile.R;
import com.caltevio.mobile.start.AppStart;
import com.caltevio.mobile.start.BackendFirst;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.me.SignedIn;
import com.pelridor.xchat_core.dynamic.DynamicItemInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The feed's square (DynamicListFragment), as the feed tab shows it: the server's posts, newest first, with their topics. */
@RunWith(RobolectricTestRunner.class)
public class DynamicListFragmentTest extends BackendFirst {
    @Rule
    public final TestRule account = signedIn("8613800000062");

    @Test
    public void theFeedTabsSquareShowsThePostsNewestFirst() throws Exception {
        JSONObject author = post("/acc/phone/login", "phone", "8613800000061", "smsCode", "123456");
        String ticket = post("/oauth/ticket", "access_token", author.getString("access_token"), "issue_type", "multi")
                .getJSONArray("tickets").getJSONObject(0).getString("ticket");
        String uid = author.getString("uid");
        post("/user/moment/push", "uid", uid, "ticket", ticket, "context", "first post", "layoutType", "0", "topicId", "1");
        post("/user/moment/push", "uid", uid, "ticket", ticket, "context", "second post", "layoutType", "0");

        MainActivity main = AppStart.mainScreen();
        main.get_binding().mainTabLayout.getBinding().tabItemFour.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DynamicFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) tab = (DynamicFragment) f;
        }
        tab.viewPager.setCurrentItem(1); // the feed's page, beside the messages
        shadowOf(Looper.getMainLooper()).idle();
        DynamicListFragment list = (DynamicListFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DynamicListFragment && f.requireArguments().getInt("DYNAMIC_TYPE") == 1).findFirst().get();
        SignedIn.waitFor(() -> list.adapter != null && list.adapter.getData().size() >= 2);

        List<String> shown = new ArrayList<>();
        for (Object post : list.adapter.getData()) shown.add(((DynamicItemInfo) post).getContext());
        assertEquals(List.of("second post", "first post"), shown);
        int first = list.adapter.getHeaderLayoutCount() + 1; // the first post's row
        list.recyclerView.scrollToPosition(first);
        SignedIn.layOut(list.recyclerView);
        TextView topic = list.recyclerView.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.tv_topic);
        assertEquals("Weekend plans", topic.getText().toString());
    }
}
