/*
 * Drives the owner's room settings screens under Robolectric against the RoomBackend rule, which
 * supplies an owner, a guest and a room. Each test opens settings through the room's tool menu and
 * builds the next screen from the intent that settings started. It then acts on that screen and
 * checks both the views and the backend state it reads back by posting. setUp renames the room
 * before any screen loads. Lists are measured and laid out by hand so their view holders exist to
 * be tapped.
 */
package com.caltevio.mobile.room;

import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.activity.CustomRoomBackgroundActivity;
import com.caltevio.mobile.room.avroom.activity.RoomSelectBackgroundActivity;
import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity;
import com.caltevio.mobile.room.avroom.dialog.micromode.MicroModelSwitchDialog;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.Drawn;
import com.pelridor.erban.databinding.DialogLayoutMicroModelSwitchBinding;
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens the owner's room settings (from his voice room's tool menu) open: the manager list, the blacklist, the topic, the background, seat count and seat style pickers. */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingsScreensTest {
    /**
     * Runs around every test; the two strings go to RoomBackend, whose owner, guest and room
     * fields the tests read.
     */
    @Rule
    public final RoomBackend backend = new RoomBackend("8613800000131", "8613800000132");
    /**
     * Each account array holds the uid at index 0 and the ticket at index 1, the order every post
     * passes them in.
     */
    private String[] owner, guest;
    private String roomId;
    /** The owner's room, whose tool menu opened his settings. */
    private RoomFrameActivity room;

    @Before
    public void setUp() throws Exception {
        owner = backend.owner;
        guest = backend.guest;
        roomId = backend.room.getString("roomId");
        // Gives the room the title and description that the topic test later expects on screen.
        backend.post("/room/update", "uid", owner[0], "ticket", owner[1], "roomId", roomId, "title", "Night owls", "roomDesc", "Songs");
    }

    /** The owner's settings, as his voice room's tool menu opens them. */
    private RoomSettingsActivity settings() throws InterruptedException {
        // Keeps the room screen in the field, because the seat style test later reads its seats.
        room = backend.tapTool(RoomFunctionEnum.ROOM_SETTING);
        // Robolectric's getNextStartedActivity removes the intent from the queue, so each call of
        // settings consumes one start.
        Intent started = shadowOf(room).getNextStartedActivity();
        // setup() drives the activity through create, start and resume, so its views exist and its
        // loads have begun.
        return Robolectric.buildActivity(RoomSettingsActivity.class, started).setup().get();
    }

    /** The screen that a tap on the settings row (id) starts, built from the intent it was started with. */
    private <T extends Activity> T openFromSettings(int row) throws InterruptedException {
        return openFromSettings(settings(), row);
    }

    /** The screen that a tap on the row (id) of these settings starts. */
    private <T extends Activity> T openFromSettings(RoomSettingsActivity settings, int row) {
        // The row's click is what starts the next screen; nothing is started here directly.
        settings.findViewById(row).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(started.getComponent().getClassName());
            return Robolectric.buildActivity(type, started).setup().get();
        } catch (ClassNotFoundException e) {
            // An unloadable screen class fails the test as an assertion rather than as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Without measure and layout no rows are bound, and findViewHolderForAdapterPosition returns
     * null. Callers lay out again after data arrives, for example inside each waitFor poll.
     */
    private static RecyclerView laidOut(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_base_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Reads a room list endpoint as the owner and returns its data array, so tests can check the
     * server side after acting on the screen.
     */
    private JSONArray members(String path) throws Exception {
        return backend.post(path, "uid", owner[0], "ticket", owner[1], "roomId", roomId).getJSONArray("data");
    }

    /**
     * Taps the positive button of the latest dialog; if the latest dialog is not an AlertDialog,
     * the cast throws.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void managerListShowsTheRoomsManagersAndTheOwnerRemovesOne() throws Exception {
        // Makes the guest a manager on the backend before the screen opens, so its first load
        // shows exactly one row.
        backend.post("/imroom/v1/markChatRoomManager", "uid", owner[0], "ticket", owner[1], "roomId", roomId, "account", guest[0], "is_add", "true");
        Activity screen = openFromSettings(R.id.manager_layout);
        waitFor(() -> laidOut(screen).getAdapter().getItemCount() == 1);
        RecyclerView list = laidOut(screen);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Only the name's prefix is checked.
        assertTrue(((TextView) row.findViewById(R.id.nick)).getText().toString().startsWith("user"));
        row.findViewById(R.id.remove_opration).performClick();
        // Runs pending main-thread work so the confirmation dialog exists before confirm() looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // The removal must reach the backend, not just empty the adapter.
        assertEquals(0, members("/imroom/v1/fetchRoomManagers").length());
    }

    @Test
    public void blacklistShowsTheRoomsBlacklistAndATapTakesOneOff() throws Exception {
        backend.post("/imroom/v1/markChatRoomBlackList", "uid", owner[0], "ticket", owner[1], "roomId", roomId, "account", guest[0], "is_add", "true");
        Activity screen = openFromSettings(R.id.black_layout); // which names no room: the screen lists the current room's
        waitFor(() -> laidOut(screen).getAdapter().getItemCount() == 1);
        RecyclerView list = laidOut(screen);
        // Here the whole row is tapped, not a button inside it, and this opens the confirmation.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, members("/imroom/v1/fetchRoomBlackList").length());
    }

    @Test
    public void topicScreenShowsTheRoomsNameAndDescription() throws Exception {
        Activity screen = openFromSettings(R.id.rl_notice);
        assertEquals("Night owls", ((TextView) screen.findViewById(R.id.et_room_name)).getText().toString());
        assertEquals("Songs", ((TextView) screen.findViewById(R.id.et_topic_title)).getText().toString());
    }

    @Test
    public void backgroundPickerListsTheBackgroundsAndSendsBackTheOneChosen() throws Exception {
        RoomSettingsActivity settings = settings();
        settings.findViewById(R.id.bg_layout).performClick();
        // The picker is started for a result, so its intent comes from the for-result queue.
        Intent started = shadowOf(settings).getNextStartedActivityForResult().intent;
        RoomSelectBackgroundActivity screen = Robolectric.buildActivity(RoomSelectBackgroundActivity.class, started).setup().get();
        waitFor(() -> laidOut(screen).getAdapter().getItemCount() == 3);
        // Position 1 is the second background; the result below ends in room_bg_2.png, so index 1
        // maps to number 2.
        laidOut(screen).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Pressing back finishes the picker with result code 2 and the chosen URL under
        // SELECT_URL.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals(backend.server.baseUrl() + "/img/room_bg_2.png", shadowOf(screen).getResultIntent().getStringExtra("SELECT_URL"));
    }

    /** The custom background screen, as the background picker's custom button opens it. */
    private static CustomRoomBackgroundActivity customBackground(RoomSelectBackgroundActivity picker) {
        // Checks that the custom button is drawn before tapping it.
        Drawn.assertShows(picker.findViewById(R.id.tv_custom));
        picker.findViewById(R.id.tv_custom).performClick();
        return Robolectric.buildActivity(CustomRoomBackgroundActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
    }

    @Test
    public void ownerPaysForACustomBackgroundWhichThenWaitsForReview() throws Exception {
        RoomSettingsActivity settings = settings();
        settings.findViewById(R.id.bg_layout).performClick();
        RoomSelectBackgroundActivity picker = Robolectric.buildActivity(RoomSelectBackgroundActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        CustomRoomBackgroundActivity screen = customBackground(picker);
        TextView price = screen.findViewById(R.id.tv_upload_price);
        // The price is loaded asynchronously, so the test waits for any text before comparing it.
        waitFor(() -> price.getText().length() > 0);
        assertEquals("500 coins for 7 days", price.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past PictureSelector's double-tap guard
        screen.findViewById(R.id.tv_upload).performClick(); // none chosen: the album
        // Supplies garden.png as the album's pick on this screen.
        SignedIn.pick(screen, "garden.png");
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog")).requireView()
                .findViewById(R.id.tv_confirm);
        Drawn.assertShows(confirm);
        confirm.performClick();
        // Clears earlier toasts so the wait below matches only the upload's toast.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_upload).performClick(); // the picture chosen is uploaded and sent
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());
        // After paying, the owner's purse holds 500 coins.
        assertEquals(500, backend.data("/purse/query", "uid", owner[0], "ticket", owner[1]).optLong("goldNum"));

        // Opens the custom screen a second time from the same picker; this fresh screen must load
        // the pending review state.
        TextView state = customBackground(picker).findViewById(R.id.tv_upload_title);
        waitFor(() -> state.getText().toString().equals(screen.getString(R.string.in_audit)));
    }

    @Test
    public void seatStylePickerRefusesAStyleAboveTheRoomsLevelAndSetsAnotherThatTheSeatsShow() throws Exception {
        RoomSettingsActivity settings = settings();
        // Seat style row.
        Drawn.assertShows(settings.findViewById(R.id.line)); // the seat style row's picture
        Activity screen = openFromSettings(settings, R.id.line);
        waitFor(() -> laidOut(screen).getAdapter().getItemCount() == 4);
        laidOut(screen).findViewHolderForAdapterPosition(2).itemView.performClick(); // level 5: the room is at 0
        assertEquals(screen.getString(R.string.room_level_face_unlock), ShadowToast.getTextOfLatestToast());
        // Lets a second of main-looper time pass before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Position 1 is a style the room's level allows, so the tap selects it without a refusal.
        laidOut(screen).findViewHolderForAdapterPosition(1).itemView.performClick();
        Drawn.assertShows(screen.findViewById(R.id.tv_custom));
        // Tapping tv_custom here applies the selected style and finishes the screen.
        screen.findViewById(R.id.tv_custom).performClick();
        waitFor(screen::isFinishing);
        JSONArray styles = backend.post("/room/level/micStyle", "uid", owner[0], "ticket", owner[1], "roomId", roomId).getJSONArray("data");
        // The backend marks the chosen style at index 1 with status 1 and clears the first style's
        // status to 0.
        assertEquals(1, styles.getJSONObject(1).getInt("status"));
        assertEquals(0, styles.getJSONObject(0).getInt("status"));
        // Reads the first seat on the room screen kept by settings(), to see the new style there.
        ImageView seat = ((RecyclerView) room.findViewById(R.id.rv_micro)).getChildAt(0).findViewById(R.id.iv_custom_bg);
        waitFor(() -> seat.getVisibility() == View.VISIBLE && seat.getDrawable() instanceof BitmapDrawable); // the style's free seat
    }

    @Test
    public void seatCountPickerOpensFromTheSeatsRowAndBelowRoomLevelSevenOffersNoConfirm() throws Exception {
        RoomSettingsActivity settings = settings();
        String seats = String.valueOf(backend.room.getInt("seats"));
        // The settings row shows the seat count the backend gave the room.
        assertEquals(seats, settings.get_binding().seatsText.getText().toString());
        settings.get_binding().microModeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its fragment tag after the idle lets the fragment transaction
        // run.
        MicroModelSwitchDialog picker = (MicroModelSwitchDialog) settings.getSupportFragmentManager().findFragmentByTag("MicroModelSwitchDialog");
        assertNotNull(picker);
        DialogLayoutMicroModelSwitchBinding rows = picker.get_binding(); // the room is at level 0
        // No confirm button is offered below room level seven.
        assertEquals(View.GONE, rows.tvConfirm.getVisibility());
        assertEquals(settings.getString(R.string.room_level_seven_unlocked), rows.tvTwentyTitle.getText().toString());
        // The fifteen option is selectable at this level, and its choice mark is ivTwelveChoice.
        rows.ivMicroModeFifteenBg.performClick();
        assertEquals(View.VISIBLE, rows.ivTwelveChoice.getVisibility());
        // The twenty option is locked, so its choice mark stays hidden.
        rows.llMicroModeTwentyBg.performClick();
        assertEquals(View.GONE, rows.ivTwentyChoice.getVisibility());
        // The dialog keeps 15 as its current pick.
        assertEquals(15, picker.getSeats());
        // Without a confirm, the settings row still shows the room's original seat count.
        assertEquals(seats, settings.get_binding().seatsText.getText().toString());
    }
}
