package com.caltevio.mobile.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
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
import com.caltevio.mobile.ui.me.wallet.fragment.TopUpHelperFragment;
import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.caltevio.mobile.ui.match.viewmodel.HomeCommonViewModel;
import com.caltevio.mobile.ui.me.wallet.income.MyIncomeActivity;
import com.caltevio.mobile.ui.message.activity.MsgActivityCenterActivity;
import com.caltevio.mobile.ui.penalty.PenaltyRecordActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.caltevio.mobile.ui.web.activity.FloatWebViewActivity;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserCore;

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
     * A caltevio://app/ link over a running app: the splash, not its task's root, hands it to AppJump, which routes it
     * half a second later (a router event goes out 300 ms after that); the finished splash is destroyed, as a device
     * does, which takes it off the app's activity stack.
     */
    private static SplashActivity openOverTheApp(String path) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("caltevio://app/" + path)));
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return splash.get();
    }

    /**
     * Links that the router sends as the router event, camera and microphone granted: the main screen
     * (MainActivity.handleRouterInfo) opens the user's own live room for becomeLive and starts a match for callMatch,
     * which the user's coins (none left: he sent them all as gifts) don't pay: the recharge popup; agentCharge (router
     * type 1) is the wallet's, whose top-up helper opens.
     */
    @Test
    public void routerEventLinksReachTheirJobs() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        GuildMatchHelper match = GuildMatchHelper.getInstance();
        Field viewModel = GuildMatchHelper.class.getDeclaredField("viewModel$delegate");
        viewModel.setAccessible(true);
        Object before = viewModel.get(match);
        viewModel.set(match, kotlin.LazyKt.lazyOf(new HomeCommonViewModel())); // the process's helper asks this test's server
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            long me = ServiceLocator.getCore(IAuthCore.class).getCurrentUid();
            shadowOf(main).clearNextStartedActivities();

            openOverTheApp("becomeLive");
            Intent room = shadowOf(main).getNextStartedActivity();
            assertEquals(RoomFrameActivity.class.getName(), room.getComponent().getClassName());
            assertEquals(me, room.getLongExtra("ROOM_UID", 0));

            // he spends his coins on crowns (100 each), the day's lucky draw taken first (the main screen's wheel pays
            // coins); the match reads his coins from the user core: his, as this server gives them (a user of the
            // same uid that an earlier test's server gave may still stand in the app's store)
            String[] self = {"uid", String.valueOf(me), "ticket", ServiceLocator.getCore(IAuthCore.class).getTicket()};
            post("/lucky/prize", self[0], self[1], self[2], self[3], "draw", "true");
            long coins = post("/purse/query", self).getLong("goldNum");
            String fan = post("/acc/phone/login", "phone", "8613800000062", "smsCode", "123456").getString("uid");
            post("/gift/sendV4", self[0], self[1], self[2], self[3], "giftId", "3", "giftNum", String.valueOf(coins / 100), "targetUid", fan);
            IUserCore users = ServiceLocator.getCore(IUserCore.class);
            users.requestUserInfo(me);
            SignedIn.waitFor(() -> users.getCacheLoginUserInfo() != null && users.getCacheLoginUserInfo().getTotalDiamondNum() == coins % 100);
            openOverTheApp("callMatch");
            SignedIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent recharge = shadowOf(main).getNextStartedActivity();
            assertEquals(FloatBottomWalletActivityV2.class.getName(), recharge.getComponent().getClassName());
            assertEquals(2, recharge.getIntExtra("TRACK_RECHARGE_SOURCE", 0));

            WalletActivity wallet = SignedIn.open(WalletActivity.class, new Intent(main, WalletActivity.class).putExtra("RECHARGE_TYPE", 0));
            openOverTheApp("agentCharge");
            assertTrue(wallet.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TopUpHelperFragment));
            assertFalse(wallet.isFinishing());
        } finally {
            match.resetMatchState();
            viewModel.set(match, before);
        }
    }

    /**
     * caltevio://app/X links over a running app: the splash hands them to AppJump, which routes caltevio://X through
     * RouteUtils half a second later; each reaches its screen. The web links' pages load their url.
     */
    /**
     * The agent list's link opens the coin agents that the platform named, as the server lists them, a row each; the
     * recharge page's help lists them too.
     */
    @Test
    public void theAgentListLinkShowsTheCoinAgents() throws Exception {
        long agent = Long.parseLong(post("/acc/phone/login", "phone", "8613800000072", "smsCode", "123456").getString("uid"));
        server.state().addAgent(agent);
        Intent opened = shadowOf(openOverTheApp("agentList")).getNextStartedActivity();
        GoldCoinAgentActivity agents = Robolectric.buildActivity(GoldCoinAgentActivity.class, opened).setup().get();
        androidx.recyclerview.widget.RecyclerView list = agents.findViewById(com.caltevio.mobile.R.id.rvAgentList);
        SignedIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(agent, ((com.caltevio.mobile.ui.me.wallet.adapter.TopUpHelperAdapter) list.getAdapter()).getData().get(0).getUid());
        SignedIn.waitFor(() -> list.getChildCount() == 1); // its row drawn

        IUserCore users = ServiceLocator.getCore(IUserCore.class); // the signed-in user, as the main screen fetches him
        users.requestUserInfo(ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
        SignedIn.waitFor(() -> users.getCacheLoginUserInfo() != null);
        WalletActivity wallet = SignedIn.open(WalletActivity.class, shadowOf(openOverTheApp("chargePage")).getNextStartedActivity());
        SignedIn.waitFor(() -> wallet.getAgentList() != null && wallet.get_binding().helperGroup.getVisibility() == android.view.View.VISIBLE); // "Recharge help"
        wallet.get_binding().helperImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TopUpHelperFragment help = (TopUpHelperFragment) wallet.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TopUpHelperFragment).findFirst().get();
        androidx.recyclerview.widget.RecyclerView helpers = help.requireView().findViewById(com.caltevio.mobile.R.id.rv_assistant);
        assertEquals(agent, ((com.caltevio.mobile.ui.me.wallet.adapter.TopUpHelperAdapter) helpers.getAdapter()).getData().get(0).getUid());
    }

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
                {"voiceRoom?tid=100099", RoomFrameActivity.class}, {"live?tid=100099&from=share", RoomFrameActivity.class}};
        for (Object[] link : links) {
            Intent opened = shadowOf(openOverTheApp(String.valueOf(link[0]))).getNextStartedActivity();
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
