/*
 * Checks that a comment left by one user on another's moment reaches the author's interaction list
 * with the commenter's nick, the comment's text and the moment id. The author signs in and posts a
 * moment. A second account then renames itself, comments and likes, all before the fragment is
 * shown, so the fragment's first load sees every record.
 */
package com.caltevio.mobile.ui.home.dynamic.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.caltevio.mobile.ui.home.Backend;
import com.pelridor.xchat_core.dynamic.MomentRecordInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Interactive notifications (InteractiveNotificationFragment, TYPE 1): the comments others left on my post. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InteractiveNotificationTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    @Test
    public void aCommentOnMyPostIsShownWithWhoWroteIt() throws Exception {
        String[] me = backend.signInAsMe("8613800000120");
        long momentId = backend.post("/user/moment/push", "uid", me[0], "ticket", me[1], "context", "sunrise", "layoutType", "0").getLong("id");
        String[] friend = backend.signIn("8613800000121");
        backend.post("/user/v4/update", "uid", friend[0], "ticket", friend[1], "nick", "Juno");
        backend.post("/user/moment/player/push", "uid", friend[0], "ticket", friend[1], "momentId", String.valueOf(momentId), "context", "so early!");
        // The like is posted as well, yet the checks below expect exactly one record, so the like
        // must not add a row of its own to this list.
        backend.post("/user/moment/like", "uid", friend[0], "ticket", friend[1], "momentId", String.valueOf(momentId));

        InteractiveNotificationFragment list = Backend.shown(new InteractiveNotificationFragment(), "TYPE", 1);
        // The fragment's list fills after it is shown, so the test waits for any row to arrive;
        // without this, the size check could run before the answer is in.
        Backend.waitFor(() -> list.adapter.getData().size() > 0);

        assertEquals(1, list.adapter.getData().size());
        MomentRecordInfo record = (MomentRecordInfo) list.adapter.getData().get(0);
        assertEquals("Juno", record.getFromNick());
        assertEquals("so early!", record.getContext());
        assertEquals(momentId, record.getMomentId());
    }
}
