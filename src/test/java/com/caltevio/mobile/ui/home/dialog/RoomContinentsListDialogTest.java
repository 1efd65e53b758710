/*
 * Checks the country picker dialog against the backend rule. Two rooms are opened by owners in IN
 * and in US, and the audio room list fragment is added to a host and loads both. The dialog is
 * then shown with type 3, and its continent pages are gathered from its child fragments once their
 * adapters exist. Clicking the first country on the first page closes the dialog, stores the
 * choice in the user core and narrows the room list to the IN owner's room.
 */
package com.caltevio.mobile.ui.home.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.caltevio.mobile.ui.home.Backend;
import com.caltevio.mobile.ui.home.fragment.AudioListFragment;
import com.caltevio.mobile.ui.home.fragment.ContinentsDetailInfoFragment;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.user.IUserCore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ServiceLocator;

/**
 * The country picker of the room lists (RoomContinentsListDialog, as the audio tab opens it): the server's continents, the
 * country chosen; the audio tab's room list (AudioListFragment) then shows the rooms of that country's owners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomContinentsListDialogTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the list and the dialog work as this signed-in user.
        backend.signInAsMe("8613800001231");
    }

    @Test
    public void theContinentsCountriesShowAndTheChosenOneBecomesTheListsCountry() throws Exception {
        // openRoomFrom returns the owner's uid as a string. Only the IN one is kept, to match the
        // single room left after IN is chosen.
        String indian = backend.openRoomFrom("8613800001232", "IN");
        backend.openRoomFrom("8613800001233", "US");
        AppCompatActivity activity = Backend.host();
        AudioListFragment list = new AudioListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // Both rooms must load before the filter, so the later drop to one row shows the effect of
        // the choice.
        Backend.waitFor(() -> list.adapter.getData().size() == 2);
        RoomContinentsListDialog dialog = new RoomContinentsListDialog();
        Bundle args = new Bundle();
        args.putInt("TYPE", 3); // the audio tab's
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "RoomContinentsListDialog");
        List<ContinentsDetailInfoFragment> pages = new ArrayList<>();
        // Polls until four continent pages exist with adapters. pages is cleared on each try so a
        // partial earlier pass leaves nothing stale, and nothing is read before the dialog is
        // added.
        Backend.waitFor(() -> {
            pages.clear();
            if (!dialog.isAdded()) return false;
            for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
                if (f instanceof ContinentsDetailInfoFragment && ((ContinentsDetailInfoFragment) f).adapter != null) {
                    pages.add((ContinentsDetailInfoFragment) f);
                }
            }
            return pages.size() == 4;
        });
        List<List<String>> shown = new ArrayList<>();
        for (ContinentsDetailInfoFragment page : pages) {
            List<String> countries = new ArrayList<>();
            for (Object country : page.adapter.getData()) countries.add(((CountryInfo) country).getCountryShort());
            shown.add(countries);
        }
        // The first page lists IN, VN, ID and PH in that order, and the fourth lists only GB, as
        // the backend serves them.
        assertEquals(List.of("IN", "VN", "ID", "PH"), shown.get(0));
        assertEquals(List.of("GB"), shown.get(3));

        ContinentsDetailInfoFragment asia = pages.get(0);
        // A plain View is enough for the click's view argument; position 0 on the first page is
        // IN.
        asia.onItemClick(asia.adapter, new View(activity), 0);
        Backend.waitFor(() -> !dialog.isAdded());
        CountryInfo chosen = ServiceLocator.getCore(IUserCore.class).getSelectCountryInfo();
        assertEquals("IN", chosen.getCountryShort());
        // The chosen country carries the dialog's type 3.
        assertEquals(3, chosen.getType());
        assertFalse(dialog.isAdded());
        // Only the IN owner's room stays, matched by its owner's uid.
        Backend.waitFor(() -> list.adapter.getData().size() == 1);
        assertEquals(Long.parseLong(indian), ((HomeRoom) list.adapter.getData().get(0)).getUid());
    }
}
