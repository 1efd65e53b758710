/*
 * Tests the topic screens with the backend rule. Each next screen is built from the Intent the
 * previous one recorded, because Robolectric records starts without running them. Topics are
 * listed and opened, published to, chosen from the select list with its result handed back by
 * receiveResult, and voted on. The topic helper reads a topic's state from the server as the
 * signed-in user. The vote tests use topic 2 and check its isSelect, lNumber and rNumber.
 */
package com.caltevio.mobile.ui.home.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.Backend;
import com.caltevio.mobile.ui.home.dynamic.fragment.DynamicTopicListFragment;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.Drawn;
import com.pelridor.xchat_core.dynamic.DynamicItemInfo;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.HomeFragmentAdapter;

/**
 * The feed's topics: the list of topics opens a topic with its posts (a post's avatar opens its author's page, a post
 * published from it joins its list), a topic is chosen while publishing (the list marks it when opened again), and a
 * vote topic takes one vote a user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicTopicsTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    /**
     * Fetches a topic's detail as the signed-in user; the tests read moments, isSelect, lNumber
     * and rNumber from it.
     */
    private JSONObject topic(String id) throws Exception {
        return backend.post("/user/moment/topic/detail", "uid", String.valueOf(backend.uid), "ticket", backend.ticket,
                "topicId", id, "type", "2");
    }

    @Test
    public void aTopicOfTheListOpensWithItsPosts() throws Exception {
        String[] author = backend.signIn("8613800000161");
        // One post goes under topic 1 and one has no topic, so topic 1's list must hold only the
        // first.
        backend.post("/user/moment/push", "uid", author[0], "ticket", author[1], "context", "picnic by the lake", "layoutType", "0", "topicId", "1");
        backend.post("/user/moment/push", "uid", author[0], "ticket", author[1], "context", "no topic here", "layoutType", "0");
        backend.signInAsMe("8613800000162");

        DynamicTopicListActivity list = Robolectric.buildActivity(DynamicTopicListActivity.class).setup().get();
        // The backend lists two topics; row 0 is topic 1, as the publish Intent's TOPIC_ID shows
        // later.
        Backend.waitFor(() -> list.adapter.getData().size() == 2);
        list.onItemClick(list.adapter, null, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(DynamicTopicDetailActivity.class.getName(), opened.getComponent().getClassName());

        // Built from the recorded Intent, the detail receives the extras the list put on it.
        DynamicTopicDetailActivity page = Robolectric.buildActivity(DynamicTopicDetailActivity.class, opened).setup().get();
        View screen = page.getWindow().getDecorView();
        Backend.waitFor(() -> page.vpHome.getAdapter() != null);
        // Item 0 of the pager's adapter is the first list of the topic's posts.
        DynamicTopicListFragment hot = (DynamicTopicListFragment) ((HomeFragmentAdapter) page.vpHome.getAdapter()).getItem(0);
        // Layout is redone on each poll so the list's rows exist as soon as its data arrives.
        Backend.waitFor(() -> {
            SignedIn.layOut(screen);
            return hot.adapter != null && hot.adapter.getData().size() == 1;
        });
        assertEquals("picnic by the lake", ((DynamicItemInfo) hot.adapter.getData().get(0)).getContext());
        hot.recyclerView.findViewHolderForAdapterPosition(hot.adapter.getHeaderLayoutCount()).itemView
                .findViewById(R.id.dov_view).performClick(); // the post's avatar opens its author's page
        // The author's uid reaches the profile screen as USER_ID.
        assertEquals(Long.parseLong(author[0]), shadowOf(page).getNextStartedActivity().getLongExtra("USER_ID", 0));

        Drawn.assertShows(page.ivPublish);
        page.ivPublish.performClick(); // a post of one's own goes under this topic
        Intent publish = shadowOf(page).getNextStartedActivity();
        assertEquals(DynamicPublishActivity.class.getName(), publish.getComponent().getClassName());
        // The publish Intent carries topic 1's id.
        assertEquals(1L, publish.getLongExtra("TOPIC_ID", 0));
        DynamicPublishActivity publishing = Robolectric.buildActivity(DynamicPublishActivity.class, publish).setup().get();
        publishing.etContent.setText("sandwiches too");
        Drawn.assertShows(publishing.findViewById(R.id.dt_publish));
        publishing.findViewById(R.id.dt_publish).performClick();
        Backend.waitFor(() -> hot.adapter.getData().size() == 2); // the topic's list, under the publishing screen, takes it
    }

    @Test
    public void theTopicChosenWhilePublishingHoldsThePost() throws Exception {
        backend.signInAsMe("8613800000163");
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class).setup().get();
        Drawn.assertShows(publish.findViewById(R.id.tv_topic));
        publish.findViewById(R.id.tv_topic).performClick();
        // The topic is chosen for a result, so the select list's Intent comes from the
        // started-for-result record.
        Intent choose = shadowOf(publish).getNextStartedActivityForResult().intent;
        DynamicTopicSelectListActivity select = Robolectric.buildActivity(DynamicTopicSelectListActivity.class, choose).setup().get();
        Backend.waitFor(() -> select.adapter.getData().size() == 2);
        // Position 1 is the second topic; the post is looked for under topic 2 at the end.
        select.onItemClick(select.adapter, null, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Robolectric does not deliver the result on its own, so the select list's result code and
        // Intent are handed to the publish screen here.
        shadowOf(publish).receiveResult(choose, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        publish.findViewById(R.id.tv_topic).performClick(); // the list again marks the topic chosen
        DynamicTopicSelectListActivity again = Robolectric.buildActivity(DynamicTopicSelectListActivity.class,
                shadowOf(publish).getNextStartedActivityForResult().intent).setup().get();
        Backend.waitFor(() -> again.adapter.getData().size() == 2);
        RecyclerView topics = again.findViewById(R.id.rv_base_list);
        SignedIn.layOut(topics);
        // The second data row, counted after the headers, is marked selected.
        assertTrue(topics.findViewHolderForAdapterPosition(again.adapter.getHeaderLayoutCount() + 1).itemView
                .findViewById(R.id.tv_topic).isSelected());

        publish.etContent.setText("tea, always");
        Drawn.assertShows(publish.findViewById(R.id.dt_publish));
        publish.findViewById(R.id.dt_publish).performClick();
        Backend.waitFor(publish::isFinishing);
        // Topic 2's first moment is this post, so the chosen topic went with it.
        assertEquals("tea, always", topic("2").getJSONArray("moments").getJSONObject(0).getString("context"));
    }

    @Test
    public void aVoteTopicTakesOneVoteAUser() throws Exception {
        backend.signInAsMe("8613800000164");
        DynamicTopicDetailActivity page = Robolectric.buildActivity(DynamicTopicDetailActivity.class,
                new Intent().putExtra("TOPIC_ID", 2L).putExtra("TOPIC_TITLE", "Tea or coffee")).setup().get();
        Backend.waitFor(() -> page.vpHome.getAdapter() != null);

        page.getMvpPresenter().voteTopic(1, "Tea", 2L); // what the header's left button runs
        // A dialog fragment tagged with the activity's name appears once the vote is taken.
        Backend.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("DynamicTopicDetailActivity") != null);
        // After this user's first vote, isSelect is 1 and the left count is 1.
        assertEquals(1, topic("2").getInt("isSelect"));
        assertEquals(1, topic("2").getInt("lNumber"));

        // A second vote by the same user, for the other side, is refused with a toast.
        page.getMvpPresenter().voteTopic(2, "Coffee", 2L);
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("you have voted on this topic", ShadowToast.getTextOfLatestToast());
        // The right count stays 0 and the first vote's dialog is still there.
        assertEquals(0, topic("2").getInt("rNumber"));
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("DynamicTopicDetailActivity"));
    }

    @Test
    public void theLeftButtonVotesAndTheReasonIsWrittenUnderTheTopic() throws Exception {
        backend.signInAsMe("8613800000165");
        DynamicTopicDetailActivity page = Robolectric.buildActivity(DynamicTopicDetailActivity.class,
                new Intent().putExtra("TOPIC_ID", 2L).putExtra("TOPIC_TITLE", "Tea or coffee")).setup().get();
        Backend.waitFor(() -> page.vpHome.getAdapter() != null);
        // Laid out so the header's left vote view is drawn and can be clicked as a user would.
        SignedIn.layOut(page.getWindow().getDecorView());
        View left = page.findViewById(R.id.vbv_left_view);
        Drawn.assertShows(left);
        left.performClick();
        Backend.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("DynamicTopicDetailActivity") != null);
        assertEquals(1, topic("2").getInt("lNumber"));

        DialogFragment voted = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DynamicTopicDetailActivity");
        // The dialog's view is created after its commit, and requireView would throw before it
        // exists.
        Backend.waitFor(() -> voted.getView() != null);
        voted.requireView().findViewById(R.id.dt_confirm).performClick(); // write the reason
        Intent publish = shadowOf(page).getNextStartedActivity();
        assertEquals(DynamicPublishActivity.class.getName(), publish.getComponent().getClassName());
        // Writing the reason opens the publish screen for topic 2.
        assertEquals(2L, publish.getLongExtra("TOPIC_ID", 0));
    }
}
