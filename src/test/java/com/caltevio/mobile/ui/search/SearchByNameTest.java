package com.caltevio.mobile.ui.search;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** SearchActivity searches by name: the users whose nick holds the key are shown from the server's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchByNameTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    @Test
    public void searchShowsTheUsersWhoseNickHoldsTheKey() throws Exception {
        String[] found = backend.signIn("8613800000041");
        backend.post("/user/v4/update", "uid", found[0], "ticket", found[1], "nick", "Marigold");
        backend.signInAsMe("8613800000042");

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.getBinding().searchEdit.setText("marig");
        activity.getBinding().searchText.performClick();
        SearchAdapter adapter = (SearchAdapter) activity.getBinding().resultList.getAdapter();
        Backend.waitFor(() -> adapter.getData().size() > 0);

        assertEquals(1, adapter.getData().size());
        assertEquals("Marigold", adapter.getData().get(0).getNick());
        assertEquals(Long.parseLong(found[0]), adapter.getData().get(0).getUid());
    }
}
