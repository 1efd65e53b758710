/*
 * Drives the room's music feature from start to finish under Robolectric. MediaIndex answers audio
 * queries by listing the real .mp3 files that the test writes into the sandbox's external Music
 * folder, so the scan screen finds exactly what the test put there. Each click that starts a
 * screen only records an intent on the caller's shadow, so the test builds the next activity from
 * that intent itself. setUp must register the provider and grant the read permissions before any
 * screen queries the media index. The test ends by checking the player core's current song and the
 * RTC engine's mixing position.
 */
package com.caltevio.mobile.room.audio;

import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.audio.activity.MusicPlayerListActivity;
import com.caltevio.mobile.room.audio.activity.ScanLocalMusicListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.player.IPlayerCore;
import com.pelridor.xchat_core.player.bean.LocalMusicInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ServiceLocator;
import com.caltevio.mobile.room.RoomBackend;
import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment;
import com.caltevio.mobile.ui.Drawn;
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum;
import com.qualerix.androidx.widget.AppToolBar;
import org.junit.Rule;

/** The voice room's background music from its owner's tools: the songs on the device are listed, one is added to the play list and plays into the room. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicJobTest {

    /** The device's media index (the system's MediaStore) over the .mp3 files in its Music folder. */
    public static class MediaIndex extends ContentProvider {
        /**
         * Returning true marks the provider ready; it needs no set-up because every query lists
         * the folder afresh.
         */
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection, and each row below has seven values, so
            // the scan must ask for seven columns in this order; MatrixCursor.addRow throws
            // IllegalArgumentException if the counts differ.
            MatrixCursor cursor = new MatrixCursor(projection);
            // listFiles returns null when the folder does not exist; the loop then walks an empty
            // array, giving an empty cursor rather than a failure.
            File[] files = musicDir().listFiles();
            for (File f : files == null ? new File[0] : files) {
                // A row is added only for names ending in .mp3, and only when the query's first
                // selection argument is the MIME type audio/mpeg, so the scan is expected to pass
                // that type first.
                if (!f.getName().endsWith(".mp3") || !"audio/mpeg".equals(args[0])) continue;
                // Drops the four characters of ".mp3": "Moonlight.mp3" becomes "Moonlight", the
                // song name the test asserts.
                String title = f.getName().substring(0, f.getName().length() - 4);
                // The id is the name's hashCode, so the same file gets the same id on every query;
                // the path goes in as the data column, which the test later compares with the
                // player's local URI, and the size is the file's length (64 in the test).
                cursor.addRow(new Object[]{(long) f.getName().hashCode(), title, "Ana", "Nights", f.getPath(), 180000L, f.length()});
            }
            return cursor;
        }

        /**
         * The provider is read-only: inserts, deletes and updates report that nothing changed.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Both the provider and the test resolve the folder through this method, so the file the test
     * writes is the one the query lists.
     */
    private static File musicDir() {
        return new File(Environment.getExternalStorageDirectory(), "Music");
    }

    @Rule
    public final RoomBackend backend = new RoomBackend("8613800000161", "8613800000162");

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Registering under MediaStore.AUTHORITY makes every content resolver query on a
        // MediaStore URI reach MediaIndex.
        Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
        // Grants both the newer audio permission and the older storage permission, so whichever
        // one the app checks on the running API level is held.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** The list's row at position, laid out so that it is bound. */
    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 1920 measure and layout make the RecyclerView create and bind holders;
        // without a layout pass, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static List<LocalMusicInfo> songs(RecyclerView list) {
        // Reads the adapter's data list rather than the drawn rows, so the waits see results as
        // soon as the adapter holds them.
        return ((BaseQuickAdapter<LocalMusicInfo, ?>) list.getAdapter()).getData();
    }

    @Test
    public void songOnTheDeviceIsListedAddedAndPlayedIntoTheRoom() throws Exception {
        // A fresh sandbox may lack the Music folder, and FileOutputStream cannot create missing
        // parent folders.
        musicDir().mkdirs();
        File song = new File(musicDir(), "Moonlight.mp3");
        try (FileOutputStream out = new FileOutputStream(song)) {
            // The bytes are never read back; only the file's name, path and length reach the
            // cursor.
            out.write(new byte[64]);
        }
        RoomFrameActivity room = backend.tapTool(RoomFunctionEnum.ROOM_PLAY_MUSIC); // the owner's tools: play music
        // Waits for the RTC engine to join the room before touching the music box.
        waitFor(() -> RtcEngineManager.get().isJoined());
        // A translationX of zero means the slide-in has ended; before that, the play button may
        // still be off screen.
        waitFor(() -> ((AudioRoomDetailFragment) room.getDetailFragment()).binding.musicView.getTranslationX() == 0f); // the box slides in
        Drawn.assertShows(((AudioRoomDetailFragment) room.getDetailFragment()).binding.musicView.binding.playImage);
        ((AudioRoomDetailFragment) room.getDetailFragment()).binding.musicView.binding.playImage.performClick(); // nothing to play: the play list
        // Builds the play list screen from the intent the room recorded; this activity instance
        // stays alive, and the test reads its list again after adding a song.
        MusicPlayerListActivity player = Robolectric.buildActivity(MusicPlayerListActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        ((AppToolBar) player.findViewById(R.id.toolbar)).getIvRight().performClick(); // add songs: the device's music
        // The toolbar's right button recorded the scan screen's intent on the player's shadow.
        ScanLocalMusicListActivity scan = Robolectric.buildActivity(ScanLocalMusicListActivity.class, shadowOf(player).getNextStartedActivity()).setup().get();
        scan.findViewById(R.id.iv_refresh_btn).performClick();
        RecyclerView found = scan.findViewById(R.id.rv_base_list);
        // The scan's results arrive asynchronously, so this polls; exactly one row is expected
        // because one .mp3 file exists.
        waitFor(() -> songs(found).size() == 1);
        assertEquals("Moonlight", songs(found).get(0).getSongName());
        row(found, 0).findViewById(R.id.add_btn).performClick();

        RecyclerView playList = player.findViewById(R.id.rv_base_list);
        waitFor(() -> songs(playList).size() == 1); // back on the play list, which has it
        // Tapping the row starts playback; idling the main looper runs the work the tap posted
        // before the assertions read the player core.
        row(playList, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IPlayerCore core = ServiceLocator.get(IPlayerCore.class);
        assertEquals(song.getPath(), core.getCurrent().getLocalUri());
        // A non-negative mixing position means the engine has taken the file in.
        assertTrue(RtcEngineManager.get().getRtcEngine().getAudioMixingCurrentPosition() >= 0); // the RTC engine mixes it in
    }
}
