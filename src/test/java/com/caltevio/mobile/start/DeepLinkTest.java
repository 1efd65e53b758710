package com.caltevio.mobile.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.home.activity.RankContributeListActivity;
import com.caltevio.mobile.ui.launch.activity.SplashActivity;
import com.caltevio.mobile.ui.me.shopping.activity.DressUpMallActivity;
import com.caltevio.mobile.ui.me.user.activity.MedalListActivity;
import com.caltevio.mobile.ui.me.user.activity.UserInfoModifyKtActivity;
import com.caltevio.mobile.ui.me.wallet.activity.FloatBottomWalletActivityV2;
import com.caltevio.mobile.ui.me.wallet.activity.GoldCoinAgentActivity;
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity;
import com.caltevio.mobile.ui.me.wallet.income.MyIncomeActivity;
import com.caltevio.mobile.ui.message.activity.MsgActivityCenterActivity;
import com.caltevio.mobile.ui.penalty.PenaltyRecordActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.caltevio.mobile.ui.web.activity.FloatWebViewActivity;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.pelridor.xchat_core.auth.IAuthCore;

import unnamed.ServiceLocator;

/** A caltevio:// link that the manifest gives to the splash, opened over a running app by a signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends BackendFirst {
    @Rule
    public final TestRule account = signedIn("8613800000071");

    private static Intent enterRoomLink() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("caltevio://enter.room?roomUid=100099&roomType=3")).setPackage("com.caltevio.mobile");
    }

    /** The main screen the splash started goes on to the link's room. */
    private static void opensTheLinksRoom(Intent main) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomFrameActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(100099L, room.getLongExtra("ROOM_UID", 0));
    }

    @Test
    public void anEnterRoomLinkOpensTheMainScreenThenTheRoom() {
        Intent link = enterRoomLink();
        ResolveInfo target = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);

        // over a running app the splash is not its task's root: it hands the link on and finishes
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link);
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        opensTheLinksRoom(main);
    }

    /** The same link when it starts the app (the splash is its task's root): kept while the splash counts down, followed by the main screen. */
    @Test
    public void anEnterRoomLinkThatStartsTheAppIsFollowedByTheMainScreen() throws InterruptedException {
        Intent link = enterRoomLink();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link);
        shadowOf(splash.get()).setIsTaskRoot(true);
        splash.setup();
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        // the countdown, and the ticket the splash asks for
        SignedIn.waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null && auth.isLogin());
        Intent main = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the account check posts the main screen a second time (or answers later); on a device the finished splash
        // is destroyed, which drops it
        splash.pause().stop().destroy();
        shadowOf(splash.get()).clearNextStartedActivities();

        opensTheLinksRoom(main);
    }

    /**
     * caltevio://app/X links over a running app: the splash hands them to AppJump, which routes caltevio://X through
     * RouteUtils half a second later; each reaches its screen. The web links' pages load their url.
     */
    @Test
    public void appLinksReachTheirScreens() {
        String page = "https://h5.caltevio.test/event";
        Object[][] links = {
                {"mallHeadwear", DressUpMallActivity.class}, {"mallCar", DressUpMallActivity.class},
                {"vip", CommonWebViewActivity.class}, {"roomPreviewPage", MsgActivityCenterActivity.class},
                {"voicePage", MainActivity.class}, {"livePage", MainActivity.class},
                {"becomeWithdrawal", MyIncomeActivity.class}, {"penaltyPage", PenaltyRecordActivity.class},
                {"userEdit", UserInfoModifyKtActivity.class}, {"fullview?url=" + page, CommonWebViewActivity.class},
                {"agentList", GoldCoinAgentActivity.class}, {"rankList", RankContributeListActivity.class},
                {"chargePage", WalletActivity.class}, {"myMedal", MedalListActivity.class},
                {"charge", FloatBottomWalletActivityV2.class},
                {"webview?url=" + page, FloatWebViewActivity.class},
                {"chat?uid=100123", "com.netease.nim.uikit.session.activity.PersonalChatActivity"},
                {"voiceRoom?tid=100099", RoomFrameActivity.class}};
        for (Object[] link : links) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("caltevio://app/" + link[0]));
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent);
            shadowOf(splash.get()).setIsTaskRoot(false);
            splash.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Intent opened = shadowOf(splash.get()).getNextStartedActivity();
            String expected = link[1] instanceof Class ? ((Class<?>) link[1]).getName() : (String) link[1];
            assertEquals(String.valueOf(link[0]), expected, opened == null ? null : opened.getComponent().getClassName());
            if (String.valueOf(link[0]).startsWith("fullview")) {
                CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, opened).setup().get();
                assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
            } else if (String.valueOf(link[0]).startsWith("webview")) {
                FloatWebViewActivity web = Robolectric.buildActivity(FloatWebViewActivity.class, opened).setup().get();
                assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
            } else if (link[0].equals("roomPreviewPage")) {
                assertEquals(1, opened.getIntExtra("extra_default_tab", 0));
                MsgActivityCenterActivity center = Robolectric.buildActivity(MsgActivityCenterActivity.class, opened).setup().get();
                assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) center.findViewById(com.caltevio.mobile.R.id.view_pager)).getCurrentItem());
            }
        }
    }
}
