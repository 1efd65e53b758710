/*
 * Robolectric tests of the room cover album and the cover upload screen for room type 6. save()
 * posts a cover URL to /room/save/coverUrl as the signed-in user, so covers exist on the server
 * before the screens open. The album test saves two covers and expects the second row to be marked
 * current. It then taps the first row and polls /room/getCoverInfo until the server reports that
 * cover as current. The upload test saves one cover and checks that the screen shows the passed
 * review state and hides the add icon.
 */
package com.caltevio.mobile.ui.me.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.user.activity.RoomCoverActivity;
import com.caltevio.mobile.ui.me.user.activity.UploadRoomCoverActivity;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The room cover album (RoomCoverActivity): the covers saved on the server, the current one marked; a tap makes
 * another the current one. (The test saves the covers' URLs as the upload screen does after its upload.) The upload screen
 * (UploadRoomCoverActivity, as the live-prepare page opens it) shows the current cover and its review state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomCoverTest {
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class});

    /**
     * The roomType "6" matches the ROOM_TYPE extra the screens are opened with; the method returns
     * the server's currentCoverUrl field.
     */
    private String save(String cover) throws Exception {
        return OkHttpManagerTest.post(me.server.baseUrl() + "/room/save/coverUrl", Map.of("uid", String.valueOf(me.uid),
                "ticket", me.ticket, "roomType", "6", "coverUrl", cover), "currentCoverUrl").get(0);
    }

    @Test
    public void theAlbumShowsTheSavedCoversAndATapChoosesOne() throws Exception {
        save("https://cdn.example/cover/sea.png");
        save("https://cdn.example/cover/hill.png");
        RoomCoverActivity screen = SignedIn.open(RoomCoverActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), RoomCoverActivity.class).putExtra("ROOM_TYPE", 6));
        RecyclerView list = screen.findViewById(R.id.rv_base_list);
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        SignedIn.layOut(list);
        // The mark sits on row 1, the cover saved last; row 0's mark is INVISIBLE rather than
        // GONE.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.iv_avatar_selected).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_avatar_selected).getVisibility());

        list.getChildAt(0).performClick();
        // Polls the server rather than the screen, so the test passes only once the tap's choice
        // has been stored.
        SignedIn.waitFor(() -> {
            try {
                return "https://cdn.example/cover/sea.png".equals(OkHttpManagerTest.post(me.server.baseUrl() + "/room/getCoverInfo",
                        Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket, "roomType", "6"), "currentCoverUrl").get(0));
            } catch (Exception e) {
                // The lambda given to waitFor cannot throw the checked exceptions of post, so they
                // are rethrown as an AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theUploadScreenShowsTheCurrentCoverPassed() throws Exception {
        save("https://cdn.example/cover/sea.png");
        UploadRoomCoverActivity screen = SignedIn.open(UploadRoomCoverActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), UploadRoomCoverActivity.class).putExtra("ROOM_TYPE", 6));
        TextView state = screen.findViewById(R.id.tv_state);
        // Waits for the label to be both visible and filled before its text is compared.
        SignedIn.waitFor(() -> state.getVisibility() == View.VISIBLE && state.getText().length() > 0);
        assertEquals(screen.getString(R.string.shen_he_pass), state.getText().toString());
        // With a cover present, the add icon is GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_plus).getVisibility());
    }
}
