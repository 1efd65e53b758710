/*
 * Drives the search screen from the app's main screen. BackendFirst's signedIn rule signs in the
 * account, and AppStart.mainScreen opens MainActivity. openFromHome taps the home tab's search
 * icon and opens the SearchActivity that tap started. The test searches two words, reopens the
 * screen to see them as tags, clears them, and reopens again to check that none remain.
 */
package com.caltevio.mobile.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.caltevio.mobile.start.AppStart;
import com.caltevio.mobile.start.BackendFirst;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.home.fragment.HomeTabFragment;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.Drawn;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search screen's history, as the home tab's search icon opens the screen: the words searched, kept until cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest extends BackendFirst {
    @Rule
    public final TestRule account = signedIn("8613800000090");

    private static SearchActivity openFromHome(MainActivity main) {
        HomeTabFragment home = (HomeTabFragment) main.getSupportFragmentManager().findFragmentByTag("tab_home");
        Drawn.assertShows(home.get_binding().iconThree); // the search icon the user taps
        home.get_binding().iconThree.performClick();
        // getNextStartedActivity takes the intent the tap started, so every call builds a fresh
        // search screen from a new tap.
        return SignedIn.open(SearchActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void searchedWordsShowAsTagsWhenTheScreenOpensAgainUntilCleared() throws Exception {
        MainActivity main = AppStart.mainScreen();
        SearchActivity search = openFromHome(main);
        // A new account has no search history, so the history group starts hidden.
        assertEquals(View.GONE, search.getBinding().resultGroup.getVisibility());
        for (String word : new String[]{"tulip", "rose"}) {
            search.getBinding().searchEdit.setText(word);
            Drawn.assertShows(search.getBinding().searchText);
            // Each tap stores the typed word, with "tulip" first and "rose" second.
            search.getBinding().searchText.performClick();
        }

        SearchActivity again = openFromHome(main);
        assertEquals(View.VISIBLE, again.getBinding().resultGroup.getVisibility());
        assertEquals(List.of("rose", "tulip"), again.getBinding().tagFlowLayout.getAdapter().items); // the latest first
        Drawn.assertShows(again.getBinding().clearIcon);
        again.getBinding().clearIcon.performClick();
        assertEquals(View.GONE, again.getBinding().tagFlowLayout.getVisibility()); // the group hides the panel
        assertEquals(List.of(), again.getBinding().tagFlowLayout.getAdapter().items);

        SearchActivity reopened = openFromHome(main);
        // After clearing, a new screen has no history to show, so its group stays hidden and no
        // tags are drawn.
        assertEquals(View.GONE, reopened.getBinding().resultGroup.getVisibility());
        assertEquals(0, reopened.getBinding().tagFlowLayout.getChildCount());
    }
}
