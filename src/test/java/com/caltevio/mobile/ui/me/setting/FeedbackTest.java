/*
 * Fills the feedback screen's text, taps commit and waits for the toast; a success toast comes
 * with the screen finishing, while an empty text gets the server's refusal message and the screen
 * stays open.
 */
package com.caltevio.mobile.ui.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.setting.activity.FeedbackActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The feedback screen (FeedbackActivity): the text goes to the server through MinePresenter, then the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedbackTest {
    @Rule
    public final SignedIn me = new SignedIn();

    /**
     * Both tests wait on a toast, since the success and the refusal each show one only after the
     * server answers.
     */
    private static FeedbackActivity send(String text) throws InterruptedException {
        FeedbackActivity screen = SignedIn.open(FeedbackActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), FeedbackActivity.class).putExtra("entrance", 1));
        ((EditText) screen.findViewById(R.id.edt_content)).setText(text);
        screen.findViewById(R.id.btn_commit).performClick();
        SignedIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        return screen;
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        FeedbackActivity screen = send("The gift panel opens slowly");
        assertEquals(screen.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        // The screen finishes after the toast, so this waits rather than asserting at once.
        SignedIn.waitFor(screen::isFinishing);
    }

    @Test
    public void emptyFeedbackIsRefusedWithTheServersMessageAndTheScreenStays() throws Exception {
        FeedbackActivity screen = send("");
        // The toast shows the server's error message, so an empty text reaches the server rather
        // than being stopped earlier.
        assertEquals("feedbackDesc is required", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
