/*
 * Tests a guest opening a lucky bag that the room's owner created, driven through the real room
 * screen under Robolectric. The rule signs in an owner and a guest, and setUp makes the guest the
 * app's user and logs him in on the room socket. enterToABag creates the bag through the backend
 * as the owner, enters the room from the home list and taps the floating bag until the receive
 * dialog shows. Each test then taps open and checks the detail dialog against the guest's purse as
 * the backend reports it.
 */
package com.caltevio.mobile.room;

import static com.caltevio.mobile.room.RoomBackend.shown;
import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.activity.redpackage.RoomLuckyBagRecordActivity;
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment;
import com.caltevio.mobile.room.dialog.packet.LuckyBagReceiveDetailDialog;
import com.caltevio.mobile.room.dialog.packet.LuckyBagReceiveDialog;
import com.caltevio.mobile.ui.Drawn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendState;

/** A lucky bag the owner put in his room: a guest who enters opens it and reads who got what. */
@RunWith(RobolectricTestRunner.class)
public class LuckyBagReceiveTest {
    @Rule
    public final RoomBackend backend = new RoomBackend("8613800000141", "8613800000142");

    @Before
    public void setUp() throws Exception {
        // The rule starts with the owner as user, so this must come before connect: the rule's
        // auth core reads user on every call, so the socket login and later requests carry the
        // guest's uid and ticket.
        backend.user = backend.guest;
        backend.connect();
    }

    /**
     * who is a uid and ticket pair as signIn returns it; optLong gives 0 when the answer has no
     * goldNum.
     */
    private long gold(String[] who) throws Exception {
        return backend.data("/purse/query", "uid", who[0], "ticket", who[1]).optLong("goldNum");
    }

    /** The owner's bag of 10 coins in shares: the guest enters the room from the home list and taps it. */
    private RoomFrameActivity enterToABag(int shares) throws Exception {
        // Created before the guest enters, so the room page finds the bag when it loads and shows
        // its floating view.
        backend.data("/room/lucky/bag/create", "uid", backend.owner[0], "ticket", backend.owner[1], "roomId", backend.room.getString("roomId"),
                "totalGold", "10", "bagNum", String.valueOf(shares)); // sent by the owner, as the app can't yet
        RoomFrameActivity activity = backend.enterFromHomeList();
        // The bag's view may not exist before the audio page attaches, so the null check has to
        // run before getVisibility.
        waitFor(() -> activity.getDetailFragment() instanceof AudioRoomDetailFragment
                && activity.findViewById(R.id.lucky_bag) != null && activity.findViewById(R.id.lucky_bag).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.lucky_bag).performClick();
        // shown looks in the page's child fragments and then the activity's, so the dialog is
        // found whichever manager holds it.
        waitFor(() -> shown(activity, LuckyBagReceiveDialog.class) != null);
        return activity;
    }

    @Test
    public void bagEmptiedBeforeTheGuestOpensItTellsHimHeGotNothing() throws Exception {
        RoomFrameActivity activity = enterToABag(1);
        // This second user only calls the backend; the app stays signed in as the guest.
        String[] other = backend.signIn("8613800000143"); // another guest takes the only share meanwhile
        // The id comes from the float view, so the grab hits the same bag; with one share, nothing
        // is left for the guest.
        backend.data("/room/lucky/bag/grab", "uid", other[0], "ticket", other[1], "roomId", backend.room.getString("roomId"), "luckyBagsId",
                String.valueOf(activity.getDetailFragment().getLuckyBagFloatView().getLuckyBagInfo().getLuckyBagsId()));
        shown(activity, LuckyBagReceiveDialog.class).getView().findViewById(R.id.tv_open).performClick();
        waitFor(() -> shown(activity, LuckyBagReceiveDetailDialog.class) != null);
        View detail = shown(activity, LuckyBagReceiveDetailDialog.class).getView();
        assertEquals(activity.getString(R.string.grab_lucky_bag_tips_fail), ((TextView) detail.findViewById(R.id.tv_tips)).getText().toString());
        // INVISIBLE, not GONE: the gold view keeps its place but shows no amount.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_gold).getVisibility());
        // A failed grab must leave the guest's purse exactly at the starting gold.
        assertEquals(BackendState.START_GOLD, gold(backend.guest));
    }

    @Test
    public void guestOpensTheRoomsLuckyBagAndItsRecordListsHisShare() throws Exception {
        RoomFrameActivity activity = enterToABag(2);
        shown(activity, LuckyBagReceiveDialog.class).getView().findViewById(R.id.tv_open).performClick();
        waitFor(() -> shown(activity, LuckyBagReceiveDetailDialog.class) != null);
        LuckyBagReceiveDetailDialog detail = shown(activity, LuckyBagReceiveDetailDialog.class);
        // The share is read from the purse, not the dialog. With 10 coins in 2 shares and each
        // share at least 1, the guest gets 1 to 9; if his purse is START_GOLD + 4, tv_gold must
        // read "4".
        long share = gold(backend.guest) - BackendState.START_GOLD;
        assertTrue(share >= 1 && share <= 9);
        assertEquals(String.valueOf(share), ((TextView) detail.getView().findViewById(R.id.tv_gold)).getText().toString());

        Drawn.assertShows(detail.getView().findViewById(R.id.tv_receive_detail));
        detail.getView().findViewById(R.id.tv_receive_detail).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !RoomLuckyBagRecordActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity(); // the screens started before (the microphone's permission)
        }
        // Robolectric only records a started intent, so the record screen is built by hand from
        // it.
        RoomLuckyBagRecordActivity records = Robolectric.buildActivity(RoomLuckyBagRecordActivity.class, started).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_base_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2); // the bag's summary, then his share
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View mine = list.findViewHolderForAdapterPosition(1).itemView;
        // contains rather than equals, so extra text around the number in the row does not fail
        // the check.
        assertTrue(((TextView) mine.findViewById(R.id.tv_gold)).getText().toString().contains(String.valueOf(share)));
    }
}
