/*
 * Runs RoomFrameActivity against a BackendServer held by the RoomBackend rule, which has an owner,
 * whose voice room the rule's room JSON describes, and a guest. setUp makes the guest the rule's
 * user, so each test acts as the guest on screen while calling the backend directly with either
 * account's uid and ticket. Tests tap views or push events (a second member's WebSocketClient,
 * RoomEvent codes, FlowBus and FlowContext keys), then poll with waitFor until the screen or
 * backend answers. Started screens come from the activity's shadow, so tests drain recorded
 * intents before the tap they check.
 */
package com.caltevio.mobile.room;

import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelridor.xchat_core.user.IUserCore;
import unnamed.RoomApiClient;
import unnamed.ServiceLocator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.caltevio.mobile.R;

import com.caltevio.mobile.room.avroom.adapter.video.VideoRoomOnlineUserAdapter;
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.recommend.RoomRecommendListAdapter;
import com.caltevio.mobile.room.avroom.fragment.recommend.RoomSideRecommendFragment;
import com.caltevio.mobile.room.avroom.widget.gift.combo.ComboGiftView;
import com.caltevio.mobile.room.avroom.widget.room.GameRewardNotifyView;
import com.caltevio.mobile.room.avroom.widget.room.WealthUpgradeBannerView;
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView;
import com.caltevio.mobile.room.audio.activity.RoomSignUserActivity;
import com.caltevio.mobile.room.dialog.InputPwdDialogFragment;
import com.caltevio.mobile.room.dialog.level.RoomLevelDialog;
import com.caltevio.mobile.room.dialog.UserInfoDialog;
import com.caltevio.mobile.room.dialog.VideoRoomOnlineDialog;
import com.caltevio.mobile.room.avroom.widget.dialog.SingerMemberDialog;
import com.caltevio.mobile.room.avroom.widget.audiopk.dialog.AudioPKResultDialog;
import com.caltevio.mobile.room.dialog.hour.AudioMasterRankDialog;
import com.caltevio.mobile.room.dialog.hour.dialog.AudioMasterRankSupporterDialog;
import com.caltevio.mobile.room.dialog.SingerGiftFragment;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.caltevio.mobile.room.gift.widget.GiftAvatarView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
import com.caltevio.mobile.ui.me.wallet.activity.FloatBottomWalletActivityV2;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.caltevio.mobile.ui.web.activity.FloatTransparentActivity;
import com.caltevio.mobile.ui.web.activity.FloatWebViewActivity;
import com.caltevio.mobile.ui.web.bs.BSGameWebDialog;
import com.caltevio.mobile.ui.Drawn;
import com.facebook.FacebookActivity;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomGameInfo;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.flow.FlowBus;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.room.bean.RoomGameScoreInfo;
import com.pelridor.xchat_core.room.bean.AudioMasterRankListInfo;
import com.pelridor.xchat_core.room.bean.MasterRankNoticeInfo;
import com.pelridor.xchat_core.room.bean.WealthUpgradeBannerInfo;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.rxnet.OkHttpManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import org.java_websocket.client.WebSocketClient;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendState;
import unnamed.RoomGameDialog;
import unnamed.ShareBottomSheetDialog;

/** The room's jobs on its screen: RoomFrameActivity as the home list starts it, over the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomScreenJobsTest {
    @Rule
    public final RoomBackend backend = new RoomBackend("8613800000041", "8613800000042");
    private long owner, guest;
    private JSONObject room;
    private String ownerTicket, guestTicket;

    @Before
    public void setUp() throws Exception {
        // Each account is a {uid, ticket} pair from the rule; the uids are kept as longs to
        // compare with AvRoomDataManager and with intent extras.
        owner = Long.parseLong(backend.owner[0]);
        guest = Long.parseLong(backend.guest[0]);
        ownerTicket = backend.owner[1];
        guestTicket = backend.guest[1];
        room = backend.room;
        backend.user = backend.guest;
        backend.connect();
    }

    /**
     * Returns the rule's data for a backend call. Tests read fields such as total, goldNum and
     * onlineNum directly from it, and optInt or optLong give 0 when a field is absent.
     */
    private JSONObject post(String path, String... kv) {
        return backend.data(path, kv);
    }

    /** The room as the home list opens it: the owner's avatar as its tag. */
    private RoomFrameActivity enterFromHomeList() {
        return backend.enterFromHomeList();
    }

    /**
     * String.valueOf turns a null text into "null" instead of throwing, so a text not yet set
     * fails a comparison rather than crashing the test.
     */
    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void roomOpenedFromTheHomeListShowsItsNameOwnerAndSeats() throws Exception {
        RoomFrameActivity activity = enterFromHomeList();
        // The detail fragment and the owner's nick both depend on the room data arriving, so the
        // test waits for both.
        waitFor(() -> activity.getDetailFragment() instanceof AudioRoomDetailFragment
                && text(activity.getWindow().getDecorView(), R.id.tv_owner_nick).equals(room.optString("nick")));
        RecyclerView seats = activity.findViewById(R.id.rv_micro);
        assertEquals(10, seats.getAdapter().getItemCount()); // the server's 8 seats, in rows of five
        assertEquals("1", text(seats.getChildAt(0), R.id.nick)); // a free seat shows its number
        activity.findViewById(R.id.hour_rank_view).performClick(); // the room's topic card
        // The topic card is a dialog; idling the main looper lets it show before ShadowDialog's
        // latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_room_title)
                .contains(room.getString("title")));
    }

    @Test
    public void lockedRoomAsksTheGuestForItsPasswordAndTheRightOneLetsHimIn() throws Exception {
        // The password is set from the owner's side before the guest enters, so his entry stops at
        // the password prompt instead of the room.
        backend.post("/room/update", "uid", String.valueOf(owner), "ticket", ownerTicket, "roomPwd", "2580");
        RoomFrameActivity activity = enterFromHomeList();
        waitFor(() -> activity.getPwdDialogFragment() != null && activity.getPwdDialogFragment().isAdded());
        InputPwdDialogFragment prompt = activity.getPwdDialogFragment();
        ((TextView) prompt.getView().findViewById(R.id.pic_login_input)).setText("2580");
        prompt.getView().findViewById(R.id.btn_confirm).performClick();
        // Confirming starts the room screen again with the typed password; restart runs that
        // intent, and the wait passes once the room socket is up and the room info names the
        // owner.
        backend.restart(shadowOf(activity).getNextStartedActivity()); // the same room, with the password typed
        waitFor(() -> IMNetEaseManager.get().isImRoomConnection() && activity.getDetailFragment() instanceof AudioRoomDetailFragment
                && AvRoomDataManager.get().getRoomInfo() != null && AvRoomDataManager.get().getRoomInfo().getUid() == owner);
    }

    @Test
    public void roomLevelIconOpensTheLevelCardWhereTheGuestSignsInOnceADay() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        View card = levelCard(activity);
        waitFor(() -> !text(card, R.id.tv_room_current_level).isEmpty() // the level info shown, its sign state too
                && card.findViewById(R.id.iv_room_member_more).getVisibility() == View.GONE); // today's sign-ins: none yet
        assertEquals(activity.getString(R.string.sign_in), text(card, R.id.tv_room_level_sign));
        assertEquals(activity.getString(R.string.id_with_number, String.valueOf(post("/user/v7/get", "uid", String.valueOf(owner),
                "ticket", ownerTicket).getLong("erbanNo"))), text(card, R.id.tv_room_id)); // the room's ID: its owner's user id
        // One tap signs the guest in: the signer list gains his row, the button reads as signed,
        // and the backend's level info for the room reports signOrNot true for him.
        card.findViewById(R.id.ll_room_level_sign).performClick();
        RecyclerView signers = card.findViewById(R.id.rv_room_member_list);
        waitFor(() -> signers.getAdapter().getItemCount() == 1);
        assertEquals(activity.getString(R.string.sign_in_ed), text(card, R.id.tv_room_level_sign));
        assertEquals(Boolean.TRUE, post("/room/level/info", "uid", String.valueOf(guest), "ticket", guestTicket,
                "roomId", room.getString("roomId")).get("signOrNot"));
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the microphone's permission
        // The loop above emptied the queue of started intents, so the intent read next is the one
        // this tap starts.
        card.findViewById(R.id.iv_room_member_more).performClick(); // the room's sign-ins, on their own screen
        android.content.Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomSignUserActivity.class.getName(), started.getComponent().getClassName());
        // SignedIn.open builds the screen from the captured intent, so it gets the same extras the
        // card passed.
        RoomSignUserActivity list = SignedIn.open(RoomSignUserActivity.class, started);
        waitFor(() -> list.adapter.getData().size() == 1); // he who signed in
        assertEquals(guest, list.adapter.getData().get(0).uid);
    }

    /** The guest taps the room's level icon: the level card (RoomLevelDialog) it opens, once shown. */
    private static View levelCard(RoomFrameActivity activity) throws Exception {
        // Both the dialog and its view are awaited, so the view returned is never null and callers
        // can search it at once.
        activity.findViewById(R.id.iv_room_level).performClick();
        waitFor(() -> RoomBackend.shown(activity, RoomLevelDialog.class) != null
                && RoomBackend.shown(activity, RoomLevelDialog.class).getView() != null);
        return RoomBackend.shown(activity, RoomLevelDialog.class).getView();
    }

    @Test
    public void levelCardsRewardPageSpendsASignInsRoomCoinsOnAnUpgradeAndAnExchange() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        View card = levelCard(activity);
        // Two upgrade ladders and three exchange goods must be laid out before children are read
        // by index below.
        waitFor(() -> card.findViewById(R.id.rvRewardExchangeList) != null // the reward page: two ladders, three goods
                && ((RecyclerView) card.findViewById(R.id.rvUpRewardList)).getChildCount() == 2
                && ((RecyclerView) card.findViewById(R.id.rvRewardExchangeList)).getChildCount() == 3);
        RecyclerView ladders = card.findViewById(R.id.rvUpRewardList), goods = card.findViewById(R.id.rvRewardExchangeList);
        // The coins go 0 → 100 after signing in, 100 − 30 = 70 after the headwear's first level,
        // and 70 − 50 = 20 after the Crown. Since 20 is short of the Roadster's 80, that exchange
        // shows the shortage message.
        assertEquals("0", text(card, R.id.dtvRoomSignCoin));
        assertEquals("0/3", text(ladders.getChildAt(0), R.id.tvHeadgearRate));
        card.findViewById(R.id.ll_room_level_sign).performClick(); // 100 room coins
        waitFor(() -> text(card, R.id.tv_room_level_sign).equals(activity.getString(R.string.sign_in_ed)));
        Drawn.assertShows(ladders.getChildAt(0).findViewById(R.id.tvHeadgearUp));
        ladders.getChildAt(0).findViewById(R.id.tvHeadgearUp).performClick(); // the headwear's first level: 30
        waitFor(() -> text(ladders.getChildAt(0), R.id.tvHeadgearRate).equals("1/3"));
        assertEquals("70", text(card, R.id.dtvRoomSignCoin));
        assertEquals("Crown", text(goods.getChildAt(0), R.id.tvHeadGearName));
        Drawn.assertShows(goods.getChildAt(0).findViewById(R.id.tvHeadgearExchange));
        goods.getChildAt(0).findViewById(R.id.tvHeadgearExchange).performClick(); // 50
        waitFor(() -> text(card, R.id.dtvRoomSignCoin).equals("20"));
        assertEquals("Crown", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvRewardName));
        // isPurse 1 on the guest's first headwear shows that the backend recorded the exchange as
        // his purchase.
        assertEquals(1, backend.post("/headwear/list", "uid", String.valueOf(guest), "ticket", guestTicket)
                .getJSONArray("data").getJSONObject(0).getInt("isPurse")); // his, as bought
        Drawn.assertShows(goods.getChildAt(1).findViewById(R.id.tvHeadgearExchange));
        goods.getChildAt(1).findViewById(R.id.tvHeadgearExchange).performClick(); // the Roadster's 80: too few
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.room_level_coins_short)));
    }

    private static void assertStarted(RoomFrameActivity activity, Class<?> screen, String url) {
        // Consumes the next recorded intent and checks its target class and url extra; if nothing
        // was started, started is null and the call throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));
    }

    @Test
    public void levelCardsFiveTapAreasShowAndATapOnEachDoesItsJob() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        View card = levelCard(activity);
        waitFor(() -> !text(card, R.id.tv_room_current_level).isEmpty());
        for (int id : new int[] {R.id.btn_give_coin, R.id.btn_become_admin, R.id.btn_mall, R.id.btn_activate_badge, R.id.btn_task_left}) {
            Drawn.assertShows(card.findViewById(id));
        }
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the microphone's permission
        // btn_give_coin starts the level rule page in CommonWebViewActivity.
        Drawn.tap(card.findViewById(R.id.btn_give_coin));
        assertStarted(activity, CommonWebViewActivity.class, BaseUrl.ROOM_LEVEL_RULE);
        Drawn.tap(card.findViewById(R.id.btn_task_left)); // a page on: the card's one page is its last
        assertEquals(0, ((ViewPager2) card.findViewById(R.id.vpSignReward)).getCurrentItem());
        Drawn.tap(card.findViewById(R.id.btn_mall));
        // btn_mall shows the share sheet instead of starting a screen; it is dismissed before the
        // next tap.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareBottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        Drawn.tap(card.findViewById(R.id.btn_activate_badge)); // the room's tasks, and the card goes
        assertStarted(activity, FloatTransparentActivity.class, BaseUrl.ROOM_LEVEL_TASK);
        waitFor(() -> RoomBackend.shown(activity, RoomLevelDialog.class) == null);
        // The card closed after btn_activate_badge, so btn_become_admin is tapped on a card opened
        // again through levelCard.
        View again = levelCard(activity);
        waitFor(() -> !text(again, R.id.tv_room_current_level).isEmpty());
        // btn_become_admin acts as btn_activate_badge does: the task page starts and the card
        // closes.
        Drawn.tap(again.findViewById(R.id.btn_become_admin));
        assertStarted(activity, FloatTransparentActivity.class, BaseUrl.ROOM_LEVEL_TASK);
        waitFor(() -> RoomBackend.shown(activity, RoomLevelDialog.class) == null);
    }

    @Test
    public void levelCardWithOneRewardPageShowsNoNextArrow() throws Exception {
        View card = levelCard(backend.enterVoiceRoom());
        waitFor(() -> card.findViewById(R.id.rvRewardExchangeList) != null // three goods: the one page
                && ((RecyclerView) card.findViewById(R.id.rvRewardExchangeList)).getChildCount() == 3);
        assertEquals(View.GONE, card.findViewById(R.id.ivSignRewardPre).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ivSignRewardNext).getVisibility());
    }

    @Test
    public void levelCardOpenWhenItsScreenIsMadeAgainShowsItsRoomAgain() throws Exception {
        backend.enterVoiceRoom();
        RoomInfo info = AvRoomDataManager.get().getRoomInfo();
        // A bare AppCompatActivity hosts the dialog, so nothing but the dialog itself can bring
        // its room back after recreation.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new RoomLevelDialog(info).show(host.get().getSupportFragmentManager(), "level");
        shadowOf(Looper.getMainLooper()).idle();
        host.recreate(); // as after a rotation: the framework makes the card again
        // After recreate, the FragmentManager rebuilds the dialog through its no-argument
        // constructor, so the RoomInfo given to the first one is not passed again. The title check
        // passes only if the dialog restores its room some other way.
        RoomLevelDialog again = (RoomLevelDialog) host.get().getSupportFragmentManager().findFragmentByTag("level");
        waitFor(() -> again.getView() != null);
        assertEquals(info.getTitle(), again.getBinding().roomNameText.getText().toString());
    }

    @Test
    public void singerGiftListIsMadeAgainByTheFrameworkInItsContainer() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        AudioRoomDetailFragment detail = (AudioRoomDetailFragment) activity.getDetailFragment();
        // The first call shows the list the usual way; the second call, after the replacement, has
        // to reach the fragment that the factory made.
        detail.showSingerGiftFragment();
        FragmentManager children = detail.getChildFragmentManager();
        // as on a restore: made by the framework's factory and put back in its container
        Fragment list = children.getFragmentFactory().instantiate(SingerGiftFragment.class.getClassLoader(), SingerGiftFragment.class.getName());
        // commitNow runs the replacement at once, so the checks below already see the list in its
        // container.
        children.beginTransaction().replace(R.id.fl_singer_gift_container, list).commitNow();
        assertTrue(list.getView() != null && children.findFragmentById(R.id.fl_singer_gift_container) == list);
        // shown again, it sends through the room page's gift sender
        detail.showSingerGiftFragment();
        // A non-null sender shows that the second call connected the factory-made fragment to the
        // page's gift sender.
        assertNotNull(((SingerGiftFragment) list).getGiftSender());
    }

    /**
     * Depth-first search of the view and all its descendants for a TextView whose text contains
     * the given text. Hidden views count too, and an empty search text matches any TextView.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return true;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void chatMessageTypedInTheRoomShowsInItsMessageList() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        ((TextView) activity.findViewById(R.id.input_edit)).setText("hello room");
        activity.findViewById(R.id.input_send).performClick();
        View list = activity.findViewById(R.id.mrvMessageList);
        waitFor(() -> shows(list, "hello room")); // over the room socket and back as the room's message
    }

    /** A member whose pretty number is past the six levels that have badge art: his message shows with the placeholder. */
    @Test
    public void chatMessageOfAMemberWithAPrettyNumberPastLevelSixShows() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        // The member is built by hand with pretty level 7 and handed straight to
        // onReceiveChatRoomMessages without the socket, so only how the message list draws this
        // member is tested.
        IMChatRoomMember member = new IMChatRoomMember();
        member.setAccount(String.valueOf(guest));
        member.setNick("Ann");
        member.setErbanNo(8888888);
        member.setHasPrettyErbanNo(true);
        member.setPrettyLv(7);
        // The message type is "sendTextReport", and its room is the room id from the rule's room
        // JSON.
        ChatRoomMessage text = ChatRoomMessage.create("sendTextReport", String.valueOf(room.getLong("roomId")));
        text.setContent("lucky number");
        text.setImChatRoomMember(member);
        IMNetEaseManager.get().onReceiveChatRoomMessages(List.of(text)); // as the room socket hands it on
        waitFor(() -> shows(activity.findViewById(R.id.mrvMessageList), "lucky number"));
    }

    @Test
    public void anotherMembersChatMessageTappedOpensHisCard() throws Exception {
        // A third account joins over its own WebSocketClient before the guest enters the room.
        String[] other = SignedIn.account(backend.server, "8613800000043");
        WebSocketClient member = SignedIn.enterRoom(backend.server, other, String.valueOf(owner)); // another member is in the room
        RoomFrameActivity activity = backend.enterVoiceRoom();
        // Sent over the member's socket on the sendText route with the room id and the content, so
        // it reaches the guest as any member's message would.
        member.send("{\"route\":\"sendText\",\"id\":5,\"req_data\":{\"room_id\":" + room.getLong("roomId") + ",\"content\":\"hello there\"}}");
        RecyclerView messages = activity.findViewById(R.id.mrvMessageList);
        waitFor(() -> shows(messages, "hello there"));
        // Every row whose content holds the text is tapped; rows without a tv_content are passed
        // over.
        for (int i = 0; i < messages.getChildCount(); i++) {
            TextView content = messages.getChildAt(i).findViewById(R.id.tv_content);
            if (content != null && content.getText().toString().contains("hello there")) {
                Drawn.assertShows(content);
                content.performClick(); // his message
            }
        }
        waitFor(() -> RoomBackend.shown(activity, UserInfoDialog.class) != null);
        // The card's userId must be the sender's uid, not the guest's or the owner's.
        assertEquals(Long.parseLong(other[0]), RoomBackend.shown(activity, UserInfoDialog.class).userId); // his card
        member.closeBlocking();
    }

    @Test
    public void ownersCardMentionsHimInTheChatInputItOpens() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        View input = activity.findViewById(R.id.input_layout);
        assertEquals(View.GONE, input.getVisibility()); // the input bar opens only to type
        activity.findViewById(R.id.layout_owner).performClick(); // the owner's card
        waitFor(() -> RoomBackend.shown(activity, UserInfoDialog.class) != null && RoomBackend.shown(activity, UserInfoDialog.class)
                .getView() != null && text(RoomBackend.shown(activity, UserInfoDialog.class).getView(), R.id.tv_nick).equals(room.optString("nick")));
        // chatToImage must be on screen before its tap. The tap opens the input bar with the owner
        // mentioned as "@", his nick, then a space, for example "@Ann " for a nick of Ann.
        Drawn.assertShows(RoomBackend.shown(activity, UserInfoDialog.class).getBinding().chatToImage);
        RoomBackend.shown(activity, UserInfoDialog.class).getBinding().chatToImage.performClick(); // his @
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals("@" + room.optString("nick") + " ", text(activity.getWindow().getDecorView(), R.id.input_edit));
    }

    /** The room list of the side panel's page (f0 voice rooms, f1 CP rooms). */
    private static RoomRecommendListAdapter sideList(RoomSideRecommendFragment side, String page) {
        // requireView throws when the page has no view yet, so this is only reliable once the page
        // is shown.
        return (RoomRecommendListAdapter) ((RecyclerView) side.getChildFragmentManager().findFragmentByTag(page).requireView()
                .findViewById(R.id.recycler_view)).getAdapter();
    }

    @Test
    public void guestsSidePanelListsTheVoiceRoomsAndATapEntersAnother() throws Exception {
        String[] other = backend.signIn("8613800000043");
        backend.post("/room/get", "uid", other[0], "ticket", other[1], "type", "3"); // another voice room opens
        RoomFrameActivity activity = backend.enterVoiceRoom();
        activity.findViewById(R.id.tv_online_num).performClick(); // the room's side panel
        RoomSideRecommendFragment side = ((AudioRoomDetailFragment) activity.getDetailFragment()).sideRecommendFragment;
        // Both pages must exist, and f0 must list the two open voice rooms, before the order and
        // the tap are checked.
        waitFor(() -> side.isAdded() && side.getChildFragmentManager().findFragmentByTag("f1") != null && sideList(side, "f0").getData().size() == 2);
        assertEquals(List.of(owner, Long.parseLong(other[0])), sideList(side, "f0").getData().stream().map(r -> r.getUid()).toList()); // the fuller first
        assertEquals(0, sideList(side, "f1").getData().size()); // no CP rooms
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the screens started so far (the microphone's permission)
        // Position 1 is the other account's room, second in the list, so the tap should start
        // RoomFrameActivity with ROOM_UID set to his uid.
        sideList(side, "f0").getOnItemClickListener().onItemClick(sideList(side, "f0"), null, 1);
        android.content.Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomFrameActivity.class.getName(), started.getComponent().getClassName());
        // getLongExtra falls back to 0, which no signed-in uid equals, so a missing extra fails
        // here.
        assertEquals(Long.parseLong(other[0]), started.getLongExtra("ROOM_UID", 0));
    }

    @Test
    public void guestsSidePanelClosedAndOpenedAgainIsOnePanel() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        AudioRoomDetailFragment room = (AudioRoomDetailFragment) activity.getDetailFragment();
        activity.findViewById(R.id.tv_online_num).performClick(); // the room's side panel
        RoomSideRecommendFragment first = room.sideRecommendFragment;
        waitFor(() -> first.isAdded() && first.getView() != null && first.getView().getWidth() > 0);
        assertTrue(room.interceptBackPressed()); // what the back key calls: the panel closes
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_online_num).performClick(); // and opens again
        waitFor(() -> room.sideRecommendFragment != null && room.sideRecommendFragment.isAdded());
        // Counting RoomSideRecommendFragment children shows that opening again does not add a
        // second panel beside the first.
        assertEquals(1, room.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof RoomSideRecommendFragment).count());
    }

    @Test
    public void guestQueuesForASeatIsTakenUpByTheOwnerAndGoesDown() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        Drawn.assertShows(activity.findViewById(R.id.waitUpMicEnter));
        activity.findViewById(R.id.waitUpMicEnter).performClick(); // the mic queue's entry
        shadowOf(Looper.getMainLooper()).idle();
        // The queue dialog is the latest dialog once the looper has idled after the tap.
        View queue = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        queue.findViewById(R.id.dtvWaitUpMicState).performClick(); // join the queue
        String roomId = String.valueOf(AvRoomDataManager.get().getCurrentRoomInfo().getRoomId());
        // Polls the owner's view of the apply list until the guest's application is its single
        // entry, so agree is not sent before the backend has it.
        waitFor(() -> post("/multiple/room/mic/apply/list", "uid", String.valueOf(owner), "ticket", ownerTicket, "roomId", roomId)
                .optInt("total") == 1);
        post("/multiple/room/mic/agree", "uid", String.valueOf(owner), "ticket", ownerTicket, "roomId", roomId,
                "tgUid", String.valueOf(guest)); // the owner takes him up
        RecyclerView seats = activity.findViewById(R.id.rv_micro);
        // Seat 0 is awaited until it shows the nick AvRoomDataManager holds for the guest himself.
        waitFor(() -> AvRoomDataManager.get().isOnMic(guest) && text(seats.getChildAt(0), R.id.nick)
                .equals(AvRoomDataManager.get().getRoomQueueMemberInfoMyself().mChatRoomMember.getNick())); // his seat shows him
        assertEquals(0, AvRoomDataManager.get().getMicPosition(guest));
        seats.getChildAt(0).findViewById(R.id.avatar).performClick(); // his own seat: its menu
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        // The item is found by its text rather than by a fixed position, so the menu's order does
        // not matter.
        menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(activity.getString(R.string.down_mic_text))); // he leaves the seat
        waitFor(() -> !AvRoomDataManager.get().isOnMic(guest) && text(seats.getChildAt(0), R.id.nick).equals("1")); // free again
    }
    @Test
    public void guestTapsAFreeSeatAndQueuesForIt() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        RecyclerView seats = activity.findViewById(R.id.rv_micro);
        waitFor(() -> seats.getChildCount() > 0);
        seats.getChildAt(0).performClick(); // a free seat: the mic queue
        shadowOf(Looper.getMainLooper()).idle();
        // Joining from this dialog must give the same single application that the queue entry
        // gives.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.dtvWaitUpMicState).performClick();
        String roomId = String.valueOf(AvRoomDataManager.get().getCurrentRoomInfo().getRoomId());
        waitFor(() -> post("/multiple/room/mic/apply/list", "uid", String.valueOf(owner), "ticket", ownerTicket, "roomId", roomId)
                .optInt("total") == 1);
    }

    @Test
    public void ownersCardSendsHimAGiftFromThePanelAndOpensHisProfile() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        activity.findViewById(R.id.layout_owner).performClick(); // the owner above the seats: his card
        waitFor(() -> RoomBackend.shown(activity, UserInfoDialog.class) != null);
        // System.err is captured while the gift button is tapped and restored in finally, so even
        // a failed tap puts the real stream back; the captured text then must not contain "cannot
        // use binding".
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            Drawn.assertShows(RoomBackend.shown(activity, UserInfoDialog.class).getBinding().giftImage);
            RoomBackend.shown(activity, UserInfoDialog.class).getBinding().giftImage.performClick(); // the card closes
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString(), !printed.toString().contains("cannot use binding")); // its view went without its binding
        GiftPagerSelector panel = activity.findViewById(R.id.giftSelector);
        assertTrue(panel.isPanelShowing());
        // The panel is already open; only its gift list, with the Rose, is awaited.
        waitFor(() -> shows(panel, "Rose"));
        Drawn.assertShows(panel.findViewById(R.id.btn_send));
        panel.findViewById(R.id.btn_send).performClick(); // a rose, to him
        // The owner's gift wall gaining one entry shows that the rose reached the backend with him
        // as its target.
        waitFor(() -> backend.post("/giftwall/get", "uid", String.valueOf(owner), "ticket", ownerTicket).optJSONArray("data").length() == 1);
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the screens started so far (the microphone's permission)
        activity.findViewById(R.id.layout_owner).performClick();
        waitFor(() -> RoomBackend.shown(activity, UserInfoDialog.class) != null);
        Drawn.assertShows(RoomBackend.shown(activity, UserInfoDialog.class).getBinding().avatarImage);
        RoomBackend.shown(activity, UserInfoDialog.class).getBinding().avatarImage.performClick(); // his profile
        android.content.Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), started.getComponent().getClassName());
        // USER_ID must carry the owner's uid; a missing extra reads as 0 and fails.
        assertEquals(owner, started.getLongExtra("USER_ID", 0));
    }

    private long gold() {
        // optLong gives 0 when goldNum is missing, so a failed query reads like an empty purse.
        return post("/purse/query", "uid", String.valueOf(guest), "ticket", guestTicket).optLong("goldNum");
    }

    @Test
    public void giftSentFromThePanelIsPaidFromThePurseAndTooLittleOpensTheRecharge() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        Drawn.assertShows(activity.findViewById(R.id.room_bottom_gift));
        activity.findViewById(R.id.room_bottom_gift).performClick(); // the bottom bar's gift button: the panel, on the owner
        GiftPagerSelector panel = activity.findViewById(R.id.giftSelector);
        TextView balance = panel.findViewById(R.id.text_gold);
        // OkHttpManager's client is private, so reflection reads it; its dispatcher's running-call
        // count shows when the purse queries started by entering and by the panel have all
        // returned.
        Field client = OkHttpManager.class.getDeclaredField("client"); // the purse's queries go through it
        client.setAccessible(true);
        OkHttpClient purse = (OkHttpClient) client.get(OkHttpManager.getInstance());
        // The balance is checked only once no purse call is running, so a late answer cannot
        // change it after the check.
        waitFor(() -> purse.dispatcher().runningCallsCount() == 0 // the room's and the panel's purse queries answered
                && shows(panel, "Rose") && balance.getText().toString().equals(String.valueOf(BackendState.START_GOLD))); // the server's gifts, the first (a rose, 1 coin) chosen
        Drawn.assertShows(panel.findViewById(R.id.btn_send));
        panel.findViewById(R.id.btn_send).performClick();
        // A rose costs 1, so the backend's purse drops by exactly 1.
        waitFor(() -> gold() == BackendState.START_GOLD - 1);
        waitFor(() -> balance.getText().toString().equals(String.valueOf(BackendState.START_GOLD - 1))); // the panel shows what is left
        waitFor(() -> shows(activity.findViewById(R.id.mrvMessageList), "Rose")); // the room heard the gift over its socket
        // Spends all remaining gold on 1-coin roses: with 99 coins left, for example, giftNum is
        // 99 and the purse reaches 0.
        post("/gift/sendV4", "uid", String.valueOf(guest), "ticket", guestTicket, "giftId", "1", "targetUid", String.valueOf(owner),
                "giftNum", String.valueOf(gold())); // the rest of his coins go on roses
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the screens started so far (the microphone's permission)
        panel.findViewById(R.id.btn_send).performClick(); // now he has too little
        // peek leaves the intent in the queue, so the get below still reads it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FloatBottomWalletActivityV2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Still 0: the refused send took nothing.
        assertEquals(0, gold());
    }

    @Test
    public void countPickedInThePanelsCountRowIsSentAndPaid() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        Drawn.assertShows(activity.findViewById(R.id.room_bottom_gift));
        activity.findViewById(R.id.room_bottom_gift).performClick();
        GiftPagerSelector panel = activity.findViewById(R.id.giftSelector);
        waitFor(() -> shows(panel, "Rose") && ((TextView) panel.findViewById(R.id.text_gold)).getText().length() > 0);
        RecyclerView counts = panel.findViewById(R.id.gift_number_rv);
        assertEquals("7", text(counts.getChildAt(1), R.id.tv_gift_number)); // the row's counts: 1, 7, 17, ...
        Drawn.assertShows(counts.getChildAt(1));
        // Picking count 7 and sending costs 7 × 1 = 7 coins.
        counts.getChildAt(1).performClick();
        Drawn.assertShows(panel.findViewById(R.id.btn_send));
        panel.findViewById(R.id.btn_send).performClick(); // seven roses
        waitFor(() -> gold() == BackendState.START_GOLD - 7);
    }

    /** The panel's wealth strip: the guest's level from what he sent, and what is left to the next (seven roses: 3 to level 2). */
    @Test
    public void giftPanelsWealthStripShowsTheExperienceToTheNextLevel() throws Exception {
        // The seven roses are sent before the room opens, so the panel reads the guest's wealth
        // already raised.
        post("/gift/sendV4", "uid", String.valueOf(guest), "ticket", guestTicket, "giftId", "1", "targetUid", String.valueOf(owner), "giftNum", "7");
        RoomFrameActivity activity = backend.enterVoiceRoom();
        Drawn.assertShows(activity.findViewById(R.id.room_bottom_gift));
        activity.findViewById(R.id.room_bottom_gift).performClick();
        GiftPagerSelector panel = activity.findViewById(R.id.giftSelector);
        // The string is filled with 3, the experience still needed, and 2, the next level.
        waitFor(() -> text(panel, R.id.tv_need_experience).equals(activity.getString(R.string.need_experience_to_upgrade, "3", "2")));
        // 66 is 6 ÷ 9 = 0.667 as a whole percent with the fraction dropped.
        assertEquals(66, ((android.widget.ProgressBar) panel.findViewById(R.id.level_progress_bar)).getProgress()); // 6 of the 9 coins from level 1 to 2
    }

    @Test
    public void giftToEveryoneOnTheMicReachesEachOfThem() throws Exception {
        String[] other = SignedIn.account(backend.server, "8613800000043");
        WebSocketClient member = SignedIn.enterRoom(backend.server, other, String.valueOf(owner)); // another member is in the room
        String roomId = room.getString("roomId");
        // The other member applies for a seat and the owner agrees before the guest enters, so the
        // room opens with the member already on the mic.
        backend.post("/multiple/room/mic/apply", "uid", other[0], "ticket", other[1], "roomId", roomId);
        backend.post("/multiple/room/mic/agree", "uid", String.valueOf(owner), "ticket", ownerTicket, "roomId", roomId, "tgUid", other[0]);
        RoomFrameActivity activity = backend.enterVoiceRoom();
        waitFor(() -> AvRoomDataManager.get().isOnMic(Long.parseLong(other[0])));
        Drawn.assertShows(activity.findViewById(R.id.room_bottom_gift));
        activity.findViewById(R.id.room_bottom_gift).performClick(); // the panel, on the owner and the seated member
        GiftPagerSelector panel = activity.findViewById(R.id.giftSelector);
        waitFor(() -> shows(panel, "Rose") && ((TextView) panel.findViewById(R.id.text_gold)).getText().length() > 0);
        // The avatar image at the head of GiftAvatarView is what picks every seated member at
        // once.
        Drawn.assertShows(((GiftAvatarView) panel.findViewById(R.id.avatar_rv_list)).binding.avatarImage);
        ((GiftAvatarView) panel.findViewById(R.id.avatar_rv_list)).binding.avatarImage.performClick(); // everyone on the mic
        Drawn.assertShows(panel.findViewById(R.id.btn_send));
        panel.findViewById(R.id.btn_send).performClick();
        waitFor(() -> gold() == BackendState.START_GOLD - 2); // a rose to each
        // The seated member's gift wall holding one entry shows that his rose reached him.
        assertEquals(1, backend.post("/giftwall/get", "uid", other[0], "ticket", other[1]).optJSONArray("data").length());
        member.closeBlocking();
    }

    @Test
    public void giftsComboRowShowsInTheRoomThenLeavesIt() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        ViewGroup gifts = activity.findViewById(R.id.gift_view);
        // roomUid names the owner's room, so the gift counts as sent in it.
        post("/gift/sendV4", "uid", String.valueOf(guest), "ticket", guestTicket, "giftId", "1", "targetUid", String.valueOf(owner),
                "roomUid", String.valueOf(owner)); // a rose in the room
        waitFor(() -> combo(gifts) != null && combo(gifts).getChildCount() == 1); // its row, over the room socket
        waitFor(() -> combo(gifts).getChildCount() == 0); // its time over, the row slides out
    }

    private static ComboGiftView combo(ViewGroup gifts) {
        // Returns the first ComboGiftView among the gift view's direct children, or null while
        // none has been added.
        for (int i = 0; i < gifts.getChildCount(); i++) if (gifts.getChildAt(i) instanceof ComboGiftView) return (ComboGiftView) gifts.getChildAt(i);
        return null;
    }

    @Test
    public void giftInTheRoomCountsInItsContributionItsFansOfTheWeekAndTheHourRank() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        TextView contribution = activity.findViewById(R.id.tv_contribute);
        post("/gift/sendV4", "uid", String.valueOf(guest), "ticket", guestTicket, "giftId", "3", "targetUid", String.valueOf(owner),
                "roomUid", String.valueOf(owner)); // a crown (100) in the room
        waitFor(() -> "100".equals(contribution.getText().toString())); // the room's new total, over the room socket
        contribution.performClick(); // the room's fans of the week
        shadowOf(Looper.getMainLooper()).idle();
        View fans = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> "100".equals(text(fans, R.id.tv_pea_first)) && "100".equals(text(fans, R.id.tv_fans_my_total))); // he is first
        // the avatars loaded from their addresses keep their size: the room's and his own 40dp, the first fan's 56dp
        for (int[] avatar : new int[][]{{R.id.iv_fans_room_avatar, 120}, {R.id.iv_fans_my_avatar, 120}, {R.id.iv_avatar_first, 168}}) {
            // 120 and 168 are the pixel heights of 40dp and 56dp at a density of 3.
            assertEquals(avatar[1], fans.findViewById(avatar[0]).getHeight());
        }
        View name = activity.findViewById(R.id.tv_master_rank_name); // the hour rank's master name
        Drawn.assertShows(name);
        name.performClick();
        waitFor(() -> RoomBackend.shown(activity, AudioMasterRankDialog.class) != null
                && RoomBackend.shown(activity, AudioMasterRankDialog.class).getRankAdapter() != null
                && !RoomBackend.shown(activity, AudioMasterRankDialog.class).getRankAdapter().getData().isEmpty());
        AudioMasterRankListInfo first = (AudioMasterRankListInfo) RoomBackend.shown(activity, AudioMasterRankDialog.class).getRankAdapter().getData().get(0);
        assertEquals(owner, first.getUid()); // the room of this hour's gifts
        assertEquals(100, first.getScore());
        // the room's place, told by the rank, fills the strip under the hour rank's row (its top fan's avatar 24dp): its
        // badge (24dp), name and place sit side by side in one row on the screen
        ViewGroup strip = activity.findViewById(R.id.master_rank_view);
        View badge = activity.findViewById(R.id.iv_master_rank_badge);
        TextView place = activity.findViewById(R.id.tv_master_rank_hour);
        // Also waits for the layout pass to finish, since the positions compared below are only
        // meaningful after it.
        waitFor(() -> activity.getString(R.string.hourly_top_str, "1").equals(place.getText().toString()) && !place.isLayoutRequested());
        for (View shown : new View[]{badge, name, place}) Drawn.assertShows(shown);
        View fan = ((HourRankView) activity.findViewById(R.id.hour_rank_view)).binding.topFanAvatar; // the week's top fan, in the row above
        Drawn.assertShows(fan);
        // 72 px is 24dp at a density of 3, for the top fan's avatar and the badge alike.
        assertEquals(72, fan.getHeight());
        assertEquals(72, badge.getWidth());
        assertEquals(72, badge.getHeight());
        // Left to right: badge, name, place, each starting at or after the right edge of the one
        // before.
        assertTrue(badge.getRight() <= name.getLeft() && name.getRight() <= place.getLeft() && name.getHeight() > 0 && place.getWidth() > 0);
        // Comparing top + bottom sums compares twice the vertical centres, so 2 px allows centres
        // 1 px apart: a badge at 0–72 (sum 72) and a name at 20–50 (sum 70) pass.
        for (View beside : new View[]{name, place}) assertTrue(Math.abs(badge.getTop() + badge.getBottom() - beside.getTop() - beside.getBottom()) <= 2);
        // The badge must end within the strip's height and the place within its width.
        assertTrue(badge.getBottom() <= strip.getHeight() && place.getRight() <= strip.getWidth());
    }

    @Test
    public void hourRanksSupportersButtonOnARoomsRowOpensThatRoomsSupporters() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        post("/gift/sendV4", "uid", String.valueOf(guest), "ticket", guestTicket, "giftId", "3", "targetUid", String.valueOf(owner),
                "roomUid", String.valueOf(owner)); // a crown in the room: its one supporter this hour
        waitFor(() -> "100".equals(((TextView) activity.findViewById(R.id.tv_contribute)).getText().toString()));
        activity.findViewById(R.id.tv_master_rank_name).performClick(); // the hour rank
        waitFor(() -> RoomBackend.shown(activity, AudioMasterRankDialog.class) != null
                && RoomBackend.shown(activity, AudioMasterRankDialog.class).getView() != null);
        AudioMasterRankDialog rank = RoomBackend.shown(activity, AudioMasterRankDialog.class);
        RecyclerView list = rank.getView().findViewById(R.id.rvMasterRank);
        waitFor(() -> list.getChildCount() > 0 && !list.isLayoutRequested());
        // Row 0 is this room's row, the only room with gifts this hour.
        View supporters = list.getChildAt(0).findViewById(R.id.dtvRankSupportNum); // the room's row
        Drawn.assertShows(supporters);
        Drawn.tap(supporters);
        // The supporters dialog is a child of the rank dialog, found by its tag in the rank's
        // child FragmentManager.
        waitFor(() -> rank.getChildFragmentManager().findFragmentByTag("AudioMasterRankSupporterDialog") != null
                && rank.getChildFragmentManager().findFragmentByTag("AudioMasterRankSupporterDialog").getView() != null);
        AudioMasterRankSupporterDialog shown = (AudioMasterRankSupporterDialog) rank.getChildFragmentManager().findFragmentByTag("AudioMasterRankSupporterDialog");
        assertEquals(owner, shown.getRoomUid());
        // The title counts one contributor, the guest who sent the crown.
        assertEquals(activity.getString(R.string.contributors, "1"), text(shown.getView(), R.id.tvSupporterTitle));
    }

    @Test
    public void touchOnTheMasterRankBannerOpensTheMasterRankWithItsListInItsRefreshLayout() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        post("/gift/sendV4", "uid", String.valueOf(guest), "ticket", guestTicket, "giftId", "3", "targetUid", String.valueOf(owner),
                "roomUid", String.valueOf(owner)); // the room's gifts this hour
        // Builds the settlement notice by hand, with one ranked entry carrying the owner's nick,
        // and marks it as a settlement.
        AudioMasterRankListInfo first = new AudioMasterRankListInfo();
        first.setNick(room.optString("nick"));
        MasterRankNoticeInfo notice = new MasterRankNoticeInfo();
        notice.setSettlement(true);
        notice.setRankList(Arrays.asList(first));
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(168).setMasterRankNoticeInfo(notice)); // the hour's settlement, sliding in
        View banner = activity.findViewById(R.id.masterBanner);
        Drawn.assertShows(banner); // no upgrade banner lies over it
        Drawn.tap(banner);
        waitFor(() -> RoomBackend.shown(activity, AudioMasterRankDialog.class) != null
                && RoomBackend.shown(activity, AudioMasterRankDialog.class).getView() != null);
        View rank = RoomBackend.shown(activity, AudioMasterRankDialog.class).getView();
        RecyclerView list = rank.findViewById(R.id.rvMasterRank);
        waitFor(() -> list.getChildCount() > 0 && !list.isLayoutRequested());
        // An identity check: the list must sit directly inside srlRankList, not deeper.
        assertTrue(list.getParent() == rank.findViewById(R.id.srlRankList)); // the list inside its refresh layout
        Drawn.assertShows(list.getChildAt(0).findViewById(R.id.tvRankNick)); // the room's row, shown
    }

    @Test
    public void guestHidesHisRankInTheRoomsFansOfTheWeekAndTheChoiceIsKept() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        activity.findViewById(R.id.tv_contribute).performClick(); // the room's fans of the week
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog fans = ShadowDialog.getLatestDialog();
        // tv_fans_my_total reading 0 marks the guest's own row as loaded, since he has sent
        // nothing in this test.
        waitFor(() -> "0".equals(text(fans.getWindow().getDecorView(), R.id.tv_fans_my_total))); // his own row
        fans.findViewById(R.id.cb_fans_hide_rank).performClick(); // hide my rank
        // Polls the backend's guard rank until the guest's own entry reports rankHide, so the
        // dialog is only closed once the choice is stored.
        waitFor(() -> post("/allrank/getGuardRank", "uid", String.valueOf(guest), "ticket", guestTicket, "targetUid", String.valueOf(owner))
                .optJSONObject("me").optBoolean("rankHide"));
        fans.dismiss();
        activity.findViewById(R.id.tv_contribute).performClick(); // opened again
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.CheckBox hide = ShadowDialog.getLatestDialog().findViewById(R.id.cb_fans_hide_rank);
        // The reopened dialog's checkbox must come back checked, so it reflects the stored choice
        // rather than a default.
        waitFor(hide::isChecked);
    }

    @Test
    public void barrageSentFromTheInputCrossesTheRoomAndUsesAFreeOne() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        activity.findViewById(R.id.input_barrage_iv).performClick(); // the input's barrage toggle
        TextView free = activity.findViewById(R.id.tv_free_barrages);
        // The barrage toggle shows 3 free barrages; sending one must drop the count to 2.
        waitFor(() -> "3".equals(free.getText().toString()));
        List<View> crossing = new ArrayList<>(); // what starts across the room (each leaves again after its crossing)
        ((ViewGroup) activity.getDetailFragment().getGiftLazyView().getBarrageView()).setOnHierarchyChangeListener(
                new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        // Children are kept as they are added, so a barrage that has already
                        // crossed and been removed is still found.
                        crossing.add(child);
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
        ((TextView) activity.findViewById(R.id.input_edit)).setText("hello all");
        activity.findViewById(R.id.input_send).performClick();
        waitFor(() -> "2".equals(free.getText().toString()));
        waitFor(() -> crossing.stream().anyMatch(v -> shows(v, ": hello all"))); // pushed to the room over its socket
    }

    @Test
    public void anotherMembersLeavingLowersTheRoomsOnlineCount() throws Exception {
        // The member enters before the guest opens the room, so the count starts at 2.
        WebSocketClient other = SignedIn.enterRoom(backend.server, SignedIn.account(backend.server, "8613800000043"),
                String.valueOf(owner)); // another member is in the room
        RoomFrameActivity activity = enterFromHomeList();
        TextView online = activity.findViewById(R.id.tv_online_num);
        waitFor(() -> IMNetEaseManager.get().isImRoomConnection() && "2".equals(online.getText().toString()));
        // exitChatRoom with the room id makes the member leave over his socket while the socket
        // stays open; it is closed only at the end.
        other.send("{\"route\":\"exitChatRoom\",\"id\":3,\"req_data\":{\"room_id\":" + room.getLong("roomId") + "}}");
        waitFor(() -> "1".equals(online.getText().toString())); // he left: the room heard it over its socket
        other.closeBlocking();
    }

    @Test
    public void anotherMembersComingShowsInTheRoomsChatAndRaisesItsOnlineCount() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        TextView online = activity.findViewById(R.id.tv_online_num);
        // With the guest alone in the room, the count is 1 before the member comes in.
        waitFor(() -> "1".equals(online.getText().toString()));
        String[] other = SignedIn.account(backend.server, "8613800000043");
        WebSocketClient member = SignedIn.enterRoom(backend.server, other, String.valueOf(owner)); // another member comes in
        String nick = post("/user/v7/get", "uid", other[0], "ticket", other[1]).optString("nick");
        waitFor(() -> shows(activity.findViewById(R.id.mrvMessageList), nick + " " + activity.getString(R.string.enter_room))
                && "2".equals(online.getText().toString())); // the room heard it over its socket
        String[] driver = SignedIn.account(backend.server, "8613800000044");
        backend.post("/giftCar/purse", "uid", driver[0], "ticket", driver[1], "carId", "1", "purseType", "0"); // his Roadster
        backend.post("/giftCar/use", "uid", driver[0], "ticket", driver[1], "carId", "1");
        // Buying car 1 and putting it to use before entering is what makes his entry notice name
        // the car.
        WebSocketClient driving = SignedIn.enterRoom(backend.server, driver, String.valueOf(owner)); // one comes in with his car
        String driverNick = post("/user/v7/get", "uid", driver[0], "ticket", driver[1]).optString("nick");
        waitFor(() -> shows(activity.findViewById(R.id.mrvMessageList), driverNick + " drove “Roadster” into the room"));
        driving.closeBlocking();
        member.closeBlocking();
    }

    @Test
    public void guestLeavesTheRoomFromItsMenu() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        activity.getDetailFragment().bottomViewListener.onExitClick(); // what the bottom bar's exit button calls
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        // Found by its text, as with the seat menu, so the menu's order does not matter.
        menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(activity.getString(R.string.exit_the_room)));
        // Finishing alone is not enough; AvRoomDataManager must also have dropped the room.
        waitFor(() -> activity.isFinishing() && AvRoomDataManager.get().getRoomInfo() == null);
        // onlineNum 0 in the backend's room info shows the guest was removed there too, not only
        // on the screen.
        waitFor(() -> post("/room/get", "uid", String.valueOf(guest), "ticket", guestTicket, "roomUid", String.valueOf(owner))
                .optInt("onlineNum") == 0); // the server has him out of the room
    }

    @Test
    public void ownersNameOpensTheOnlineListOfWhoIsInTheRoom() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        activity.findViewById(R.id.tv_owner_nick).performClick(); // the owner's name above the seats
        waitFor(() -> RoomBackend.shown(activity, VideoRoomOnlineDialog.class) != null
                && RoomBackend.shown(activity, VideoRoomOnlineDialog.class).getRecyclerView().getAdapter().getItemCount() > 0);
        VideoRoomOnlineDialog dialog = RoomBackend.shown(activity, VideoRoomOnlineDialog.class);
        List<IMChatRoomMember> rows = ((VideoRoomOnlineUserAdapter) dialog.getRecyclerView().getAdapter()).getData();
        assertEquals(1, rows.size()); // the guest alone: the owner has not come in
        assertEquals(String.valueOf(guest), rows.get(0).getAccount());
    }

    @Test
    public void ownersNameInAnOfficialRoomOpensTheOnlineListThatLoadsMoreAtItsEnd() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        com.pelridor.xchat_core.initial.ClientConfigure official = new com.pelridor.xchat_core.initial.ClientConfigure();
        // The room id comes from AvRoomDataManager, so the configuration names exactly this room.
        official.setOfficialRoomIds(String.valueOf(AvRoomDataManager.get().getRoomId()));
        ServiceLocator.get(IUserCore.class).updateClientConfigure(official); // the configuration names this room official
        // Waits for the configuration to be stored before clearing it, so the clearing does not
        // run ahead of the store.
        waitFor(() -> com.pelridor.xchat_core.DemoCache.readClientConfigure() != null);
        com.pelridor.xchat_core.DemoCache.saveClientConfigure(null); // its stored copy goes: later tests start with none
        activity.findViewById(R.id.tv_owner_nick).performClick(); // the owner's name above the seats
        waitFor(() -> RoomBackend.shown(activity, SingerMemberDialog.class) != null);
        com.caltevio.mobile.room.avroom.adapter.RoomOnlineUserAdapter rows = (com.caltevio.mobile.room.avroom.adapter.RoomOnlineUserAdapter)
                RoomBackend.shown(activity, SingerMemberDialog.class).getMBinding().recyclerView.getAdapter();
        waitFor(() -> rows.getData().size() == 1); // the first page's one row
        assertEquals(String.valueOf(guest), rows.getData().get(0).getImRoomMember().getAccount()); // the guest: the owner has not come in
        // currentPage is private, so reflection reads it; reaching 2 shows that a second page was
        // asked for.
        java.lang.reflect.Field page = SingerMemberDialog.class.getDeclaredField("currentPage");
        page.setAccessible(true);
        SingerMemberDialog dialog = RoomBackend.shown(activity, SingerMemberDialog.class);
        waitFor(() -> { // its end reached, the list has asked for the next page
            // The lambda cannot throw a checked exception, so IllegalAccessException is turned
            // into a failure.
            try { return page.getInt(dialog) == 2; } catch (IllegalAccessException e) { throw new AssertionError(e); }
        });
    }

    @Test
    public void aWonPkShowsItsResultForFiveSeconds() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        com.pelridor.xchat_core.room.bean.pk.PkResultInfo won = new com.pelridor.xchat_core.room.bean.pk.PkResultInfo();
        won.setResult(1);
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(111).setPkResultInfo(won)); // the PK's end
        waitFor(() -> RoomBackend.shown(activity, AudioPKResultDialog.class) != null);
        assertTrue(RoomBackend.shown(activity, AudioPKResultDialog.class).getDialog().isShowing());
        // idleFor moves the paused main looper's clock on by five seconds and runs whatever falls
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        // No shown dialog means the result closed by itself once the five seconds passed.
        assertEquals(null, RoomBackend.shown(activity, AudioPKResultDialog.class));
    }

    @Test
    public void gameButtonListsTheServersGamesAndATapOpensOne() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        Drawn.assertShows(activity.findViewById(R.id.room_bottom_game));
        activity.findViewById(R.id.room_bottom_game).performClick(); // the bottom bar's game button
        shadowOf(Looper.getMainLooper()).idle();
        RoomGameDialog games = (RoomGameDialog) ShadowDialog.getLatestDialog();
        // The dialog's list fills from the backend, so its three games are awaited before the
        // names are read.
        waitFor(() -> games.getAdapter().getData().size() == 3);
        Drawn.assertShows(games.getBinding().retryView); // the ad's entry, shown while the day's ads last
        List<String> names = new ArrayList<>();
        for (Object game : games.getAdapter().getData()) names.add(((RoomGameInfo) game).getName());
        assertEquals(List.of("Ludo", "Dominoes", "Carrom"), names);
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the screens started so far (the microphone's permission)
        Drawn.assertShows(games.getBinding().rankings);
        Drawn.tap(games.getBinding().rankings); // the season bar's rankings: the season's page
        android.content.Intent season = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), season.getComponent().getClassName());
        // The season page's address is built on the test server's base URL.
        assertEquals(backend.server.baseUrl() + "/game/season", season.getStringExtra("url"));
        // onItemClick is called directly with position 0, the first game, Ludo.
        games.onItemClick(games.getAdapter(), games.getBinding().gameList, 0);
        android.content.Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FloatWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(backend.server.baseUrl() + "/game/ludo", started.getStringExtra("url"));
        // The games dialog closes once a game starts.
        assertTrue(!games.isShowing());
        // The game screen is built from the captured intent so its fullscreen toggle can be tried.
        FloatWebViewActivity game = org.robolectric.Robolectric.buildActivity(FloatWebViewActivity.class, started).setup().get();
        View fullscreen = game.findViewById(R.id.ivFullscreen);
        fullscreen.performClick(); // the game's page fullscreen
        waitFor(() -> game.fullscreenState == 1);
        Thread.sleep(500); // the toggle takes one tap in half a second
        fullscreen.performClick(); // and back, the toggle pinned under the page's activity list
        waitFor(() -> game.fullscreenState == 0);
        com.caltevio.mobile.ui.Drawn.assertShows(fullscreen);
    }

    @Test
    public void aDownloadedGamesLinkWithoutASizeOpensTheGameAtItsFramesHeight() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        // A one-element array lets the lambda write the height; -1 means not set yet.
        int[] height = {-1}; // the game's frame as its dialog lays it out
        switchToDownloadedGame(activity, dialog -> height[0] = dialog.getBinding().gameContainer.getLayoutParams().height);
        waitFor(() -> height[0] != -1);
        // 400dp in pixels, rounded, for example 1200 at a density of 3.
        assertEquals(Math.round(400 * activity.getResources().getDisplayMetrics().density), height[0]);
    }

    @Test
    public void aGamesLoginCodeTakesTheLoadingCoverOffTheGame() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        BSGameWebDialog[] dialog = {null};
        switchToDownloadedGame(activity, made -> dialog[0] = made);
        // the game's page opens with the login code the server gave
        waitFor(() -> dialog[0] != null && String.valueOf(shadowOf(dialog[0].getWebView()).getLastLoadedUrl()).contains("code=bs"));
        // With the page loaded with its login code, the loading cover must be gone.
        assertEquals(View.GONE, dialog[0].getBinding().loadingLayout.getVisibility());
    }

    /**
     * The game strip's switch to a downloaded game whose link gives no w and h; the game's dialog is handed to
     * atItsView as its view is made.
     */
    private static void switchToDownloadedGame(RoomFrameActivity activity, java.util.function.Consumer<BSGameWebDialog> atItsView) throws Exception {
        // An index.html at the game's download path makes g7 count as downloaded; mkdirs first
        // creates any missing folders.
        java.io.File index = new java.io.File(activity.getExternalFilesDir(null), "game/BAISHUN/g7/1/html/web-mobile/index.html");
        index.getParentFile().mkdirs();
        java.nio.file.Files.writeString(index.toPath(), "<html></html>");
        RoomGameInfo game = new RoomGameInfo();
        // The jump link gives only gameId, with no w or h.
        game.setJumpUrl("caltevio://bs_game?gameId=g7");
        // The callback is registered before the game change is sent, so the dialog's view creation
        // cannot be missed. false limits it to fragments of this FragmentManager, not their
        // children.
        activity.getDetailFragment().getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, android.os.Bundle state) {
                if (f instanceof BSGameWebDialog) atItsView.accept((BSGameWebDialog) f);
            }
        }, false);
        // Sending the game on this key starts the switch that the callback above waits for.
        FlowContext.send("KEY_ROOM_GAME_CHANGE", game);
    }

    @Test
    public void gameRankAboveTheSeatsOpensTheRoomsGameRankList() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        activity.findViewById(R.id.tv_game_rank).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The shown dialog must hold an rv_list RecyclerView, the list of the games' ranks.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) instanceof RecyclerView); // its list of games' ranks
    }

    @Test
    public void shareSheetsFacebookEntryOpensFacebooksShareScreen() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.INTERNET); // granted on install, as the manifest asks
        Drawn.assertShows(activity.findViewById(R.id.room_bottom_share));
        activity.findViewById(R.id.room_bottom_share).performClick(); // the bottom bar's share button: the share sheet
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(R.id.rv_share);
        // Child 1 of the share targets is the Facebook entry, labelled "FaceBook".
        assertEquals("FaceBook", text(targets.getChildAt(1), R.id.tv_share_name));
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the screens started so far (the microphone's permission)
        // the share names the owner, so it waits for his user info, as the room has it a moment after it opens
        waitFor(() -> ServiceLocator.get(IUserCore.class).getCacheUserInfoByUid(RoomApiClient.getCurrentRoomInfo().getUid()) != null);
        targets.getChildAt(1).performClick();
        android.content.Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName()); // the SDK's share dialog, as no Facebook app is there
    }

    /**
     * The level card's targets for the next level, from the server's level table (level 1: 3 room tasks, 1000 diamonds); its "Sign in" reads on its button,
     * and the reward page's words side by side read apart (measured as drawn).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void levelCardShowsTheNextLevelsTargetsAndASignInThatReadsOnItsButton() throws Exception {
        // NATIVE graphics mode gives real text measurement, which assertApart's boxes rely on.
        RoomFrameActivity activity = backend.enterVoiceRoom();
        View card = levelCard(activity);
        waitFor(() -> !text(card, R.id.tv_room_current_level).isEmpty());
        // The level table's targets for level 1 show as progress from zero: 0 of 3 tasks and 0 of
        // 1000 diamonds.
        assertEquals("0/3", text(card, R.id.tv_room_task_progress));
        assertEquals("0/1000", text(card, R.id.tv_room_diamond_progress));
        View button = card.findViewById(R.id.ll_room_level_sign);
        Drawn.assertShows(button);
        // The button's background is a GradientDrawable; the default colour of its colour list is
        // the one the contrast is measured against.
        int behind = ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
        int word = ((TextView) card.findViewById(R.id.tv_room_level_sign)).getCurrentTextColor();
        assertTrue("Sign in does not read on its button", ColorUtils.calculateContrast(word, behind) >= 4.5);
        waitFor(() -> card.findViewById(R.id.rvRewardExchangeList) != null // the reward page's words, side by side
                && ((RecyclerView) card.findViewById(R.id.rvUpRewardList)).getChildCount() == 2
                && ((RecyclerView) card.findViewById(R.id.rvRewardExchangeList)).getChildCount() == 3);
        RecyclerView ladders = card.findViewById(R.id.rvUpRewardList), goods = card.findViewById(R.id.rvRewardExchangeList);
        // The two ladders are compared as a pair, and the goods' exchange buttons neighbour by
        // neighbour.
        RoomPanelsTest.assertApart(ladders.getChildAt(0).findViewById(R.id.tvHeadGearName), ladders.getChildAt(1).findViewById(R.id.tvHeadGearName));
        for (int i = 1; i < goods.getChildCount(); i++) {
            RoomPanelsTest.assertApart(goods.getChildAt(i - 1).findViewById(R.id.tvHeadgearExchange), goods.getChildAt(i).findViewById(R.id.tvHeadgearExchange));
        }
    }

    @Test
    public void roomClosedWithItsLevelCardOpenLetsTheCardGoWithoutItsBinding() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        activity.findViewById(R.id.iv_room_level).performClick();
        waitFor(() -> RoomBackend.shown(activity, RoomLevelDialog.class) != null
                && RoomBackend.shown(activity, RoomLevelDialog.class).getView() != null);
        // As in the owner's card test, System.err is captured and then restored in finally.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            backend.closeScreen(); // the room's screen goes with the card open
        } finally {
            System.setErr(err);
        }
        // Any printed text naming RoomLevelDialog.onDestroyView while the screen closed fails the
        // test, with the captured output as the message.
        assertTrue(printed.toString(), !printed.toString().contains("RoomLevelDialog.onDestroyView"));
    }

    @Test
    public void gameRewardsShowBesideTheIdleEntryBannerOneAfterAnotherPastTheUsersOwnWin() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        AudioRoomDetailFragment detail = (AudioRoomDetailFragment) activity.getDetailFragment();
        GameRewardNotifyView notices = detail.getGameRewardNotifyView();
        waitFor(() -> !detail.getSvgaView().showing); // the guest's own entrance banner, if any, is gone
        // The reward text is the notify view's first child.
        TextView notice = (TextView) notices.getChildAt(0);
        FlowBus.Event<RoomGameScoreInfo> rewards = FlowBus.getInstance().with("KEY_ROOM_GAME_REWARD_NOTIFY");
        // Three wins go out in order, all to be shown to the guest: Ann's for the owner, the
        // guest's own as Me, then Bob's for the owner.
        for (String[] win : new String[][]{{String.valueOf(owner), "Ann"}, {String.valueOf(guest), "Me"}, {String.valueOf(owner), "Bob"}}) {
            RoomGameScoreInfo reward = new RoomGameScoreInfo();
            reward.setWinUserId(win[0]);
            reward.setWinNick(win[1]);
            reward.setGame("Fruit");
            reward.setWin("100");
            reward.setTips("5");
            reward.setShowUids(String.valueOf(guest));
            rewards.send(reward, activity);
        }
        // the idle entry banner holds no reward back: Ann's shows, the guest's own win queued behind it is passed
        // over, and Bob's follows
        waitFor(() -> notice.getText().toString().contains("Bob"));
    }

    @Test
    public void wealthUpgradeBannersPassOverOneWithNoPictureAndOneWhosePictureFailsForTheNext() throws Exception {
        RoomFrameActivity activity = backend.enterVoiceRoom();
        WealthUpgradeBannerView banner = activity.findViewById(R.id.wealth_upgrade_banner);
        // Three upgrades in order: Ann's with no picture, Cid's whose picture fails to load, and
        // Bob's with a loadable picture.
        for (String[] up : new String[][]{{"Ann", ""}, {"Cid", "/img/missing.gif"}, {"Bob", "/img/level_2.png"}}) {
            WealthUpgradeBannerInfo info = new WealthUpgradeBannerInfo();
            info.setNick(up[0]);
            // An empty picture stays empty; the others are made absolute on the test server's base
            // URL.
            info.setNewLevelPic(up[1].isEmpty() ? "" : backend.server.baseUrl() + up[1]);
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(137).setWealthUpgradeBannerInfo(info));
        }
        // Bob showing proves the banner moved past both earlier upgrades instead of stopping on
        // one of them.
        waitFor(() -> banner.binding.marqueeText.getText().toString().contains("Bob"));
    }
}
