/*
 * Gives the signed-in user 1000 diamonds from one gift of type 4 and drives WithdrawActivity. It
 * reads the diamond count and the first cash item, then tries a withdrawal before any pay account
 * is bound. After binding an account through BindPayAccountActivity, it tries one item too large
 * and then one that fits. The withdraw helper selects an item, taps the button and returns the
 * toast text. It resets toasts first, so each call waits for its own answer.
 */
package com.caltevio.mobile.ui.me.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.wallet.income.BindPayAccountActivity;
import com.caltevio.mobile.ui.me.wallet.income.WithdrawActivity;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;
import com.pelridor.xchat_core.withdraw.IWithdrawCore;
import com.pelridor.xchat_core.withdraw.WithdrawCoreImpl;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The withdrawal (WithdrawActivity through WithdrawCoreImpl): the diamonds held and the cash items from the server;
 * a withdrawal is refused until a pay account is bound (BindPayAccountActivity) and beyond the diamonds held.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WithdrawTest {
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class},
            new Class[]{IWithdrawCore.class, WithdrawCoreImpl.class});

    /**
     * The item is a child index, so the list must be laid out before this is called.
     */
    private static String withdraw(WithdrawActivity screen, RecyclerView list, int item) throws Exception {
        ShadowToast.reset();
        list.getChildAt(item).performClick();
        screen.findViewById(R.id.btn_withdraw).performClick();
        SignedIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void diamondsAreWithdrawnToTheBoundAccountOnly() throws Exception {
        String[] fan = me.login("86-13800000005");
        me.sendGift(fan, "4", 1, String.valueOf(me.uid)); // 1000 diamonds
        WithdrawActivity screen = SignedIn.open(WithdrawActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), WithdrawActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TextView diamonds = screen.findViewById(R.id.tv_diamondNums);
        // Two cash items from the server; layOut gives the list its children for getChildAt.
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        SignedIn.layOut(list);
        assertEquals("1000.0", diamonds.getText().toString());
        // Worked number: $50 costs 5000 diamonds, so $10 costs 1000, every diamond held.
        assertEquals("$10", ((TextView) list.getChildAt(0).findViewById(R.id.list_name)).getText().toString());

        assertEquals("bind a pay account first", withdraw(screen, list, 0));

        // The started intent is opened as a live activity so its fields can be filled and
        // submitted.
        screen.findViewById(R.id.flTopAccountInfo).performClick();
        BindPayAccountActivity bind = SignedIn.open(BindPayAccountActivity.class, shadowOf(screen).getNextStartedActivity());
        SignedIn.waitFor(() -> !bind.getDialogManager().progressDialog.isShowing()); // its own fetch of the info answered
        ((EditText) bind.findViewById(R.id.etMailBox1)).setText("moon@example.com");
        ((EditText) bind.findViewById(R.id.etMailBox2)).setText("moon@example.com");
        Drawn.assertShows(bind.findViewById(R.id.tvBinder));
        // The bind counts as done once the bind screen is finishing.
        bind.findViewById(R.id.tvBinder).performClick();
        SignedIn.waitFor(bind::isFinishing);
        // the bind screen fetches the withdraw info again, and the page hears it: withdrawing before it lands had the
        // late answer put the balance from before the withdrawal back
        SignedIn.waitFor(() -> screen.findViewById(R.id.tv_card_name).getVisibility() == View.VISIBLE
                && !screen.getDialogManager().progressDialog.isShowing());

        // The $50 item is tried first, so its refusal leaves all 1000 diamonds for the $10 item.
        assertEquals("not enough diamonds", withdraw(screen, list, 1)); // $50 is 5000 diamonds
        assertEquals(screen.getString(R.string.withdraw_success), withdraw(screen, list, 0));
        // 1000 minus the $10 item's 1000 diamonds leaves 0.0, showing the page took the balance
        // after the withdrawal.
        assertEquals("0.0", diamonds.getText().toString());
    }
}
