/*
 * Shows SendPaidMsgRemindDialog in a plain AppCompatActivity, checks that its window sits at the
 * top at full width, and checks that clicking its root view dismisses it.
 */
package com.caltevio.mobile.ui.home.dynamic.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.caltevio.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The paid-message reminder: a full-width banner at the top that a tap anywhere on it closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendPaidMsgRemindDialogTest {

    @Test
    public void showsAtTheTopAndClosesWhenTapped() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup(), because AppCompatActivity fails in onCreate without an
        // AppCompat theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        SendPaidMsgRemindDialog dialog = new SendPaidMsgRemindDialog();
        dialog.show(activity.getSupportFragmentManager(), "remind");
        // The fragment transaction from show() is committed asynchronously; idling runs it and
        // creates the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        WindowManager.LayoutParams params = dialog.getDialog().getWindow().getAttributes();
        // Only the vertical bits are compared, since gravity can also hold horizontal flags.
        assertEquals(Gravity.TOP, params.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);

        // performClick returns true only if the view has a click listener, so this also checks
        // that the banner handles taps.
        assertTrue(dialog.getView().performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // After dismissal the dialog may be gone (null) or merely hidden; either passes.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
