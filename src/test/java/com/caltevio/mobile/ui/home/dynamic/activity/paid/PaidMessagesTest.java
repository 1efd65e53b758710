/*
 * Tests the paid-message history and auto-reply screens. Each test seeds the server through
 * backend posts, then reaches its screen the way a user would: fromThePrompt shows
 * SendPaidMsgDialog in a host activity, clicks one of its entries and returns the started intent,
 * from which the screen is built. The history test records a picture and a resend of it, plus one
 * unlock, and expects a single entry that counts two recipients and one unlock. It then deletes
 * everything and checks the server's send-history is empty. The auto-reply tests check the default
 * and chosen selection, deletion of a checked entry, and a row's comment text.
 */
package com.caltevio.mobile.ui.home.dynamic.activity.paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.home.Backend;
import com.caltevio.mobile.ui.home.dynamic.adapter.PaidMessageHistoryAdapter;
import com.pelridor.xchat_core.dynamic.PaidMsgHistoryInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import unnamed.DialogSendPaidMsgBinding;
import unnamed.SendPaidMsgDialog;

/**
 * The paid messages' own screens, opened from the feed's paid-message prompt: the history of the paid messages sent
 * (a message and its resends as one entry, with how many it went to and how many unlocked it), and the auto-reply
 * paid messages (the one sent is chosen; checked entries are deleted).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaidMessagesTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    /** The prompt's entry (history or the red point's auto-reply setup) opens its screen. */
    private Intent fromThePrompt(boolean history) {
        // The prompt is shown in this host, and the activity its entry starts is read from the
        // host at the end.
        AppCompatActivity host = Backend.host();
        SendPaidMsgDialog prompt = new SendPaidMsgDialog(host, true, null, null, null);
        prompt.show();
        // Idling the main looper lets the popup finish showing, so its view exists before it is
        // bound.
        shadowOf(Looper.getMainLooper()).idle();
        DialogSendPaidMsgBinding binding = DialogSendPaidMsgBinding.bind(prompt.popupImplView);
        // true picks the history entry; false picks the red point, which leads to the auto-reply
        // setup.
        View entry = history ? binding.sendHistory : binding.redPoint;
        Drawn.assertShows(entry);
        entry.performClick();
        // Runs the click's work so that the start request is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent; it returns null if the click started
        // nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void theHistoryCountsSendsAndUnlocksAndDeletes() throws Exception {
        String[] first = backend.signIn("8613800000171");
        String[] second = backend.signIn("8613800000172");
        String[] me = backend.signInAsMe("8613800000173");
        // as the chat saves each paid picture sent (PersonalChatModel.savePaidMessageInfo); the second is a resend
        backend.post("/payPic/addPayPic", "uid", me[0], "ticket", me[1], "msgType", "1", "msgId", "m-1", "formUid", me[0],
                "toUid", first[0], "giftId", "2", "resourceUrl", "https://cdn.caltevio.test/p.jpg");
        // originalMsgId ties m-2 to m-1. This is why the history shows one entry, m-1, with two
        // recipients rather than two entries.
        backend.post("/payPic/addPayPic", "uid", me[0], "ticket", me[1], "msgType", "1", "msgId", "m-2", "formUid", me[0],
                "toUid", second[0], "giftId", "2", "resourceUrl", "https://cdn.caltevio.test/p.jpg", "originalMsgId", "m-1");
        // Only the first recipient unlocks m-1 with a gift, so the unlock count is 1 while the
        // send count is 2.
        backend.post("/gift/sendPayPicUnLock", "uid", first[0], "ticket", first[1], "giftId", "2", "giftNum", "1",
                "targetUid", me[0], "payPicMsgId", "m-1", "type", "1");

        Intent opened = fromThePrompt(true);
        PaidMessageHistoryActivity page = Robolectric.buildActivity(PaidMessageHistoryActivity.class, opened).setup().get();
        PaidMessageHistoryAdapter list = (PaidMessageHistoryAdapter) page.getBinding().recyclerView.getAdapter();
        // Two sends, grouped into a single entry.
        Backend.waitFor(() -> list.getData().size() == 1);
        PaidMsgHistoryInfo entry = list.getData().get(0);
        assertEquals("m-1", entry.getMsgId());
        assertEquals(Integer.valueOf(2), entry.getSendUidCount());
        assertEquals(Integer.valueOf(1), entry.getUnlockUidCount());

        // Clicks the toolbar's right icon, then select-all, then delete. Every entry is deleted,
        // so the server's send-history must come back empty.
        page.getBinding().toolbar.getIvRight().performClick();
        page.getBinding().selectAllButton.performClick();
        page.getBinding().deleteButton.performClick();
        Backend.waitFor(() -> list.getData().isEmpty());
        assertEquals(0, backend.postForList("/payPic/send-history", "uid", me[0], "ticket", me[1]).length());
    }

    @Test
    public void theChosenAutoReplyIsSentAndCheckedOnesAreDeleted() throws Exception {
        String[] me = backend.signInAsMe("8613800000174");
        // as the screen adds one once its picture is uploaded (onUpload)
        for (String pic : new String[]{"a", "b"}) {
            // Two entries that differ only in their picture URL (a and b), with the same gift,
            // type and comment.
            backend.post("/payPic/auto-msg/add", "uid", me[0], "ticket", me[1], "giftId", "2", "type", "1",
                    "resourceUrl", "https://cdn.caltevio.test/" + pic + ".jpg", "commentMsg", "hi");
        }

        Intent opened = fromThePrompt(false);
        PaidMessageAutoActivity page = Robolectric.buildActivity(PaidMessageAutoActivity.class, opened).setup().get();
        // getAdapter can still be null while the page loads, so it is checked before its data is
        // read.
        Backend.waitFor(() -> page.getAdapter() != null && page.getAdapter().getData().size() == 2);
        // Before any choice is made, the first entry is the selected one.
        assertTrue(page.getAdapter().getData().get(0).getSelected());
        // Non-digits are stripped, so only the number in the remaining-count text is compared;
        // here it reads 3.
        assertEquals("3", page.getBinding().remainTimeText.getText().toString().replaceAll("\\D", ""));

        PaidMsgHistoryInfo second = page.getAdapter().getData().get(1);
        page.getMvpPresenter().selectAutoMsg(second.getId(), 1); // what the row's confirmation runs
        // Polls the very object held from the list, so the test passes only if that entry itself
        // turns selected.
        Backend.waitFor(second::getSelected);
        // Only one entry is selected at a time: choosing the second clears the first.
        assertFalse(page.getAdapter().getData().get(0).getSelected());

        page.getBinding().toolbar.getIvRight().performClick();
        // The first entry is marked for deletion directly on its data, then the delete button
        // removes it.
        page.getAdapter().getData().get(0).setHasDeleteCheck(true);
        page.getBinding().deleteButton.performClick();
        Backend.waitFor(() -> page.getAdapter().getData().size() == 1);
        assertEquals(second.getId(), page.getAdapter().getData().get(0).getId());
        // The remaining entry is the one chosen earlier, and it is still selected after the
        // deletion.
        assertTrue(page.getAdapter().getData().get(0).getSelected());
    }

    @Test
    public void anAutoReplyEntryShowsItsComment() throws Exception {
        String[] me = backend.signInAsMe("8613800000178");
        backend.post("/payPic/auto-msg/add", "uid", me[0], "ticket", me[1], "giftId", "2", "type", "1",
                "resourceUrl", "https://cdn.caltevio.test/a.jpg", "commentMsg", "hello");

        // The red-point entry leads to the auto-reply screen.
        PaidMessageAutoActivity page = Robolectric.buildActivity(PaidMessageAutoActivity.class, fromThePrompt(false)).setup().get();
        RecyclerView list = page.getBinding().recyclerView;
        // Polling for the row's view holder also waits for the list to be laid out, so no separate
        // layout call is needed.
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        TextView comment = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPaidMsgAutoTxt);
        Drawn.assertShows(comment);
        // The row shows the commentMsg the entry was added with.
        assertEquals("hello", comment.getText().toString());
    }
}
