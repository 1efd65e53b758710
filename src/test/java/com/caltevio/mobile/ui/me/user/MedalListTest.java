/*
 * Robolectric tests of the medal screen, whose fragments list serves as its tabs: index 0 holds
 * medals and index 1 holds achievements. Before the first test opens the screen, another account
 * sends the user a gift so that one medal is held. Rows are then told apart by the image's colour
 * filter: none for the held medal, some filter for the other. The second test taps the first row
 * of each tab and waits for the matching detail dialog, found by tag in that fragment's child
 * fragment manager, to show the expected name. It then reads the medal's rule text.
 */
package com.caltevio.mobile.ui.me.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.user.activity.MedalListActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The medals of a user (MedalListActivity through MedalListFragment and MinePresenter): the server's medals of the
 * first page, the ones held (by gifts received) in colour and the others grey.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MedalListTest {
    @Rule
    public final SignedIn me = new SignedIn();

    @Test
    public void theMedalsAreShownHeldOrNot() throws Exception {
        String[] fan = me.login("86-13800000005");
        me.sendGift(fan, "3", 1, String.valueOf(me.uid)); // 100 received
        MedalListActivity screen = SignedIn.open(MedalListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MedalListActivity.class).putExtra("UID", me.uid));
        Fragment first = screen.fragments.get(0);
        // requireView throws while the view is still null, so the view is awaited first.
        SignedIn.waitFor(() -> first.getView() != null);
        RecyclerView list = first.requireView().findViewById(R.id.rv_base_list);
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        SignedIn.layOut(list);
        View held = list.getChildAt(0);
        View notHeld = list.getChildAt(1);
        assertEquals("Rising star", ((TextView) held.findViewById(R.id.tv_medal_name)).getText().toString());
        // The held medal's picture carries no colour filter; the unheld one must carry some
        // filter.
        assertNull(((ImageView) held.findViewById(R.id.iv_medal)).getColorFilter());
        assertEquals("Superstar", ((TextView) notHeld.findViewById(R.id.tv_medal_name)).getText().toString());
        assertNotNull(((ImageView) notHeld.findViewById(R.id.iv_medal)).getColorFilter());
    }

    /**
     * A medal tapped opens its detail with the rule that wins it (MedalInfoDetailDialog); an achievement tapped in the
     * second tab opens the achievement's (AchievementMedalDetailDialog), its name.
     */
    @Test
    public void aMedalTappedOpensItsDetail() throws Exception {
        MedalListActivity screen = SignedIn.open(MedalListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MedalListActivity.class).putExtra("UID", me.uid));
        // Each row gives the dialog's fragment tag, the name of its title view's id, and the
        // expected title; the id is resolved by name at run time.
        String[][] shown = {{"MedalInfoDetailDialog", "tv_name", "Rising star"}, {"AchievementMedalDetailDialog", "tvMedalDetailName", "First gift"}};
        // Both tabs run through the same steps, and only the row taken from shown differs.
        for (int tab = 0; tab < 2; tab++) {
            Fragment page = screen.fragments.get(tab);
            SignedIn.waitFor(() -> page.getView() != null);
            RecyclerView list = page.requireView().findViewById(R.id.rv_base_list);
            SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            SignedIn.layOut(list);
            list.getChildAt(0).performClick();
            String[] detail = shown[tab];
            // An id name that is not in the resources yields 0, and the lookup inside the wait
            // then finds no view.
            int name = screen.getResources().getIdentifier(detail[1], "id", screen.getPackageName());
            SignedIn.waitFor(() -> {
                Fragment dialog = page.getChildFragmentManager().findFragmentByTag(detail[0]);
                return dialog != null && dialog.getView() != null
                        && detail[2].equals(((TextView) dialog.requireView().findViewById(name)).getText().toString());
            });
        }
        // The tab-0 medal dialog is found again by its tag to read its rule.
        TextView rule = screen.fragments.get(0).getChildFragmentManager().findFragmentByTag("MedalInfoDetailDialog")
                .requireView().findViewById(R.id.tv_des);
        assertEquals("Receive gifts worth 100 coins", rule.getText().toString());
    }
}
