/*
 * Each call to commit opens a fresh WithdrawPwSetActivity, fills its fields, taps commit and waits
 * for the first toast. The hasPassword extra decides whether the old-password field is filled in.
 * The server's state carries over between calls within a test, so a later call is checked against
 * the password an earlier call stored.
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
import com.caltevio.mobile.ui.me.setting.activity.WithdrawPwSetActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The withdrawal password (WithdrawPwSetActivity through MinePresenter): set once with its repeat, then changed
 * only with the old one; the server's refusals are shown and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WithdrawPasswordTest {
    @Rule
    public final SignedIn me = new SignedIn();

    /** Fills the screen's fields (old one when it is shown) and commits; the screen once the server answered. */
    private static WithdrawPwSetActivity commit(boolean hasPassword, String old, String first, String second) throws Exception {
        // Clears earlier toasts so the wait below cannot end on the previous call's toast.
        ShadowToast.reset();
        WithdrawPwSetActivity screen = SignedIn.open(WithdrawPwSetActivity.class, new Intent(
                ApplicationProvider.getApplicationContext(), WithdrawPwSetActivity.class).putExtra("hasPassword", hasPassword));
        // old is used only when hasPassword is true; otherwise it may be null.
        if (hasPassword) ((EditText) screen.findViewById(R.id.input_old_pw_ensure_edt)).setText(old);
        ((EditText) screen.findViewById(R.id.input_first_pw_ensure_edt)).setText(first);
        ((EditText) screen.findViewById(R.id.input_second_pw_ensure_edt)).setText(second);
        screen.findViewById(R.id.commit_btn).performClick();
        // The first toast ends the wait, whether it reports success or a refusal.
        SignedIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        return screen;
    }

    @Test
    public void thePasswordIsSetThenChangedWithTheOldOne() throws Exception {
        WithdrawPwSetActivity set = commit(false, null, "135790", "135790");
        assertEquals(set.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        SignedIn.waitFor(set::isFinishing);
        // This second commit succeeds only if the first one stored "135790".
        SignedIn.waitFor(commit(true, "135790", "246800", "246800")::isFinishing);
    }

    @Test
    public void aWrongOldPasswordOrADifferingRepeatIsRefused() throws Exception {
        // The repeat differs from the first entry only in its last digit.
        assertFalse(commit(false, null, "135790", "135791").isFinishing());
        assertEquals("the two passwords differ", ShadowToast.getTextOfLatestToast());
        // Sets a password first so the next call has one to compare against; this call's outcome
        // is not asserted.
        commit(false, null, "135790", "135790");
        assertFalse(commit(true, "000000", "246800", "246800").isFinishing());
        assertEquals("wrong withdrawal password", ShadowToast.getTextOfLatestToast());
    }
}
