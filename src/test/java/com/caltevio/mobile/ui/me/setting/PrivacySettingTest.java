package com.caltevio.mobile.ui.me.setting;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.setting.activity.PrivacySettingActivity;
import com.qualerix.androidx.widget.AppToolBar;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The privacy settings (PrivacySettingActivity through MinePresenter): the choices the server offers for chats
 * and calls; the picked ones are saved, except that calls from everyone are not kept once chats are open to
 * everyone (the call choice falls back to type 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrivacySettingTest {
    @Rule
    public final SignedIn me = new SignedIn();

    @Test
    public void theChoicesAreSavedButNotEveryoneForBoth() throws Exception {
        PrivacySettingActivity screen = SignedIn.open(PrivacySettingActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PrivacySettingActivity.class));
        RecyclerView chats = screen.findViewById(R.id.rv_privacy_chat_list);
        RecyclerView calls = screen.findViewById(R.id.rv_privacy_call_list);
        SignedIn.waitFor(() -> chats.getAdapter().getItemCount() == 3 && calls.getAdapter().getItemCount() == 3);
        SignedIn.layOut(chats);
        SignedIn.layOut(calls);
        assertEquals("Everyone", ((TextView) chats.getChildAt(2).findViewById(R.id.tv_privacy_name)).getText().toString());

        chats.getChildAt(2).performClick(); // chats from everyone (type 2)
        calls.getChildAt(2).performClick(); // calls from everyone too: refused, falls back to type 1
        ((AppToolBar) screen.findViewById(R.id.toolbar)).getTvRightTitle().performClick();
        SignedIn.waitFor(screen::isFinishing);
        Map<String, String> ask = Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket);
        assertEquals("2", OkHttpManagerTest.post(me.server.baseUrl() + "/user/private/config", ask, "chat").get(0));
        assertEquals("1", OkHttpManagerTest.post(me.server.baseUrl() + "/user/private/config", ask, "sourceCall").get(0));
    }
}
