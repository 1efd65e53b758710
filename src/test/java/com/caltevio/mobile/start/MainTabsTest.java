package com.caltevio.mobile.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.lucky.widget.LuckyWheelView;

import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.game.dialog.MainGameListDialog;
import com.caltevio.mobile.ui.home.fragment.HomeDiscoverFragment;
import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.caltevio.mobile.ui.match.viewmodel.HomeCommonViewModel;
import com.caltevio.mobile.ui.login.activity.LoginActivity;
import com.caltevio.mobile.ui.message.RecentContactsNewFragment;
import com.caltevio.mobile.ui.message.fragment.RecentListFragment;
import com.caltevio.mobile.ui.login.activity.SelectCountryActivity;
import com.caltevio.mobile.ui.me.setting.activity.SettingActivity;
import com.caltevio.mobile.ui.me.user.activity.UserInfoModifyKtActivity;
import com.caltevio.mobile.ui.me.wallet.activity.TransparentWalletActivity;
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo;
import com.pelridor.xchat_core.home.CountryInfo;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.ui.match.info.PrizeInfo;
import com.caltevio.mobile.ui.me.SignedIn;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.caltevio.mobile.ui.widget.tab.TabItemView;
import com.caltevio.mobile.ui.Drawn;
import com.pelridor.erban.databinding.DialogSignInMissionBinding;
import com.pelridor.erban.databinding.DialogSignInRewardBinding;
import com.pelridor.erban.databinding.LayoutWidgetTabBinding;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.im.login.IIMLoginCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_core.user.IUserCore;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.backend.BackendState;
import unnamed.NetClient;
import unnamed.ServiceLocator;

/**
 * The main screen of a signed-in account: the home tab lists the rooms the backend has open; each tab shows its fragment;
 * the daily sign-in and the lucky wheel are offered.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends BackendFirst {
    private static int accounts;
    private NetClient previous;

    /**
     * An account of that gender past its first sign-up, so that the main screen finds it ready, signed in; a new one for
     * each test, as the day's sign-in and lucky draw are the account's.
     */
    private void signUp(int gender) throws Exception {
        signUp(gender, String.valueOf(8613800000070L + accounts++));
    }

    private void signUp(int gender, String phone) throws Exception {
        JSONObject account = post("/acc/phone/login", "phone", phone, "smsCode", "123456");
        JSONObject tickets = post("/oauth/ticket", "access_token", account.getString("access_token"), "issue_type", "multi");
        post("/user/v4/update", "uid", account.getString("uid"), "ticket",
                tickets.getJSONArray("tickets").getJSONObject(0).getString("ticket"), "gender", String.valueOf(gender));
        previous = AppStart.signIn(server, phone);
        // the uids of this server are an earlier test's too, whose users the app's caches of the process still hold
        IUserCore users = ServiceLocator.getCore(IUserCore.class);
        UserInfo cached = users.getCacheLoginUserInfo();
        users.updateCurrentUserInfo(Long.parseLong(account.getString("uid")));
        // the Me tab lists its rows from the user the cache holds when it opens, so the answer is awaited
        SignedIn.waitFor(() -> {
            UserInfo user = users.getCacheLoginUserInfo();
            return user != null && user != cached && user.getGender() == gender;
        });
    }

    @After
    public void tearDown() throws Exception {
        AppStart.signOut(previous);
    }

    private JSONObject answer(String path, String... kv) throws Exception {
        OkHttpClient client = (OkHttpClient) RxNet.init().getNetClient().getRetrofit().callFactory();
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (Response response = client.newCall(new Request.Builder().url(server.baseUrl() + path).post(form.build()).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Test
    public void theHomeTabListsTheOpenRoomsAndEachTabShowsItsFragment() throws Exception {
        signUp(1);
        JSONObject owner = post("/acc/phone/login", "phone", "8613800000062", "smsCode", "123456");
        JSONObject tickets = post("/oauth/ticket", "access_token", owner.getString("access_token"), "issue_type", "multi");
        post("/room/get", "uid", owner.getString("uid"), "ticket",
                tickets.getJSONArray("tickets").getJSONObject(0).getString("ticket"), "type", "3"); // the owner's room opens
        post("/gift/sendV4", "uid", owner.getString("uid"), "ticket", tickets.getJSONArray("tickets").getJSONObject(0)
                .getString("ticket"), "giftId", "3", "giftNum", "2", "targetUid", String.valueOf(ServiceLocator
                .getCore(IAuthCore.class).getCurrentUid())); // two crowns: 200 diamonds of income
        IUserCore users = ServiceLocator.getCore(IUserCore.class); // the user as the app's start fetches him
        long uid = ServiceLocator.getCore(IAuthCore.class).getCurrentUid();
        // after the sign-up's own fetches are answered: a late one (before the gifts) would take this one's place
        OkHttpClient http = (OkHttpClient) RxNet.init().getNetClient().getRetrofit().callFactory();
        SignedIn.waitFor(() -> http.dispatcher().runningCallsCount() == 0);
        users.requestUserInfo(uid);
        SignedIn.waitFor(() -> users.getCacheUserInfoByUid(uid) != null && users.getCacheUserInfoByUid(uid).getRedbeanNum() == 200);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("tab_home");
        HomeDiscoverFragment discover = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeDiscoverFragment) discover = (HomeDiscoverFragment) f;
        }
        List<Long> listed = new ArrayList<>();
        for (int i = 0; i < 3000 && listed.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (discover.adapter != null) {
                for (Object room : discover.adapter.getData()) listed.add(((HomeRoom) room).getUid());
            }
        }
        assertEquals(List.of(owner.getLong("uid")), listed);

        LayoutWidgetTabBinding tabs = activity.get_binding().mainTabLayout.getBinding();
        List<String> shown = new ArrayList<>();
        for (TabItemView item : new TabItemView[]{tabs.tabItemTwo, tabs.tabItemThree, tabs.tabItemFour, tabs.tabItemFive, tabs.tabItemOne}) {
            item.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && String.valueOf(f.getTag()).startsWith("tab_")) shown.add(f.getClass().getSimpleName());
            }
        }
        assertEquals(List.of("VideoListFragment", "AudioTabFragment", "DynamicFragment", "MeTabFragment", "HomeTabFragment"), shown);
        View me = activity.getSupportFragmentManager().findFragmentByTag("tab_mine").requireView();
        SignedIn.waitFor(() -> { // the me tab's income tile
            SignedIn.layOut(me);
            TextView income = me.findViewById(R.id.tvIncomeBean);
            return income != null && income.getText().toString().equals("200");
        });
    }

    /** The Me tab shown, the user's info as it arrives (his income grown by a gift since) fills its head at once. */
    @Test
    public void theMeTabShowsTheUsersInfoAsItArrives() throws Exception {
        signUp(1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.get_binding().mainTabLayout.getBinding().tabItemFive.performClick();
        OkHttpClient http = (OkHttpClient) RxNet.init().getNetClient().getRetrofit().callFactory();
        SignedIn.waitFor(() -> http.dispatcher().runningCallsCount() == 0); // the start's own fetches answered
        View me = activity.getSupportFragmentManager().findFragmentByTag("tab_mine").requireView();
        JSONObject sender = post("/acc/phone/login", "phone", "8613800000062", "smsCode", "123456");
        JSONObject tickets = post("/oauth/ticket", "access_token", sender.getString("access_token"), "issue_type", "multi");
        long uid = ServiceLocator.getCore(IAuthCore.class).getCurrentUid();
        post("/gift/sendV4", "uid", sender.getString("uid"), "ticket", tickets.getJSONArray("tickets").getJSONObject(0)
                .getString("ticket"), "giftId", "3", "giftNum", "2", "targetUid", String.valueOf(uid));
        ServiceLocator.getCore(IUserCore.class).requestUserInfo(uid);
        SignedIn.waitFor(() -> { // the tab's income tile
            SignedIn.layOut(me);
            TextView income = me.findViewById(R.id.tvIncomeBean);
            return income != null && income.getText().toString().equals("200");
        });
    }

    /**
     * A new man's Me tab shows his coins on its wallet tile (the day's lucky draw paid first, coins maybe), and the home
     * tab's match starts with nothing else set: his coins pay its price.
     */
    @Test
    public void aNewMansWalletTileReadsHisCoinsAndHisMatchStarts() throws Exception {
        signUp(1);
        GuildMatchHelper match = GuildMatchHelper.getInstance();
        Field viewModel = GuildMatchHelper.class.getDeclaredField("viewModel$delegate");
        viewModel.setAccessible(true);
        Object before = viewModel.get(match);
        viewModel.set(match, kotlin.LazyKt.lazyOf(new HomeCommonViewModel())); // the process's helper asks this test's server
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            SignedIn.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.wheel_view) != null && !d.isShowing()));
            IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
            long coins = post("/purse/query", "uid", String.valueOf(auth.getCurrentUid()), "ticket", auth.getTicket()).getLong("goldNum");
            ServiceLocator.getCore(IUserCore.class).requestUserInfo(auth.getCurrentUid()); // his info since the draw
            LayoutWidgetTabBinding tabs = activity.get_binding().mainTabLayout.getBinding();
            tabs.tabItemFive.performClick();
            View me = activity.getSupportFragmentManager().findFragmentByTag("tab_mine").requireView();
            SignedIn.waitFor(() -> { // the wallet tile, in thousands (K) to one decimal
                SignedIn.layOut(me);
                TextView wallet = me.findViewById(R.id.tvWalletDiamond);
                return wallet.getText().toString().equals(BigDecimal.valueOf(coins / 100, 1).stripTrailingZeros().toPlainString() + "K");
            });
            tabs.tabItemOne.performClick();
            View start = activity.getSupportFragmentManager().findFragmentByTag("tab_home").getChildFragmentManager().getFragments()
                    .stream().filter(f -> f instanceof HomeDiscoverFragment).findFirst().get().requireView().findViewById(R.id.start_match_view);
            SignedIn.waitFor(() -> start.getVisibility() == View.VISIBLE); // the match's price arrived
            Drawn.assertShows(start.findViewById(R.id.start_button));
            start.findViewById(R.id.start_button).performClick();
            Field job = GuildMatchHelper.class.getDeclaredField("matchJob");
            job.setAccessible(true);
            SignedIn.waitFor(() -> { // the start answered (its task ended), he waits in the match
                try {
                    return job.get(match) == null && match.isMatching();
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
        } finally {
            match.cancelMatch();
            viewModel.set(match, before);
        }
    }

    /** A woman's Me tab head shows her host level, and none of a man's level strip. */
    @Test
    public void aWomansMeTabShowsHerHostLevelNotAMansLevel() throws Exception {
        signUp(2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.get_binding().mainTabLayout.getBinding().tabItemFive.performClick();
        View me = activity.getSupportFragmentManager().findFragmentByTag("tab_mine").requireView();
        SignedIn.waitFor(() -> { // the head filled with her info
            SignedIn.layOut(me);
            TextView nick = me.findViewById(R.id.tvNick);
            return nick != null && nick.getText().length() > 0;
        });
        SignedIn.layOut(me);
        assertEquals(View.VISIBLE, me.findViewById(R.id.tvHostLevel).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.ivLevelNum).getVisibility());
    }

    /**
     * Once the account is ready the main screen shows the daily sign-in's seven days; its sign-in pays the first day's
     * coins into the wallet and shows them.
     */
    @Test
    public void theDailySignInShowsTheSevenDaysAndPaysTheDaysCoins() throws Exception {
        signUp(2); // a woman's: the lucky wheel, whose draw pays coins too, is a man's
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        SignedIn.waitFor(() -> fm.findFragmentByTag("SignInMissionDialog") != null
                && fm.findFragmentByTag("SignInMissionDialog").getView() != null);
        DialogSignInMissionBinding days = DataBindingUtil.getBinding(fm.findFragmentByTag("SignInMissionDialog").requireView());
        SignedIn.layOut(days.missionListView);
        assertEquals(7, days.missionListView.getAdapter().getItemCount());
        assertEquals("+10", ((TextView) days.missionListView.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());

        days.confirmText.performClick();
        SignedIn.waitFor(() -> fm.findFragmentByTag("SignInRewardDialog") != null
                && fm.findFragmentByTag("SignInRewardDialog").getView() != null);
        DialogSignInRewardBinding reward = DataBindingUtil.getBinding(fm.findFragmentByTag("SignInRewardDialog").requireView());
        assertEquals(activity.getString(R.string.add_beans_gold, 10), reward.goldText.getText().toString());
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        assertEquals(BackendState.START_GOLD + 10, post("/purse/query", "uid", String.valueOf(auth.getCurrentUid()),
                "ticket", auth.getTicket()).getLong("goldNum"));
    }

    /**
     * A man's main screen shows the lucky wheel: the day's eight prizes round its start cell; it draws as it opens (its
     * draw is the base dialog's collect), lights the prize won, tells it and closes; the prize is paid (coins, or days of
     * a dress-up item).
     */
    @Test
    public void theLuckyWheelDrawsTheDaysPrizeAndPaysIt() throws Exception {
        signUp(1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.wheel_view) != null));
        Dialog shown = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.wheel_view) != null).findFirst().get();
        LuckyWheelView wheel = shown.findViewById(R.id.wheel_view);
        assertEquals(9, wheel.getAdapter().getItemCount());
        SignedIn.waitFor(() -> !shown.isShowing());
        PrizeInfo.PrizeDataInfo won = wheel.getSelectedPrize();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.room_egg_lotter) + " " + won.getName()));
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        String[] me = {"uid", String.valueOf(auth.getCurrentUid()), "ticket", auth.getTicket()};
        if (won.getName().equals("Coins")) {
            assertEquals(BackendState.START_GOLD + won.getDayOrNum(), post("/purse/query", me).getLong("goldNum"));
            return;
        }
        String kind = won.getName().equals("Crown") ? "/headwear" : won.getName().endsWith("frame") ? "/profile-decoration" : "/giftCar";
        JSONArray items = answer(kind + "/list", me).getJSONArray("data");
        List<String> owned = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            if (!items.getJSONObject(i).getString("daysRemaining").equals("0")) owned.add(items.getJSONObject(i).toString());
        }
        assertEquals(1, owned.size());
        assertTrue(owned.get(0).contains(won.getName()) && owned.get(0).contains("\"daysRemaining\":\"" + won.getDayOrNum() + "\""));
    }

    /**
     * A man who never charged is offered the first charge on his main screen (RechargeAdView over
     * /purse/lucky/charge): its dialog shows the day's countdown and the product his wallet offers, and its button opens
     * the purchase of that product (in India, where the offer buys in place).
     */
    @Test
    public void aManWhoNeverChargedIsOfferedTheFirstCharge() throws Exception {
        signUp(1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.btn_skip) != null
                && ((TextView) d.findViewById(R.id.tv_time)).length() > 0 && ((TextView) d.findViewById(R.id.tv_prod_desc)).length() > 0));
        Dialog offer = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.btn_skip) != null).findFirst().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rechargeAdView).getVisibility());
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        JSONObject product = post("/purse/query", "uid", String.valueOf(auth.getCurrentUid()), "ticket", auth.getTicket()).getJSONObject("chargeProd");
        assertEquals(product.getString("prodDesc"), ((TextView) offer.findViewById(R.id.tv_prod_desc)).getText().toString());
        TextView button = offer.findViewById(R.id.btn_skip);
        assertEquals(activity.getString(R.string.recharge), button.getText().toString());
        Drawn.assertShows(button);
        shadowOf(activity.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("in");
        shadowOf(activity).clearNextStartedActivities();
        Drawn.tap(button);
        Intent purchase = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransparentWalletActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals(product.getString("chargeProdId"), ((ChargeItemInfo) purchase.getSerializableExtra("PRODUCE_KEY")).getChargeProdId());
    }

    /** The main screen's Me tab shown and its row of that title tapped: the screen the row starts, opened. */
    private static <T extends Activity> T meRow(Class<T> type, int title) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.get_binding().mainTabLayout.getBinding().tabItemFive.performClick();
        RecyclerView rows = activity.getSupportFragmentManager().findFragmentByTag("tab_mine").requireView().findViewById(R.id.recycler_view);
        View[] row = new View[1];
        SignedIn.waitFor(() -> {
            SignedIn.layOut(rows);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView name = rows.getChildAt(i).findViewById(R.id.tv_title);
                if (name != null && name.getText().toString().equals(activity.getString(title))) row[0] = rows.getChildAt(i);
            }
            return row[0] != null;
        });
        shadowOf(activity).clearNextStartedActivities();
        row[0].performClick();
        return Robolectric.buildActivity(type, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** The texts a screen shows below its toolbar that no tap answers (no listener on them or a row around them). */
    private static void deadTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE || view instanceof AppToolBar) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            View tapped = view;
            while (tapped != null && !tapped.hasOnClickListeners()) tapped = tapped.getParent() instanceof View ? (View) tapped.getParent() : null;
            if (tapped == null) out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) deadTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The settings opened from the Me tab: every row it shows answers a tap, its label within the row. */
    @Test
    public void eachSettingsRowShownAnswersATap() throws Exception {
        signUp(1);
        SettingActivity settings = meRow(SettingActivity.class, R.string.settings);
        List<String> dead = new ArrayList<>();
        deadTexts(settings.findViewById(android.R.id.content), dead);
        assertEquals(List.of(), dead);
    }

    /**
     * The profile's country, from the Me tab: the list's Save with no country marked does nothing; the country marked and
     * saved goes to the server (the account's first country is its phone zone's).
     */
    @Test
    public void aCountryPickedInTheProfileIsSaved() throws Exception {
        signUp(2, "1-5550190");
        UserInfoModifyKtActivity profile = meRow(UserInfoModifyKtActivity.class, R.string.my_profile);
        SignedIn.waitFor(() -> ((TextView) profile.findViewById(R.id.tv_country)).getText().length() > 0);
        profile.findViewById(R.id.layout_country).performClick();
        ShadowActivity.IntentForResult toList = shadowOf(profile).getNextStartedActivityForResult();
        SelectCountryActivity list = Robolectric.buildActivity(SelectCountryActivity.class, toList.intent).setup().get();
        RecyclerView countries = list.recyclerView;
        SignedIn.waitFor(() -> {
            SignedIn.layOut(countries);
            return countries.getChildCount() > 2;
        });
        list.toolbar.getTvRightTitle().performClick();
        assertFalse(list.isFinishing());
        countries.getChildAt(2).performClick();
        list.toolbar.getTvRightTitle().performClick();
        assertTrue(list.isFinishing());
        String picked = ((CountryInfo) list.getListAdapter().getData().get(2)).getCountryShort();
        shadowOf(profile).receiveResult(toList.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        SignedIn.waitFor(() -> {
            try {
                return picked.equals(post("/user/v7/get", "uid", String.valueOf(auth.getCurrentUid()), "ticket", auth.getTicket(),
                        "queryUid", String.valueOf(auth.getCurrentUid())).getJSONObject("countryInfo").getString("countryShort"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The account logs out (as the settings' exit does, through the auth core): the login screen takes the main screen's place. */
    @Test
    public void aLogoutTakesTheMainScreenBackToTheLoginScreen() throws Exception {
        signUp(1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clearNextStartedActivities();
        ServiceLocator.getCore(IAuthCore.class).logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The messages tab, opened by a touch on its tab: the first touch on its sub-tab Pending turns its page. */
    @Test
    public void theFirstTouchOnPendingTurnsTheMessagesPage() throws Exception {
        signUp(1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        SignedIn.layOut(window);
        TabItemView messages = activity.get_binding().mainTabLayout.getBinding().tabItemFour;
        Drawn.assertShows(messages);
        Drawn.tap(messages);
        SignedIn.layOut(window);
        RecentListFragment tab = (RecentListFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_dynamic")
                .getChildFragmentManager().getFragments().get(0);
        ArrayList<View> found = new ArrayList<>();
        window.findViewsWithText(found, activity.getString(R.string.pending), View.FIND_VIEWS_WITH_TEXT);
        View pending = (View) found.get(0).getParent();
        Drawn.assertShows(pending);
        Drawn.tap(pending);
        assertEquals(1, tab.getViewPager().getCurrentItem());
    }

    /** A first message from a new contact: his row in the messages tab shows his nick once the user core has fetched him. */
    @Test
    public void theMessagesTabNamesANewContactByHisNick() throws Exception {
        signUp(1);
        JSONObject other = post("/acc/phone/login", "phone", "8613800000063", "smsCode", "123456");
        JSONObject tickets = post("/oauth/ticket", "access_token", other.getString("access_token"), "issue_type", "multi");
        post("/user/v4/update", "uid", other.getString("uid"), "ticket",
                tickets.getJSONArray("tickets").getJSONObject(0).getString("ticket"), "nick", "Rowan");
        AuthService im = NIMClient.getService(AuthService.class);
        LoginInfo mine = ServiceLocator.getCore(IIMLoginCore.class).getIIMLoginInfo();
        im.login(new LoginInfo(other.getString("uid"), "t"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(mine.getAccount(), SessionTypeEnum.P2P, "hi"), false);
        im.login(mine); // the message arrives

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.get_binding().mainTabLayout.getBinding().tabItemFour.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment recents = activity.getSupportFragmentManager().findFragmentByTag("tab_dynamic").getChildFragmentManager().getFragments().get(0);
        RecyclerView list = ((RecentContactsNewFragment) recents.getChildFragmentManager().getFragments().get(0)).recyclerView;
        SignedIn.layOut(list);
        assertEquals(1, list.getChildCount());
        SignedIn.waitFor(() -> { // the row as it is drawn, not drawn again by a reload
            SignedIn.layOut(list);
            return ((TextView) list.getChildAt(0).findViewById(R.id.tv_gift_name)).getText().toString().equals("Rowan");
        });
    }

    /** The game list opened from the main screen's game entrance is made again, with the server's games, after a rotation. */
    @Test
    public void theGameListComesBackWithItsGamesWhenTheMainScreenIsMadeAgain() throws Exception {
        signUp(2);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        SignedIn.waitFor(() -> screen.get().get_binding().gameEntrance.getGamePanelInfo() != null);
        screen.get().showCurrentDialog(); // the game entrance's tap
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate(); // as after a rotation: the framework makes the list again
        MainGameListDialog games = (MainGameListDialog) screen.get().getSupportFragmentManager().findFragmentByTag("MainGameListDialog");
        SignedIn.waitFor(() -> games.getAdapter() != null && games.getAdapter().getData().size() == 3);
    }
}
