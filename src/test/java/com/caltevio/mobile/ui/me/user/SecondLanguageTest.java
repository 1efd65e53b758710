/*
 * Robolectric tests of the language list opened with flag 2, the second-language case. The first
 * test taps the second row and checks through the server's /user/v7/get that only secondLanguage
 * was set. The second test builds the activity through Robolectric's ActivityController and
 * recreates it, as a rotation would, then checks that the list loads again with the same second
 * row. Both tests idle the main looper for two seconds before waiting for at least five languages.
 */
package com.caltevio.mobile.ui.me.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.user.activity.SecondLanguageSelectActivity;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;

import java.time.Duration;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The second-language list (SecondLanguageSelectActivity, flag 2): the languages from the server; a tap saves it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SecondLanguageTest {
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class});

    @Test
    public void aLanguageTappedIsSavedAsTheSecondOne() throws Exception {
        SecondLanguageSelectActivity screen = SignedIn.open(SecondLanguageSelectActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SecondLanguageSelectActivity.class).putExtra("flag", 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the list's refresh animation, then its load
        RecyclerView list = screen.findViewById(R.id.rv_base_list);
        // The ">= 5" check keeps the wait independent of the server's exact count; only row 1 is
        // read.
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 5);
        SignedIn.layOut(list);
        TextView second = list.getChildAt(1).findViewById(R.id.tv_language);
        assertEquals("العربية(ar)", second.getText().toString());

        list.getChildAt(1).performClick();
        SignedIn.waitFor(screen::isFinishing); // the screen closes 500 ms after the answer
        // The server returns the language field as a map string; firstLanguage stays null, which
        // shows the tap set only the second language.
        assertEquals("{firstLanguage=null, secondLanguage=ar}", OkHttpManagerTest.post(me.server.baseUrl() + "/user/v7/get",
                Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket), "language").get(0));
    }

    @Test
    public void theListComesBackWhenItsScreenIsMadeAgain() throws Exception {
        ActivityController<SecondLanguageSelectActivity> screen = Robolectric.buildActivity(SecondLanguageSelectActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SecondLanguageSelectActivity.class).putExtra("flag", 2));
        // The theme is set before setup, so the layout is inflated under the app theme.
        screen.get().setTheme(R.style.AppTheme);
        screen.setup().recreate(); // as after a rotation: the framework makes the list again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After recreate, screen.get() returns the new activity, so the list is looked up on the
        // new instance.
        RecyclerView list = screen.get().findViewById(R.id.rv_base_list);
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 5);
        SignedIn.layOut(list);
        assertEquals("العربية(ar)", ((TextView) list.getChildAt(1).findViewById(R.id.tv_language)).getText().toString());
    }
}
