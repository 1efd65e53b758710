package com.caltevio.mobile.ui.widget;

import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.RoomBackend;
import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.MainActivity;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * A voice room minimised from its more menu goes on: the main screen's minimised room (room_min_view) shows it, its
 * owner's nick and the room's ID, and its close leaves the room.
 */
@RunWith(RobolectricTestRunner.class)
public class MinimizeRoomTest {
    @Rule
    public final RoomBackend backend = new RoomBackend("8613800000047", "8613800000048");

    private ActivityController<MainActivity> main;

    /** The main screen goes, its minimised room no longer hearing the room's events. */
    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void aMinimisedRoomShowsOnTheMainScreenAndItsCloseLeavesIt() throws Exception {
        backend.user = backend.guest;
        backend.connect();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        RoomFrameActivity room = backend.enterVoiceRoom();
        TextView ownerNick = room.findViewById(R.id.tv_owner_nick);
        waitFor(() -> ownerNick.getText().length() > 0);
        room.getDetailFragment().bottomViewListener.onExitClick(); // what the bottom bar's exit button calls
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(room.getString(R.string.minimize_text)));
        View minimised = main.get().findViewById(R.id.room_min_view);
        View avatar = minimised.findViewById(R.id.close_icon);
        assertNotNull(avatar.getAnimation()); // the room's picture turns round, without end: Robolectric's frames can't run that
        avatar.clearAnimation();
        waitFor(() -> room.isFinishing() && AvRoomDataManager.get().isMinimize());
        waitFor(() -> minimised.isShown() && minimised.getWidth() > 0);
        assertEquals(ownerNick.getText().toString(), ((TextView) minimised.findViewById(R.id.subtitle_text)).getText().toString());
        assertEquals(backend.room.optString("erbanNo"), ((TextView) minimised.findViewById(R.id.title_text)).getText().toString());
        View close = minimised.findViewById(R.id.avatar_image);
        Drawn.assertShows(close);
        close.performClick();
        waitFor(() -> !minimised.isShown() && AvRoomDataManager.get().getRoomInfo() == null);
        waitFor(() -> backend.data("/room/get", "uid", backend.guest[0], "ticket", backend.guest[1], "roomUid", backend.owner[0])
                .optInt("onlineNum") == 0); // the server has him out of the room
    }
}
