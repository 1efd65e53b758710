package com.caltevio.mobile.ui.me.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.user.activity.CpSpaceActivity;
import com.caltevio.mobile.ui.me.shopping.activity.DressUpMallActivity;
import com.caltevio.mobile.ui.me.shopping.fragment.DressUpMallFragment;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
import com.caltevio.mobile.ui.me.user.widget.CoupleDetailView;
import com.caltevio.mobile.ui.widget.user.UserHomeCpView;
import com.caltevio.mobile.ui.message.activity.BlackListActivity;
import com.caltevio.mobile.ui.search.SearchActivity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.custom.DefaultUserInfoProvider;
import com.netease.nim.uikit.router.Router;
import com.netease.nim.uikit.session.activity.PersonalChatActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.xchat_core.msg.BlackListInfo;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_core.im.friend.IMFriendCoreImpl;
import com.pelridor.xchat_core.praise.IPraiseClient;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.praise.PraiseCoreImpl;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_core.user.VersionsCoreImpl;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

import unnamed.CoreEvent;
import unnamed.ServiceLocator;

/**
 * Another user's page (UserInfoActivity): it shows the user as the server has them; its follow button follows them
 * and, after the confirm dialog, unfollows them, on the server; its message button opens the private chat with them;
 * its menu's blacklist entry puts them on the blacklist, and its report is kept with its reason. VideoCallTest calls
 * from the page's call button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserInfoTest {
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class},
            new Class[]{IPraiseCore.class, PraiseCoreImpl.class}, new Class[]{IIMFriendCore.class, IMFriendCoreImpl.class},
            new Class[]{VersionsCore.class, VersionsCoreImpl.class});

    private String fans(String uid) throws Exception {
        return OkHttpManagerTest.post(me.server.baseUrl() + "/user/v7/get",
                Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket, "queryUid", uid), "fansNum").get(0);
    }

    private final Set<String> heard = ConcurrentHashMap.newKeySet();
    private long shown;
    /**
     * What the page hears while it opens: the shown user's info after its VIP step, and whether he is followed. Not the
     * signed-in user's info: each bind of the page fetches it too (its id row reads it), and its answer, heard first,
     * let the tap go before the shown user's last bind, which then turned the button back.
     */
    private final Object page = new Object() {
        @CoreEvent(coreClientClass = IUserClient.class)
        public void onRequestUserInfo(UserInfo info) { if (info.getUid() == shown) heard.add("info"); }

        @CoreEvent(coreClientClass = IPraiseClient.class)
        public void onIsLiked(Boolean isLike, String uid) { heard.add("followed"); }
    };

    /** The shown user's info with his couple, as the page hears it. */
    private final Object coupled = new Object() {
        @CoreEvent(coreClientClass = IUserClient.class)
        public void onRequestUserInfo(UserInfo info) {
            if (info.getUid() == shown && info.getUserCpInfoVO() != null && info.getUserCpInfoVO().getCpId() != null) heard.add("couple");
        }
    };

    @Test
    public void anotherUsersPageShowsThemAndFollowsAndUnfollowsThem() throws Exception {
        String[] other = me.login("86-13800000007");
        shown = Long.parseLong(other[0]);
        ServiceLocator.addClient(page);
        OkHttpManagerTest.post(me.server.baseUrl() + "/user/v4/update",
                Map.of("uid", other[0], "ticket", other[1], "userDesc", "Sings at night"), "uid");
        UserInfoActivity screen = pageFromSearch(me.server, me.uid, other, "Nova");
        TextView nick = screen.findViewById(R.id.tv_nick);
        // The page settles before the tap: the user's info binds twice (its VIP step binds the follow button from the
        // info fetched before the tap), and its follow state comes apart; either, landing after the follow's answer,
        // turned the button back.
        SignedIn.waitFor(() -> "Nova".equals(nick.getText().toString()) && heard.size() == 2);
        ServiceLocator.removeClient(page);
        assertEquals("Sings at night", ((TextView) screen.findViewById(R.id.tv_signature)).getText().toString());

        TextView follow = screen.findViewById(R.id.tv_follow_state);
        assertEquals(screen.getString(R.string.follow), follow.getText().toString());
        follow.performClick();
        SignedIn.waitFor(() -> screen.getString(R.string.has_attention).equals(follow.getText().toString()));
        assertEquals("1.0", fans(other[0]));

        follow.performClick(); // unfollowing asks first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.waitFor(() -> screen.getString(R.string.follow).equals(follow.getText().toString()));
        assertEquals("0.0", fans(other[0]));
    }

    /** A user who blacklisted the signed-in one: the follow button's refusal tells the server's reason as it comes. */
    @Test
    public void aFollowRefusedTellsTheServersReason() throws Exception {
        String[] other = me.login("86-13800000007");
        OkHttpManagerTest.post(me.server.baseUrl() + "/user/blacklist/add",
                Map.of("uid", other[0], "ticket", other[1], "tgUid", String.valueOf(me.uid)), "uid");
        UserInfoActivity screen = pageFromSearch(me.server, me.uid, other, "Nova");
        TextView nick = screen.findViewById(R.id.tv_nick);
        SignedIn.waitFor(() -> "Nova".equals(nick.getText().toString()));
        Drawn.assertShows(screen.findViewById(R.id.tv_follow_state));
        screen.findViewById(R.id.tv_follow_state).performClick();
        SignedIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("blacklisted"));
        assertEquals("this user has blacklisted you", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The page of another account, named so, as a user reaches it: the signed-in user's info cached (as the main
     * screen's start has it), the home's search finds him by name and a tap on the result opens his page (the router
     * opens the page the main screen's start registers).
     */
    public static UserInfoActivity pageFromSearch(BackendServer server, long me, String[] other, String nick) throws Exception {
        OkHttpManagerTest.post(server.baseUrl() + "/user/v4/update",
                Map.of("uid", other[0], "ticket", other[1], "nick", nick), "uid");
        IUserCore users = ServiceLocator.getCore(IUserCore.class);
        users.requestUserInfo(me);
        SignedIn.waitFor(() -> users.getCacheLoginUserInfo() != null);
        Router.register("UserInfoClass", UserInfoActivity.class);
        SearchActivity search = SignedIn.open(SearchActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SearchActivity.class));
        search.getBinding().searchEdit.setText(nick);
        search.getBinding().searchText.performClick();
        RecyclerView results = search.getBinding().resultList;
        SignedIn.waitFor(() -> results.getAdapter().getItemCount() > 0);
        SignedIn.layOut(results);
        results.getChildAt(0).findViewById(R.id.container).performClick();
        return SignedIn.open(UserInfoActivity.class, shadowOf(search).getNextStartedActivity());
    }

    private ActivityController<PersonalChatActivity> chat;
    private final AuthService im = NIMClient.getService(AuthService.class);

    /** The chat stops observing the IM service; the IM stand-in's accounts (kept for the run) lose the test's messages. */
    @After
    public void closeChat() {
        if (chat == null) return;
        chat.pause().stop().destroy();
        NimUIKit.set_delegate(null);
        for (String uid : new String[]{String.valueOf(me.uid), String.valueOf(shown)}) {
            im.login(new LoginInfo(uid, "t"));
            NIMClient.getService(MsgService.class).clearMsgDatabase(true);
        }
        im.logout();
    }

    @Test
    public void theMessageButtonOpensTheChatWithTheUserAndATextSentReachesHim() throws Exception {
        String[] other = me.login("86-13800000007");
        shown = Long.parseLong(other[0]);
        SDKOptions options = new SDKOptions();
        options.userInfoProvider = new DefaultUserInfoProvider(); // as CaltevioApplication configures it
        NIMClient.config(ApplicationProvider.getApplicationContext(), null, options);
        im.login(new LoginInfo(String.valueOf(me.uid), "t"));
        UserInfoActivity screen = pageFromSearch(me.server, me.uid, other, "Nova");
        TextView message = screen.findViewById(R.id.tv_message_bg);
        SignedIn.waitFor(message::hasOnClickListeners);
        message.performClick();
        SignedIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalChatActivity.class.getName(), opened.getComponent().getClassName());
        chat = Robolectric.buildActivity(PersonalChatActivity.class, opened).setup();
        ((EditText) chat.get().findViewById(com.netease.nim.uikit.R.id.editTextMessage)).setText("hello Nova");
        chat.get().findViewById(com.netease.nim.uikit.R.id.buttonSendMessage).performClick();
        MsgService messages = NIMClient.getService(MsgService.class);
        SignedIn.waitFor(() -> messages.queryRecentContact(other[0], SessionTypeEnum.P2P) != null);
        im.login(new LoginInfo(other[0], "t")); // the other account's side
        assertEquals("hello Nova", messages.queryRecentContact(String.valueOf(me.uid), SessionTypeEnum.P2P).getContent());
    }

    @Test
    public void theMenusBlacklistEntryPutsTheUserOnTheBlacklist() throws Exception {
        String[] other = me.login("86-13800000007");
        UserInfoActivity screen = pageFromSearch(me.server, me.uid, other, "Nova");
        SignedIn.waitFor(() -> screen.getBinding().toolbar.ivRight.hasOnClickListeners());
        screen.getBinding().toolbar.ivRight.performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.black_people), menu.getListView().getAdapter().getItem(1).toString());
        shadowOf(menu).clickOnItem(1); // share, blacklist, report
        Map<String, String> mine = Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket);
        SignedIn.waitFor(() -> {
            try {
                return !"[]".equals(OkHttpManagerTest.post(me.server.baseUrl() + "/user/blacklist/list", mine, "list").get(0));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // the page says so, and its menu opened again offers to take him off the blacklist, as does his page opened anew
        SignedIn.waitFor(() -> screen.getString(R.string.ad_to_personal_black_list_success).equals(ShadowToast.getTextOfLatestToast()));
        screen.getBinding().toolbar.ivRight.performClick();
        assertEquals(screen.getString(R.string.remove_to_personal_black_list),
                ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(1).toString());
        UserInfoActivity again = pageFromSearch(me.server, me.uid, other, "Nova");
        SignedIn.waitFor(again::getBlacklisted);
        again.getBinding().toolbar.ivRight.performClick();
        assertEquals(screen.getString(R.string.remove_to_personal_black_list),
                ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(1).toString());
        BlackListActivity blacklist = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        SignedIn.waitFor(() -> blacklist.adapter != null && !blacklist.adapter.getData().isEmpty());
        assertEquals(Long.parseLong(other[0]), ((BlackListInfo.ListBean) blacklist.adapter.getData().get(0)).getBlacklistUid());
        // the blacklist's remove, confirmed, takes him off it there and on the server
        SignedIn.layOut(blacklist.recyclerView);
        blacklist.recyclerView.getChildAt(0).findViewById(R.id.remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SignedIn.waitFor(() -> blacklist.adapter.getData().isEmpty());
        assertEquals("[]", OkHttpManagerTest.post(me.server.baseUrl() + "/user/blacklist/list", mine, "list").get(0));
    }

    /** The menu's report: a reason chosen and confirmed, the report is kept with that reason, and the page says so. */
    @Test
    public void theMenusReportIsKeptWithItsReason() throws Exception {
        String[] other = me.login("86-13800000007");
        UserInfoActivity screen = pageFromSearch(me.server, me.uid, other, "Nova");
        SignedIn.waitFor(() -> screen.getBinding().toolbar.ivRight.hasOnClickListeners());
        screen.getBinding().toolbar.ivRight.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2); // share, blacklist, report
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1); // political, vulgar, advertising, abuse
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        SignedIn.waitFor(() -> screen.getString(R.string.report_success_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(String.valueOf(me.uid), other[0], "2"), Arrays.asList(me.server.state().reports().get(0)));
    }

    /**
     * The page's profile tab shows the user's gift wall (a gift he received) and his couple, whose certificate the
     * couple view opens with both nicks: his info cached from before the couple (as an earlier visit leaves it), the
     * page's fetch of him refreshes the tab.
     */
    @Test
    public void theProfileTabShowsTheGiftWallAndTheCouple() throws Exception {
        String[] other = me.login("86-13800000007");
        String[] partner = me.login("86-13800000008");
        OkHttpManagerTest.post(me.server.baseUrl() + "/user/v4/update",
                Map.of("uid", partner[0], "ticket", partner[1], "nick", "Orion"), "uid");
        me.sendGift(new String[]{String.valueOf(me.uid), me.ticket}, "3", 1, other[0]);
        shown = Long.parseLong(other[0]);
        ServiceLocator.addClient(page);
        try {
            ServiceLocator.getCore(IUserCore.class).requestUserInfo(shown);
            SignedIn.waitFor(() -> heard.contains("info")); // its last step (VIP) answered: cached
        } finally {
            ServiceLocator.removeClient(page);
        }
        me.server.state().addCouple(shown, Long.parseLong(partner[0]));
        UserInfoActivity screen;
        ServiceLocator.addClient(coupled);
        try {
            screen = pageFromSearch(me.server, me.uid, other, "Nova");
            SignedIn.waitFor(() -> heard.contains("couple")); // the page's fetch of him answered
        } finally {
            ServiceLocator.removeClient(coupled);
        }
        SignedIn.waitFor(() -> screen.findViewById(R.id.gift_wall_list) != null);
        RecyclerView gifts = screen.findViewById(R.id.gift_wall_list);
        SignedIn.waitFor(() -> gifts.getAdapter().getItemCount() == 1);

        screen.findViewById(R.id.couple_view).performClick();
        SignedIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_couple_nick) != null);
        Dialog certificate = ShadowDialog.getLatestDialog();
        assertEquals("Nova", ((TextView) certificate.findViewById(R.id.tv_owner_nick)).getText().toString());
        assertEquals("Orion", ((TextView) certificate.findViewById(R.id.tv_couple_nick)).getText().toString());
    }

    /** The signed-in user's own page (as the Me tab's head opens it): his couple view's name opens the couple space of the two. */
    @Test
    public void theCoupleViewOfOnesOwnPageOpensTheCoupleSpace() throws Exception {
        String[] partner = me.login("86-13800000008");
        OkHttpManagerTest.post(me.server.baseUrl() + "/user/v4/update",
                Map.of("uid", partner[0], "ticket", partner[1], "nick", "Orion"), "uid");
        me.server.state().addCouple(me.uid, Long.parseLong(partner[0]));
        IUserCore users = ServiceLocator.getCore(IUserCore.class);
        users.requestUserInfo(me.uid);
        SignedIn.waitFor(() -> users.getCacheLoginUserInfo() != null);
        UserInfoActivity screen = SignedIn.open(UserInfoActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                UserInfoActivity.class).putExtra("USER_ID", me.uid));
        SignedIn.waitFor(() -> screen.findViewById(R.id.couple_view) != null
                && ((UserHomeCpView) screen.findViewById(R.id.couple_view)).getJumpClick() != null);
        ((UserHomeCpView) screen.findViewById(R.id.couple_view)).binding.nameText.performClick();
        Intent space = shadowOf(screen).getNextStartedActivity();
        assertEquals(CpSpaceActivity.class.getName(), space.getComponent().getClassName());
        CpSpaceActivity couple = SignedIn.open(CpSpaceActivity.class, space);
        TextView partnerName = couple.findViewById(R.id.iv_name2);
        SignedIn.waitFor(() -> "Orion".equals(partnerName.getText().toString()));
    }
    /** The couple view of one's own page shows the days the two have been a couple, and their medal. */
    @Test
    public void theCoupleViewShowsTheDaysTogetherAndTheMedal() throws Exception {
        String[] partner = me.login("86-13800000008");
        me.server.state().addCouple(me.uid, Long.parseLong(partner[0]));
        IUserCore users = ServiceLocator.getCore(IUserCore.class);
        users.requestUserInfo(me.uid);
        SignedIn.waitFor(() -> users.getCacheLoginUserInfo() != null);
        UserInfoActivity screen = SignedIn.open(UserInfoActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                UserInfoActivity.class).putExtra("USER_ID", me.uid));
        SignedIn.waitFor(() -> screen.findViewById(R.id.couple_view) != null);
        CoupleDetailView couple = ((UserHomeCpView) screen.findViewById(R.id.couple_view)).binding.coupleDetail;
        String days = "1 " + screen.getString(R.string.tian);
        SignedIn.waitFor(() -> days.contentEquals(couple.binding.nameText.getText()));
        assertEquals(View.VISIBLE, couple.binding.nameText.getVisibility());
        assertEquals(View.VISIBLE, couple.binding.centerSvga.getVisibility());
    }

    /** A headwear bought and worn in the dress-up mall shows on one's own page. */
    @Test
    public void theHeadwearWornInTheMallShowsOnOnesOwnPage() throws Exception {
        DressUpMallActivity mall = SignedIn.open(DressUpMallActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), DressUpMallActivity.class));
        DressUpMallFragment headwear = mall.fragments.get(0);
        SignedIn.waitFor(() -> headwear.getView() != null && headwear.itemAdapter.getData().size() == 2);
        headwear.binding.buy.performClick(); // the first, selected: Crown
        SignedIn.waitFor(() -> headwear.itemAdapter.getData().get(0).isPurchased());
        SignedIn.layOut(headwear.binding.rvBaseList);
        headwear.binding.rvBaseList.getChildAt(0).findViewById(R.id.tv_car_type).performClick(); // worn
        SignedIn.waitFor(() -> headwear.itemAdapter.getData().get(0).isPurchasedAndWear());

        UserInfoActivity screen = SignedIn.open(UserInfoActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                UserInfoActivity.class).putExtra("USER_ID", me.uid));
        ImageView worn = screen.findViewById(R.id.iv_headwear);
        SignedIn.waitFor(() -> worn.getDrawable() instanceof BitmapDrawable);
    }
}
