/*
 * Checks that CountryAnchorActivity lists only the rooms whose owners are of the asked country.
 * Two accounts set their country to IN and US and open their rooms on the test backend. A third
 * account signs in as the current user, and the screen opens for IN. Once its adapter has data,
 * exactly one room must show, owned by the Indian account.
 */
package com.caltevio.mobile.ui.home.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.ui.home.Backend;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.home.HomeRoom;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rooms of one country (CountryAnchorActivity): the server lists the opened rooms whose owners are of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountryAnchorTest {
    /**
     * Built with the test instance and closed after each test, so server, client and cores are put
     * back between tests.
     */
    @Rule
    public final Backend backend = Backend.forEachTest();

    @Test
    public void onlyTheCountrysRoomsShow() throws Exception {
        // openRoomFrom answers the owner's uid, which is later compared with the listed room's
        // uid.
        String indian = backend.openRoomFrom("8613800000131", "IN");
        backend.openRoomFrom("8613800000132", "US");
        backend.signInAsMe("8613800000133");

        CountryInfo india = new CountryInfo();
        india.setCountryShort("IN");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CountryAnchorActivity.class)
                .putExtra("COUNTRY_INFO", india);
        CountryAnchorActivity page = Robolectric.buildActivity(CountryAnchorActivity.class, intent).setup().get();
        // The load runs off the main thread; waitFor idles the main looper until the adapter holds
        // at least one room. The exact count of 1 then rules out the US room being listed too.
        Backend.waitFor(() -> page.adapter.getData().size() > 0);

        assertEquals(1, page.adapter.getData().size());
        assertEquals(Long.parseLong(indian), ((HomeRoom) page.adapter.getData().get(0)).getUid());
    }
}
