/*
 * Hosts the wealth level-up dialog fragment in a plain AppCompatActivity themed with the app
 * theme, shows it for level "12" and checks that the label reads "Lv 12". Tapping the close button
 * must dismiss the dialog: afterwards it is either gone or no longer showing.
 */
package com.caltevio.mobile.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Drawn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The room's wealth level-up notice: shows the new level the room message carried, and its close button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WealthUpGradeDialogTest {

    @Test
    public void showsTheNewLevelAndClosesOnItsButton() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // Set before setup, because the window is built with the theme in force when the activity
        // is created.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        WealthUpGradeDialog dialog = WealthUpGradeDialog.newInstance("12");
        dialog.show(activity.getSupportFragmentManager(), "wealth");
        // Runs the fragment transaction posted by show, so getView is no longer null.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Lv 12", ((TextView) dialog.getView().findViewById(R.id.level_text)).getText().toString());
        Drawn.assertShows(dialog.getView().findViewById(R.id.close_button));
        // performClick returns true only when a click listener is set.
        assertTrue(dialog.getView().findViewById(R.id.close_button).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
