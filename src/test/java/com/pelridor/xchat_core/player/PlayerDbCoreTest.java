/*
 * Stores local songs through PlayerDbCoreImpl, marks some for the play list and then replaces the
 * whole list, to check which marks survive. songs builds entries with an id, a name and a JSON
 * artist array, and ids reduces query results to their ids so lists can be compared directly.
 */
package com.pelridor.xchat_core.player;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pelridor.xchat_core.player.bean.LocalMusicInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The local music list: a rescan replaces the songs and keeps which are in the room's play list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerDbCoreTest {
    private static List<LocalMusicInfo> songs(long... ids) {
        List<LocalMusicInfo> list = new ArrayList<>();
        for (long id : ids) {
            LocalMusicInfo info = new LocalMusicInfo();
            info.setLocalId(id);
            info.setSongName("song " + id);
            // Artists are stored as a JSON array string; getArtistNames gives them joined as "A,
            // B", which the last assertion reads.
            info.setArtistNamesJson("[\"A\",\"B\"]");
            list.add(info);
        }
        return list;
    }

    private static List<Long> ids(List<LocalMusicInfo> list) {
        List<Long> ids = new ArrayList<>();
        for (LocalMusicInfo info : list) ids.add(info.getLocalId());
        return ids;
    }

    @Test
    public void rescanKeepsThePlayListAndDropsVanishedSongs() {
        BasicConfig.INSTANCE.setAppContext(RuntimeEnvironment.getApplication());
        // The core is built directly rather than through ServiceLocator, so it needs only the
        // context set just before.
        IPlayerDbCore core = new PlayerDbCoreImpl();
        core.replaceAllLocalMusics(songs(1, 2, 3));
        core.addToPlayerList(1);
        core.addToPlayerList(3);
        // Song 3 leaves the play list before the rescan and song 2 was never added, so after the
        // rescan only 1 is expected there; 4 is new and unmarked, and 3 is gone from the songs.
        core.deleteFromPlayerList(3);
        core.replaceAllLocalMusics(songs(1, 2, 4));

        assertEquals(List.of(1L, 2L, 4L), ids(core.queryAllLocalMusicInfos()));
        assertEquals(List.of(1L), ids(core.queryPlayerListLocalMusicInfos()));
        LocalMusicInfo one = core.requestLocalMusicInfoByLocalId(1);
        assertEquals("song 1 / A, B", one.getSongName() + " / " + one.getArtistNames());
    }
}
