/*
 * Drives the feed's message page against the backend. Each test posts a moment as my account and
 * has a second account comment on it, and in the first test also like it. The test then builds
 * FindVoiceMessageActivity and polls its adapter until the server's messages have loaded. The
 * first test checks each message's content and the like row's text, empties the list through the
 * presenter, and confirms the server lists nothing more. The second test taps the single row and
 * follows the started intent into DynamicDetailActivity until its post loads.
 */
package com.caltevio.mobile.ui.home.dynamic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.Backend;
import com.caltevio.mobile.ui.me.SignedIn;
import com.pelridor.xchat_core.dynamic.FindVoiceMessageBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The feed's messages (FindVoiceMessageActivity): a friend's comment and like on my post show, each as what it is;
 * once emptied, the server lists them no more; a message tapped opens its post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedMessagesTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    @Test
    public void commentsAndLikesOnMyPostShowUntilEmptied() throws Exception {
        // Each sign-in returns the uid at index 0 and the ticket at index 1, as every request
        // below passes them.
        String[] me = backend.signInAsMe("8613800000150");
        // The id in the push response is the moment that the comment and the like refer to.
        long momentId = backend.post("/user/moment/push", "uid", me[0], "ticket", me[1], "context", "harbour", "layoutType", "0").getLong("id");
        // A second account, so that the messages are another user's actions on my post.
        String[] friend = backend.signIn("8613800000151");
        backend.post("/user/moment/player/push", "uid", friend[0], "ticket", friend[1], "momentId", String.valueOf(momentId), "context", "nice boats");
        backend.post("/user/moment/like", "uid", friend[0], "ticket", friend[1], "momentId", String.valueOf(momentId));

        FindVoiceMessageActivity page = Robolectric.buildActivity(FindVoiceMessageActivity.class).setup().get();
        // The page loads asynchronously, so the test polls until both messages, the comment and
        // the like, are in the adapter.
        Backend.waitFor(() -> page.adapter.getData().size() == 2);
        // The test expects the comment first and the like second, the order in which they were
        // made.
        FindVoiceMessageBean comment = (FindVoiceMessageBean) page.adapter.getData().get(0);
        FindVoiceMessageBean like = (FindVoiceMessageBean) page.adapter.getData().get(1);
        assertEquals("nice boats", comment.getContext());
        // The comment carries the text of the post it is on.
        assertEquals("harbour", comment.getMomentInfo());
        assertTrue(like.isLike());
        // The RecyclerView must be laid out first, or findViewHolderForAdapterPosition returns
        // null.
        SignedIn.layOut(page.recyclerView);
        TextView likeRow = page.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title_text_view);
        Backend.waitFor(() -> likeRow.getText().length() > 0); // the row's text is parsed off the main thread
        // The like has no text of its own; its row shows a fixed string resource.
        assertEquals(page.getString(R.string.message_moment_tips), likeRow.getText().toString());

        page.getMvpPresenter().loadEmptyVoiceMessageList(); // what the clear button's confirmation runs
        Backend.waitFor(() -> page.adapter.getData().isEmpty());
        // The list is checked at the server as well as in the adapter, so a cleared screen alone
        // would not pass.
        assertEquals(0, backend.postForList("/user/moment/listMsg", "uid", me[0], "ticket", me[1]).length());
    }

    /** A message tapped opens the post it is about, loaded. */
    @Test
    public void aMessageTappedOpensItsPost() throws Exception {
        String[] me = backend.signInAsMe("8613800000152");
        long momentId = backend.post("/user/moment/push", "uid", me[0], "ticket", me[1], "context", "lighthouse", "layoutType", "0").getLong("id");
        String[] friend = backend.signIn("8613800000153");
        backend.post("/user/moment/player/push", "uid", friend[0], "ticket", friend[1], "momentId", String.valueOf(momentId), "context", "tall");

        FindVoiceMessageActivity page = Robolectric.buildActivity(FindVoiceMessageActivity.class).setup().get();
        // One message only: the friend's comment.
        Backend.waitFor(() -> page.adapter.getData().size() == 1);
        SignedIn.layOut(page.recyclerView);
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The activity may be started after asynchronous work, so peekNextStartedActivity is
        // polled without consuming the intent, which the next line then takes.
        Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        DynamicDetailActivity post = SignedIn.open(DynamicDetailActivity.class, shadowOf(page).getNextStartedActivity());
        // The detail page loads its post asynchronously, so the test waits for it before reading
        // the text.
        Backend.waitFor(() -> post.adapter.getDynamicInfo() != null);
        assertEquals("lighthouse", post.adapter.getDynamicInfo().getContext());
    }
}
