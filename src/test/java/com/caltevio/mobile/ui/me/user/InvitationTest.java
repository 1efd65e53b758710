/*
 * Robolectric tests of the invitation page and its code dialog, each step advanced through
 * SignedIn.waitFor under a paused looper. The first test reads the user's code from a first
 * opening of the page and has two other accounts bind it through /invitation/check/code. It then
 * opens the page afresh, checks the total and today's count, and follows the invitees' row to the
 * people list. The second test gives the code dialog the user's own code, which must be refused,
 * and then another account's code, which must bind. Server calls go straight through
 * OkHttpManagerTest.post with each account's uid and ticket.
 */
package com.caltevio.mobile.ui.me.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.user.activity.InvitationPeopleActivity;
import com.caltevio.mobile.ui.me.user.activity.UserInvitationActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.xchat_core.invitation.InvitationPeopleInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;

import unnamed.InvitationCodeDialog;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The invitation page (UserInvitationActivity): the user's code, and the people who bound it today and in all; its
 * invitees' row opens their list (InvitationPeopleActivity), the latest first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InvitationTest {
    @Rule
    public final SignedIn me = new SignedIn();

    @Test
    public void thePageShowsTheCodeAndWhoBoundIt() throws Exception {
        // This first opening only serves to read the code; the page is opened again below, so the
        // counts shown come from a load made after both binds.
        UserInvitationActivity first = SignedIn.open(UserInvitationActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), UserInvitationActivity.class));
        TextView code = first.findViewById(R.id.tv_my_invitation_code);
        SignedIn.waitFor(() -> code.getText().length() > 0);
        // After the loop, friend holds the last account logged in, the one the people list must
        // show first.
        String[] friend = null;
        for (String phone : new String[]{"86-13800000031", "86-13800000032"}) {
            friend = me.login(phone);
            OkHttpManagerTest.post(me.server.baseUrl() + "/invitation/check/code",
                    Map.of("uid", friend[0], "ticket", friend[1], "code", code.getText().toString()), "code");
        }

        UserInvitationActivity screen = SignedIn.open(UserInvitationActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), UserInvitationActivity.class));
        TextView persons = screen.findViewById(R.id.invitation_p);
        // Both counts must read 2: both binds happen during this test, so the total and today's
        // count agree.
        SignedIn.waitFor(() -> "2".contentEquals(persons.getText()));
        assertEquals(code.getText().toString(), ((TextView) screen.findViewById(R.id.tv_my_invitation_code)).getText().toString());
        assertEquals(String.format(screen.getString(R.string.invitation_persons_today), "2"),
                ((TextView) screen.findViewById(R.id.today_invitation_p)).getText().toString());

        Drawn.assertShows(screen.findViewById(R.id.rl_invitation));
        screen.findViewById(R.id.rl_invitation).performClick();
        // The row's click only starts an intent; the test creates the activity itself from the
        // intent recorded by the shadow.
        InvitationPeopleActivity people = SignedIn.open(InvitationPeopleActivity.class, shadowOf(screen).getNextStartedActivity());
        RecyclerView list = people.findViewById(R.id.rv_invitation_people);
        SignedIn.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals(people.getString(R.string.invitation_people_total, 2),
                ((TextView) people.findViewById(R.id.tv_invitation_people_total)).getText().toString());
        // The first entry must be the second friend, the latest to bind.
        InvitationPeopleInfo latest = (InvitationPeopleInfo) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals(Long.parseLong(friend[0]), latest.getPassiveUid());
    }

    /** The user's own code is refused: the code dialog stays, its input cleared; a friend's code binds and closes it. */
    @Test
    public void aRefusedCodeIsClearedForAnotherAndABoundCodeClosesTheDialog() throws Exception {
        String[] friend = me.login("86-13800000033");
        // The friend's own code is taken from the code field of the server's /invitation/my/list
        // answer.
        String friendsCode = OkHttpManagerTest.post(me.server.baseUrl() + "/invitation/my/list",
                Map.of("uid", friend[0], "ticket", friend[1]), "code").get(0);
        UserInvitationActivity screen = SignedIn.open(UserInvitationActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), UserInvitationActivity.class));
        TextView mine = screen.findViewById(R.id.tv_my_invitation_code);
        SignedIn.waitFor(() -> mine.getText().length() > 0);
        screen.findViewById(R.id.input_invitation_code).performClick();
        InvitationCodeDialog dialog = screen.getLoadingDialog();
        // Waits until the OK button has a width, so the dialog has been laid out before it is
        // tapped.
        SignedIn.waitFor(() -> dialog.findViewById(R.id.tv_ok).getWidth() > 0);

        dialog.codeInput.setText(mine.getText());
        Drawn.assertShows(dialog.findViewById(R.id.tv_ok));
        Drawn.tap(dialog.findViewById(R.id.tv_ok));
        // The emptied input is the only sign that the refusal came back; the dialog must stay up.
        SignedIn.waitFor(() -> dialog.codeInput.getText().length() == 0);
        assertTrue(dialog.isShowing());

        dialog.codeInput.setText(friendsCode);
        Drawn.tap(dialog.findViewById(R.id.tv_ok));
        // The dialog closing is the only check that the friend's code was bound.
        SignedIn.waitFor(() -> !dialog.isShowing());
    }
}
