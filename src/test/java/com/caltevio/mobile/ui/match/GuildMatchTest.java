package com.caltevio.mobile.ui.match;

import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.wallet.activity.FloatBottomWalletActivityV2;
import com.caltevio.mobile.ui.videocall.AppSessionManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;


import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendState;

import unnamed.ActivityStack;
import unnamed.ServiceLocator;

/**
 * Starting a video match (GuildMatchHelper over HomeCommonViewModel) through the backend stand-in: the match's price
 * is checked against the user's coins, then the user waits in the match with its matching float shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GuildMatchTest {
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class});

    private final GuildMatchHelper helper = GuildMatchHelper.getInstance();

    /** The home screen in front, camera and microphone granted, his info loaded: his coins less the crowns he sent. */
    private AppCompatActivity front(int crownsSent) throws Exception {
        if (crownsSent > 0) {
            me.sendGift(new String[]{String.valueOf(me.uid), me.ticket}, "3", crownsSent, me.login("86-13800000006")[0]);
        }
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppCompatActivity screen = SignedIn.open(AppCompatActivity.class, new Intent(app, AppCompatActivity.class));
        ActivityStack.getInstance().activities.push(screen);
        IUserCore users = ServiceLocator.getCore(IUserCore.class);
        users.requestUserInfo(me.uid); // fresh from this test's server: an earlier test's account may have had the uid
        waitFor(() -> users.getCacheLoginUserInfo() != null
                && users.getCacheLoginUserInfo().getTotalDiamondNum() == BackendState.START_GOLD - 100 * crownsSent);
        return screen;
    }

    /** The helper's match task or its matching float. */
    private Object helperField(String name) {
        try {
            java.lang.reflect.Field field = GuildMatchHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(helper);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object viewModelBefore;

    /** The helper lives with the process: it gets a view model of its own, whose requests go to this test's server. */
    @org.junit.Before
    public void freshViewModel() throws Exception {
        java.lang.reflect.Field field = GuildMatchHelper.class.getDeclaredField("viewModel$delegate");
        field.setAccessible(true);
        viewModelBefore = field.get(helper);
        field.set(helper, kotlin.LazyKt.lazyOf(new com.caltevio.mobile.ui.match.viewmodel.HomeCommonViewModel()));
    }

    @After
    public void tearDown() throws Exception {
        java.lang.reflect.Field field = GuildMatchHelper.class.getDeclaredField("viewModel$delegate");
        field.setAccessible(true);
        field.set(helper, viewModelBefore);
        AppSessionManager.getInstance().setMatchDiamond(0);
        helper.resetMatchState();
        ActivityStack.getInstance().activities.clear();
    }

    @Test
    public void aMatchStartsWhenTheCoinsCoverItsPrice() throws Exception {
        front(0); // 1000 coins
        helper.matchWithPermission((AppCompatActivity) ActivityStack.getInstance().getCurrentActivity());
        waitFor(() -> AppSessionManager.getInstance().getMatchDiamond() == 100);
        waitFor(() -> helperField("matchJob") == null); // the start answered: its task ends
        assertTrue(helper.isMatching());
        assertNotNull(helperField("matchDialog")); // the matching float
        assertEquals(null, ShadowToast.getLatestToast()); // the start was not refused

        helper.cancelMatch();
        assertFalse(helper.isMatching());
    }

    /** A match confirmed from a room (its match message or hint) starts as the match entry's does. */
    @Test
    public void aMatchConfirmedFromARoomStarts() throws Exception {
        AppCompatActivity screen = front(0);
        helper.confirmMatch(screen);
        waitFor(() -> AppSessionManager.getInstance().getMatchDiamond() == 100); // its price was asked and covered
        waitFor(() -> helperField("matchJob") == null);
        assertTrue(helper.isMatching());
        assertNotNull(helperField("matchDialog"));
    }

    @Test
    public void tooFewCoinsOpenTheRechargePageAndNoMatchStarts() throws Exception {
        AppCompatActivity screen = front(10); // all 1000 coins
        helper.matchWithPermission(screen);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent recharge = shadowOf(screen).getNextStartedActivity();
        assertEquals(FloatBottomWalletActivityV2.class.getName(), recharge.getComponent().getClassName());
        assertEquals(2, recharge.getIntExtra("TRACK_RECHARGE_SOURCE", 0));
        assertEquals(screen.getString(R.string.your_money_is_run_out_to_recharge), ShadowToast.getTextOfLatestToast());
        assertFalse(helper.isMatching());
    }
}
