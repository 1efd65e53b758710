/*
 * Checks the penalty records screen against records the test adds to the signed-in user's server
 * state. Each test opens PenaltyRecordActivity through SignedIn.open and waits until its adapter
 * holds the expected number of records. The first test then reads the drawn rows, and the second
 * reads the empty-tips visibility and the date tap.
 */
package com.caltevio.mobile.ui.penalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The user's penalty records (PenaltyRecordActivity, as the me tab's penalty row opens it): the server's records, newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PenaltyRecordTest {
    @Rule
    public final SignedIn me = new SignedIn();

    @Test
    public void theUsersPenaltiesShowNewestFirst() throws Exception {
        // The older record is added first, so the expected list at the end, which puts "Abusive
        // language" on top, proves the screen orders by recency and not by the order the records
        // were added.
        me.server.state().addPenalty(me.uid, "Nudity on camera", "-500");
        me.server.state().addPenalty(me.uid, "Abusive language", "-100");
        PenaltyRecordActivity screen = SignedIn.open(PenaltyRecordActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PenaltyRecordActivity.class));
        // The records arrive asynchronously, so rows read before the adapter holds both would be
        // missing.
        SignedIn.waitFor(() -> screen.adapter.getData().size() == 2);

        RecyclerView list = screen.findViewById(R.id.rv_base_list);
        // The list is laid out first so that findViewHolderForAdapterPosition has holders for
        // positions 0 and 1.
        SignedIn.layOut(list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row becomes its reason and amount joined by a space, for example "Abusive
            // language -100".
            shown.add(((TextView) row.findViewById(R.id.tvReason)).getText() + " " + ((TextView) row.findViewById(R.id.tvAmount)).getText());
        }
        assertEquals(List.of("Abusive language -100", "Nudity on camera -500"), shown);
    }

    /** The screen shown: its records hide the no-records tips, and a tap on its date opens the date picker. */
    @Test
    public void theRecordsHideTheEmptyTipsAndTheDateOpensThePicker() throws Exception {
        me.server.state().addPenalty(me.uid, "Abusive language", "-100");
        PenaltyRecordActivity screen = SignedIn.open(PenaltyRecordActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PenaltyRecordActivity.class));
        // With one record loaded, the screen has data and must hide its no-records tips.
        SignedIn.waitFor(() -> screen.adapter.getData().size() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.llEmptyTips).getVisibility());

        screen.findViewById(R.id.tvDate).performClick();
        // ShadowDialog keeps the most recently shown dialog, so the date tap must have opened a
        // DatePickerDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }
}
