/*
 * Exercises the advanced match auto-reply screen against the SignedIn rule's server, with the
 * looper paused so queued work runs only while the waits idle it. Replies are created through the
 * screen's view model, and createAndList then polls until the list adapter holds the expected
 * count. The tests check the remaining count label, a row's status, putting a reply in use,
 * deleting one, the add page's demand for a picture, and the server's refusal of a sixth reply.
 * Each test calls open first, because it sets the screen and viewModel fields that every helper
 * reads.
 */
package com.caltevio.mobile.room.autoreply;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.me.SignedIn;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalRemoteMedia;

/**
 * The advanced match's auto replies (AdvancedMatchAutoReplyActivity, its list fragment and view model) through the
 * backend stand-in: replies are created as the create screen's submit does, listed, put in use and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AutoReplyTest {
    /**
     * Supplies the signed-in account and the server whose base URL the created media points at.
     */
    @Rule
    public final SignedIn me = new SignedIn();

    private AdvancedMatchAutoReplyActivity screen;
    private AdvancedMatchAutoReplyViewModel viewModel;

    private RecyclerView open() {
        screen = SignedIn.open(AdvancedMatchAutoReplyActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AdvancedMatchAutoReplyActivity.class));
        // Gets the instance stored for this class in the screen's ViewModelStore, so changes made
        // here reach the same instance the screen holds when it obtained its view model the same
        // way.
        viewModel = new ViewModelProvider(screen).get(AdvancedMatchAutoReplyViewModel.class);
        return screen.findViewById(R.id.recycler_view);
    }

    /** Creates a reply with one uploaded picture, as the create screen's submit does. */
    private void create(String text) {
        // The media's remote address is on this test's own server, under /img/reply.png.
        viewModel.createDraft(new AdvancedMatchDraft(text,
                Collections.singletonList(new LocalRemoteMedia("", me.server.baseUrl() + "/img/reply.png", null)), null));
    }

    /** Creates a reply, then reloads the list as it does when it comes back to the front, until it holds n. */
    private void createAndList(RecyclerView list, String text, int n) throws InterruptedException {
        create(text);
        // A one-element array lets the lambda count its polls.
        int[] polls = {0};
        SignedIn.waitFor(() -> {
            // Reloads on poll 0 and then on every 25th poll (25, 50, …), so a create whose answer
            // lands after a load is still listed without requesting the list on every check.
            if (polls[0]++ % 25 == 0) {
                viewModel.loadList();
            }
            // Succeeds only when the count equals n exactly.
            return list.getAdapter().getItemCount() == n;
        });
    }

    private String remain() {
        return ((TextView) screen.findViewById(R.id.tv_remain_count)).getText().toString();
    }

    private static TextView row(RecyclerView list, int position, int id) {
        SignedIn.layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void repliesAreCreatedListedPutInUseAndDeleted() throws Exception {
        RecyclerView list = open();
        // Each create waits for its count before the next one, so the first reply stays at
        // position 0, as the later assertions expect.
        createAndList(list, "Hello, nice to meet you", 1);
        createAndList(list, "Let's talk", 2);
        // Two replies leave 3 of 5; the third test's five replies leave 0, and after the delete
        // below, 4 remain.
        assertEquals(screen.getString(R.string.remain_time_count, "3"), remain());
        assertEquals("Hello, nice to meet you", row(list, 0, R.id.tv_content).getText().toString());
        assertEquals(screen.getString(R.string.advanced_match_auto_reply_status_available),
                row(list, 0, R.id.tv_status).getText().toString());

        Drawn.assertShows(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_status_click));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_status_click).performClick();
        // The status changes only after the server answers, so this polls until row 0 reads in
        // use.
        SignedIn.waitFor(() -> screen.getString(R.string.advanced_match_auto_reply_status_in_use)
                .equals(row(list, 0, R.id.tv_status).getText().toString()));

        // Lays out again because the status change rebinds the rows.
        SignedIn.layOut(list);
        Drawn.assertShows(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        SignedIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(screen.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(screen.getString(R.string.remain_time_count, "4"), remain());
    }

    @Test
    public void addOpensTheCreatePageWhichAsksForAPictureFirst() throws Exception {
        open();
        // The add button's page opens inside this screen, since btn_submit is looked up on the
        // screen itself.
        screen.findViewById(R.id.btn_add_reply).performClick();
        SignedIn.waitFor(() -> screen.findViewById(R.id.btn_submit) != null);
        // Submitting with no picture chosen must show the media-required toast.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(screen.getString(R.string.advanced_match_auto_reply_media_required), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSixthReplyIsRefusedWithTheServersMessageAndAddIsDimmed() throws Exception {
        RecyclerView list = open();
        // Each of the five creates waits for its own count, so the list holds exactly five before
        // the sixth.
        for (int i = 1; i <= 5; i++) {
            createAndList(list, "Reply " + i, i);
        }
        create("Reply 6");
        // The sixth create adds no row, so the test waits for the toast instead.
        SignedIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("at most 5 auto replies", ShadowToast.getTextOfLatestToast());
        // Reloading proves the refused reply was not stored.
        viewModel.loadList();
        SignedIn.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(screen.getString(R.string.remain_time_count, "0"), remain());
        // A delta of 0 requires the alpha to be exactly 0.5.
        assertEquals(0.5f, screen.findViewById(R.id.btn_add_reply).getAlpha(), 0f);
    }
}
