/*
 * Opens the two penalty sheets directly on the application context, taps their check boxes and
 * reads back the Bundle each sheet hands to its callback. show builds the bottom sheet from a
 * level, age and scene, and the callback stores what it receives in result, so each assertion
 * reads the most recent submit. The tests cover OK staying disabled until a mute has a duration, a
 * typed reason coming back trimmed, choices disabled for the values 3, 6, 2, and the violation
 * sheet sending the later of two durations.
 */
package com.caltevio.mobile.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The room's penalty sheet (video call rooms): the choice rules and the Bundle it hands back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutertubePenaltyDialogTest {

    /**
     * Null until a sheet's OK submits; every sheet in a test writes this same field.
     */
    private Bundle result;

    private OutertubeBottomDialog show(int level, int age, int scene) {
        OutertubeBottomDialog dialog = new OutertubeBottomDialog(ApplicationProvider.getApplicationContext(),
                level, age, scene, false, bundle -> result = bundle);
        dialog.show();
        return dialog;
    }

    private AppCompatCheckBox box(OutertubeBottomDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void muteWithReasonAndDurationIsSubmitted() {
        OutertubeBottomDialog dialog = show(1, 1, 1);
        // By the assertions below, tv2 gives penalty type 2 and tv7 gives the reason "Violence".
        box(dialog, R.id.tv2).performClick();
        box(dialog, R.id.tv7).performClick();
        // a mute needs a duration before OK is usable
        assertFalse(dialog.btnOk.isEnabled());
        // Picking three hours enables OK; the sheet sends this choice as time value 5.
        box(dialog, R.id.tv_three_hours).performClick();
        assertTrue(dialog.btnOk.isEnabled());
        dialog.btnOk.performClick();
        assertEquals(2, result.getInt(OutertubeBottomDialog.PENALTY_TYPE_KEY));
        assertEquals(5, result.getInt(OutertubeBottomDialog.PENALTY_TIME_KEY));
        assertEquals("Violence", result.getString(OutertubeBottomDialog.REASON_KEY));
    }

    @Test
    public void otherReasonKeepsTypedTextAndOldAccountsLoseHeavyPenalties() {
        OutertubeBottomDialog dialog = show(1, 1, 1);
        box(dialog, R.id.tv1).performClick();
        // tv10 reveals rl_viola, the row holding the typed reason.
        box(dialog, R.id.tv10).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_viola).getVisibility());
        // The surrounding spaces must not reach the Bundle: "  spam  " goes out as "spam".
        dialog.etReason.setText("  spam  ");
        dialog.btnOk.performClick();
        assertEquals(1, result.getInt(OutertubeBottomDialog.PENALTY_TYPE_KEY));
        assertEquals("spam", result.getString(OutertubeBottomDialog.REASON_KEY));

        // With level 3, age 6 and scene 2, tv2 and tv5 are disabled while tv3 stays enabled.
        OutertubeBottomDialog old = show(3, 6, 2);
        assertFalse(box(old, R.id.tv2).isEnabled());
        assertFalse(box(old, R.id.tv5).isEnabled());
        assertTrue(box(old, R.id.tv3).isEnabled());
    }

    /** The other rooms' penalty sheet: a mute changed from three hours to one day goes out with one day. */
    @Test
    public void violationSheetSubmitsTheDurationPickedLast() {
        // This sheet's Bundle keys are plain strings, not constants of the class.
        OutertubeViolationDialog dialog = new OutertubeViolationDialog(ApplicationProvider.getApplicationContext(),
                1, 0, 1, true, bundle -> result = bundle);
        dialog.show();
        dialog.tv2.performClick();
        dialog.tv7.performClick();
        dialog.three_hours.performClick();
        // The later pick replaces the earlier one, so the time sent is 1, the one-day value.
        dialog.one_day.performClick();
        dialog.ok.performClick();
        assertEquals(2, result.getInt("PENALTY_TYPE"));
        assertEquals(1, result.getInt("PENALTY_TIME"));
    }
}
