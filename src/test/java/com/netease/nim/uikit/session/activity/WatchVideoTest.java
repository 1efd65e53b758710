/*
 * Checks the full-screen video player end to end under Robolectric. A helper has
 * WatchVideoActivity.start open the player from a plain activity in the chat's place and captures
 * the intent it fired. The test then launches the player with that intent. An attachment with a
 * URL must reach the VideoView, and one without a URL must make the player finish during setup.
 */
package com.netease.nim.uikit.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoGiftAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A chat's paid video, once unlocked, plays full screen (WatchVideoActivity, as the video gift holder opens it); a message with no video closes the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchVideoTest {

    /**
     * Returns the intent that start recorded on the host, so the player below is built with
     * exactly the extras start put in.
     */
    private static Intent opened(VideoGiftAttachment video) {
        AppCompatActivity chat = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WatchVideoActivity.start(chat, MessageBuilder.createCustomMessage("100301", SessionTypeEnum.P2P, video));
        return shadowOf(chat).getNextStartedActivity();
    }

    @Test
    public void anUnlockedVideoPlaysItsFileAndOneWithoutNoneCloses() {
        VideoGiftAttachment paid = new VideoGiftAttachment(40, 41);
        paid.setUrl("https://cdn.caltevio.test/v.mp4");
        WatchVideoActivity player = Robolectric.buildActivity(WatchVideoActivity.class, opened(paid)).setup().get();
        assertEquals("https://cdn.caltevio.test/v.mp4", shadowOf(findVideo(player)).getVideoURIString());

        // The same kind of attachment with no URL set: setup alone is expected to end the
        // activity.
        WatchVideoActivity empty = Robolectric.buildActivity(WatchVideoActivity.class, opened(new VideoGiftAttachment(40, 41))).setup().get();
        assertTrue(empty.isFinishing());
    }

    /**
     * Relies on the VideoView being the first child of the content frame; any other root view
     * would fail the cast.
     */
    private static VideoView findVideo(WatchVideoActivity player) {
        return (VideoView) ((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
    }
}
