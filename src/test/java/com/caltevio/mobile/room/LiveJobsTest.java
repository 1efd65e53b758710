package com.caltevio.mobile.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.prepare.LivePrepareFragment;
import com.caltevio.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog;
import com.caltevio.mobile.room.avroom.dialog.RoomStickerDialog;
import com.caltevio.mobile.room.avroom.widget.room.StickerViewGroup;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterMultiDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveMultiDetailFragment;
import com.caltevio.mobile.room.avroom.dialog.apply.InviteUpMicroWaitingDialog;
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomMasterMultiShowFragment;
import com.caltevio.mobile.room.avroom.widget.diamondcr.DiamondContribHallActivity;
import com.caltevio.mobile.room.gift.fragment.GiftMenuEditDetailActivity;
import com.caltevio.mobile.room.gift.fragment.GiftMenuExplainActivity;
import com.caltevio.mobile.room.gift.fragment.GiftMenuSelectActivity;
import com.caltevio.mobile.room.gift.adapter.GiftMenuSelectAdapter;
import com.caltevio.mobile.room.gift.fragment.GiftMenuFragment;
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomSlaveMultiShowFragment;
import com.caltevio.mobile.room.avroom.dialog.apply.MultiMicroApplyListDialog;
import com.caltevio.mobile.room.avroom.dialog.apply.MultiMicroApplyMasterDialog;
import com.caltevio.mobile.room.avroom.fragment.apply.MultiMicroInviteListFragment;
import com.caltevio.mobile.room.avroom.fragment.apply.MultiMicroApplyListFragment;
import com.caltevio.mobile.room.avroom.widget.micro.MultiShowBossMicroView;
import unnamed.MultiShowMicroItemBinding;
import unnamed.TabNavigator;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import org.java_websocket.client.WebSocketClient;
import com.caltevio.mobile.room.avroom.dialog.contribute.RoomContributeListDialog;
import com.pelridor.xchat_core.rank.RankItemInfo;
import com.pelridor.xchat_core.room.bean.MicroApplyInfo;
import com.caltevio.mobile.room.audio.activity.MusicPlayerListActivity;
import com.caltevio.mobile.room.audio.widget.MusicPlayerView;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.Rows;
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum;
import unnamed.RoomFunctionDialog;
import unnamed.ShareBottomSheetDialog;
import com.caltevio.mobile.room.dialog.GameTreasureDialog;
import com.caltevio.mobile.room.avroom.activity.RoomPersonalChatDialog;
import com.caltevio.mobile.ui.me.setting.activity.FeedbackActivity;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.user.activity.UploadRoomCoverActivity;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.pelridor.xchat_core.file.FileStorageCoreImpl;
import com.pelridor.xchat_core.file.IFileCore;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.diamondrain.DiamondRainInfo;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_core.gift.GiftCoreImpl;
import com.pelridor.xchat_core.im.message.IIMMessageCore;
import com.pelridor.xchat_core.im.message.IMMessageCoreImpl;
import com.pelridor.xchat_core.im.room.IIMRoomCore;
import com.pelridor.xchat_core.im.room.IMRoomCoreImpl;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import com.caltevio.mobile.room.avroom.other.AvRoomEnterHelper;
import com.caltevio.mobile.room.avroom.activity.RoomFinishedActivity;
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment;
import com.caltevio.mobile.room.dialog.pk.PkInvitedInfoDialog;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.praise.PraiseCoreImpl;
import unnamed.NetworkConfigManager;
import unnamed.RoomNavigator;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.ServiceLocator;

/**
 * Going live: the owner's prepare screen (LivePrepareFragment) opens his video room over the backend stand-in, with the
 * cover he uploads from it; the end
 * of a live as its guest sees it (put out by the room socket, the finish screen); PK invitations between two owners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveJobsTest {
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class}, new Class[]{IGiftCore.class, GiftCoreImpl.class},
            new Class[]{IPraiseCore.class, PraiseCoreImpl.class}, new Class[]{IIMMessageCore.class, IMMessageCoreImpl.class},
            new Class[]{IFileCore.class, FileStorageCoreImpl.class},
            new Class[]{IIMRoomCore.class, IMRoomCoreImpl.class});
    private ActivityController<RoomFrameActivity> screen;

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        post("/user/v4/update", "gender", "2"); // solo video live is offered to women
        ServiceLocator.getCore(IUserCore.class).requestUserInfo(me.uid);
        SignedIn.waitFor(() -> ServiceLocator.getCore(IUserCore.class).getCacheLoginUserInfo() != null);
        ReUsedSocketFactory.initIMSocket(Env.UriSetting.Release);
        ReUsedSocketFactory.initIm();
        SignedIn.waitFor(() -> !ReUsedSocketFactory.isDisConnect());
    }

    @After
    public void tearDown() throws Exception {
        OkHttpClient http = (OkHttpClient) RxNet.get().getNetClient().getRetrofit().callFactory();
        SignedIn.waitFor(() -> http.dispatcher().runningCallsCount() == 0); // the screen's requests answered while its cores stand
        leaveTheRoom();
    }

    /** The room's screen goes, and the room, its channel and the room socket are left. */
    private void leaveTheRoom() {
        if (screen != null) screen.pause().stop().destroy();
        screen = null;
        AvRoomDataManager.get().release();
        RtcEngineManager.get().leaveChannel();
        ReUsedSocketFactory.destroy();
        IMNetEaseManager.get().exitRoom();
    }

    private String post(String path, String... kv) throws Exception {
        return post(new String[]{String.valueOf(me.uid), me.ticket}, path, "title", kv);
    }

    /** A request of the account {uid, ticket}: the answer's field, or "code message" when refused. */
    private String post(String[] account, String path, String field, String... kv) throws Exception {
        Map<String, String> p = new java.util.HashMap<>(Map.of("uid", account[0], "ticket", account[1]));
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return OkHttpManagerTest.post(me.server.baseUrl() + path, p, field).get(0);
    }

    /** The owner's own video room as the main screen's "go live" opens it: its prepare page. */
    private LivePrepareFragment prepareScreen() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AvRoomEnterHelper.enterRoom(home, me.uid, 6, "", "", false, 0, 0);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        screen = Robolectric.buildActivity(RoomFrameActivity.class, started);
        screen.get().setTheme(R.style.AppTheme);
        screen.setup();
        LivePrepareFragment prepare = screen.get().getPrepareFragment();
        SignedIn.waitFor(() -> prepare.getPermissionInfo() != null && prepare.get_binding().tabLayout.getTabCount() > 0);
        return prepare;
    }

    /** The owner types a title and starts: the live opens on the server and his video room on the screen. */
    private RoomFrameActivity goLive(String title) throws Exception {
        return goLive(title, 0, VideoRoomMasterDetailFragment.class);
    }

    /** As goLive, on the prepare screen's tab of that tag (0 solo, 2 multi video, 3 multi show): its owner's room opens. */
    private RoomFrameActivity goLive(String title, int tabTag, Class<?> ownerRoom) throws Exception {
        LivePrepareFragment prepare = prepareScreen();
        RoomFrameActivity activity = screen.get();
        for (int i = 0; i < prepare.get_binding().tabLayout.getTabCount(); i++) {
            if (Integer.valueOf(tabTag).equals(prepare.get_binding().tabLayout.getTabAt(i).getTag())) prepare.get_binding().tabLayout.getTabAt(i).select();
        }
        prepare.get_binding().editTitle.setText(title);
        Drawn.assertShows(prepare.get_binding().micNumberLabel); // Go live
        prepare.get_binding().micNumberLabel.performClick(); // start
        SignedIn.waitFor(() -> ownerRoom.isInstance(activity.getDetailFragment()) && AvRoomDataManager.get().getRoomInfo() != null);
        return activity;
    }

    @Test
    public void ownerOpensAMultiVideoRoomFromThePrepareScreen() throws Exception {
        goLive("Friends on video", 2, VideoRoomMasterMultiDetailFragment.class);
        assertEquals(8, AvRoomDataManager.get().getRoomInfo().getType());
    }

    @Test
    public void aCoverUploadedFromThePrepareScreenIsShownThereAndTheLiveOpensWithIt() throws Exception {
        LivePrepareFragment prepare = prepareScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the tap guards
        Drawn.assertShows(prepare.get_binding().helpIcon);
        prepare.get_binding().helpIcon.performClick(); // the cover
        UploadRoomCoverActivity covers = SignedIn.open(UploadRoomCoverActivity.class, shadowOf(screen.get()).getNextStartedActivity());
        covers.findViewById(R.id.iv_cover).performClick(); // the album
        SignedIn.pick(covers, "cover.png", 400, 600);
        TextView state = covers.findViewById(R.id.tv_state);
        SignedIn.waitFor(() -> covers.getString(R.string.shen_he_pass).equals(state.getText().toString()));
        String cover = post(new String[]{String.valueOf(me.uid), me.ticket}, "/room/getCoverInfo", "currentCoverUrl", "roomType", "6");
        assertTrue(cover, cover.startsWith(me.server.baseUrl() + "/img/upload_"));
        // back on the prepare page: the cover saved (Glide's load of its address done)
        SignedIn.waitFor(() -> {
            com.bumptech.glide.request.Request load = new DrawableImageViewTarget(prepare.get_binding().helpIcon).getRequest();
            return load != null && load.isComplete() && load.toString().contains("[model=" + cover + ",");
        });

        prepare.get_binding().editTitle.setText("Under my cover");
        prepare.get_binding().micNumberLabel.performClick(); // start
        SignedIn.waitFor(() -> screen.get().getDetailFragment() instanceof VideoRoomMasterDetailFragment && AvRoomDataManager.get().getRoomInfo() != null);
        assertEquals(cover, AvRoomDataManager.get().getRoomInfo().getAvatar()); // the room's cover, as the room's enter answers it
    }

    @Test
    public void ownersSingerEntryOpensTheEventPreCheckAndItsBackClosesIt() throws Exception {
        LivePrepareFragment prepare = prepareScreen();
        android.view.View singerEntry = prepare.requireView().findViewById(R.id.iv_singer_entry);
        assertFalse(singerEntry.isShown()); // the solo tab has none
        for (int i = 0; i < prepare.get_binding().tabLayout.getTabCount(); i++) {
            if (Integer.valueOf(1).equals(prepare.get_binding().tabLayout.getTabAt(i).getTag())) prepare.get_binding().tabLayout.getTabAt(i).select();
        }
        com.pelridor.xchat_core.room.bean.ActivityRoomSingerInfo singers = new com.pelridor.xchat_core.room.bean.ActivityRoomSingerInfo();
        singers.setActivityRoomSingers(new com.pelridor.xchat_core.room.bean.ActivityRoomSingerInfo.RoomSingers());
        prepare.onSingerInfoUpdateEvent(singers); // the voice tab's pre-check answer of an official room: its singer event
        Drawn.assertShows(singerEntry);
        singerEntry.performClick();
        android.app.Dialog event = ShadowDialog.getLatestDialog();
        assertTrue(event.isShowing());
        event.findViewById(R.id.back).performClick();
        assertFalse(event.isShowing());
    }

    @Test
    public void aSingerWhoseRemovalTheServerRefusesStaysOnTheMembersList() throws Exception {
        LivePrepareFragment prepare = prepareScreen();
        for (int i = 0; i < prepare.get_binding().tabLayout.getTabCount(); i++) {
            if (Integer.valueOf(1).equals(prepare.get_binding().tabLayout.getTabAt(i).getTag())) prepare.get_binding().tabLayout.getTabAt(i).select();
        }
        com.pelridor.xchat_core.room.bean.ActivityRoomSingerInfo singers = new com.pelridor.xchat_core.room.bean.ActivityRoomSingerInfo();
        singers.setActivityRoomSingers(new com.pelridor.xchat_core.room.bean.ActivityRoomSingerInfo.RoomSingers());
        prepare.onSingerInfoUpdateEvent(singers);
        prepare.requireView().findViewById(R.id.iv_singer_entry).performClick();
        unnamed.RoomEventDialogBinding.bind(ShadowDialog.getLatestDialog().findViewById(R.id.root_layout)).nextButton.performClick(); // the members' editor
        shadowOf(Looper.getMainLooper()).idle();
        com.caltevio.mobile.room.avroom.fragment.SingerMemberFragment hosts = (com.caltevio.mobile.room.avroom.fragment.SingerMemberFragment)
                prepare.getSingerMemberDialog().getChildFragmentManager().getFragments().get(0);
        com.pelridor.xchat_core.room.bean.SingerRoomMemberInfo.SingerInfo singer = new com.pelridor.xchat_core.room.bean.SingerRoomMemberInfo.SingerInfo();
        singer.setUid(me.uid);
        singer.setNick("Host singer");
        hosts.showMembers(new java.util.ArrayList<>(java.util.List.of(singer))); // his host, as the members' answer lists him
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View remove = hosts.requireView().findViewById(R.id.tv_remove); // his row's remove button
        Drawn.assertShows(remove);
        Drawn.tap(remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the request goes
        java.lang.reflect.Field client = com.pelridor.xchat_core.rxnet.OkHttpManager.class.getDeclaredField("client");
        client.setAccessible(true);
        OkHttpClient http = (OkHttpClient) client.get(com.pelridor.xchat_core.rxnet.OkHttpManager.getInstance());
        SignedIn.waitFor(() -> http.dispatcher().runningCallsCount() == 0); // the stand-in keeps no singers: it answers the removal with a failure
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, hosts.getAdapter().getData().size());
        assertEquals(me.uid, hosts.getAdapter().getData().get(0).getUid());
    }

    @Test
    public void ownerGoesLiveFromThePrepareScreenAndHisVideoRoomOpens() throws Exception {
        goLive("Evening talk");
        assertEquals(6, AvRoomDataManager.get().getRoomInfo().getType());
        assertEquals("Evening talk", post("/room/get", "type", "6"));
    }

    @Test
    public void ownerOfAMultiShowRoomOpensTheDiamondRainHallOfFame() throws Exception {
        RoomFrameActivity activity = goLive("Show night", 3, HotVideoRoomMasterMultiShowFragment.class);
        assertEquals(12, AvRoomDataManager.get().getRoomInfo().getType());
        activity.findViewById(R.id.honor_area).performClick(); // the diamond rain's honor
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiamondContribHallActivity.class.getName(), started.getComponent().getClassName());
        DiamondContribHallActivity hall = SignedIn.open(DiamondContribHallActivity.class, started);
        SignedIn.waitFor(() -> ((TextView) hall.findViewById(R.id.tv_week)).getText().length() > 0); // this week, Monday first
        assertEquals(android.view.View.VISIBLE, hall.findViewById(R.id.slot_mon).findViewById(R.id.tv_vacant).getVisibility());
    }

    @Test
    public void aSettledDiamondRainRoundLeavesTheNextRoundsBarShowing() throws Exception {
        RoomFrameActivity activity = goLive("Show night", 3, HotVideoRoomMasterMultiShowFragment.class);
        long roomId = AvRoomDataManager.get().getRoomInfo().getRoomId();
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(193).setDiamondRainInfo(
                new DiamondRainInfo(true, roomId, 1L, "settling", 0.0, 1, 0, null, null, null, null))); // no winners, over in a second
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(190).setDiamondRainInfo(
                new DiamondRainInfo(true, roomId, 2L, "accumulating", 0.3, 0, 0, null, null, null, null))); // the next round fills
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.diamondRainProgressView).getVisibility());
    }

    @Test
    public void ownersToolsOfHisMultiVideoRoomOpenTheMusicPlayer() throws Exception {
        RoomFrameActivity activity = goLive("Friends on video", 2, VideoRoomMasterMultiDetailFragment.class);
        SignedIn.waitFor(() -> AvRoomDataManager.get().checkOwnerOnMicroByVideoMedia()); // on his own seat, with video
        Drawn.assertShows(activity.findViewById(R.id.room_bottom_tool));
        activity.findViewById(R.id.room_bottom_tool).performClick(); // the owner's tool button
        shadowOf(Looper.getMainLooper()).idle();
        RoomFunctionDialog tools = (RoomFunctionDialog) ShadowDialog.getLatestDialog();
        assertTrue(tools.adapter.getData().stream().anyMatch(t -> t.getFunctionType() == RoomFunctionEnum.ROOM_BEAUTY)); // his beauty tool
        int music = 0;
        while (tools.adapter.getData().get(music).getFunctionType() != RoomFunctionEnum.ROOM_PLAY_MUSIC) music++;
        Rows.row(tools.toolsRecycler, music).performClick();
        MusicPlayerView box = ((VideoRoomMasterMultiDetailFragment) activity.getDetailFragment()).binding.musicViewRoot;
        assertEquals(activity.getString(R.string.music_no_play), box.binding.timeText.getText().toString());
        SignedIn.waitFor(() -> box.getTranslationX() == 0f); // the box slides in from the screen's end
        Drawn.assertShows(box.binding.playImage);
        box.binding.playImage.performClick(); // nothing to play yet: the play list opens
        assertEquals(MusicPlayerListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void multiVideoOwnersEmptySeatInvitesFromTheGuestsInHisRoom() throws Exception {
        RoomFrameActivity activity = goLive("Friends on video", 2, VideoRoomMasterMultiDetailFragment.class);
        String[] guest = me.login("86-13800000068");
        WebSocketClient member = SignedIn.enterRoom(me.server, guest, String.valueOf(me.uid)); // a guest in the room
        invitableRow(activity, guest);
        member.closeBlocking();
    }

    /**
     * The owner's empty seat > Invite, its rows drawn: the one member off a seat, the guest (his nick), whose row is
     * returned. The owner himself, on his seat, is not listed.
     */
    private android.view.View invitableRow(RoomFrameActivity activity, String[] guest) throws Exception {
        openInvites(activity);
        return onlyInvitable(activity, guest);
    }

    /** The owner's first guest seat, empty: its menu's Invite opens the invite page. */
    private static void openInvites(RoomFrameActivity activity) {
        RecyclerView seats = (RecyclerView) ((VideoRoomMasterMultiDetailFragment) activity.getDetailFragment()).binding.microView.getChildAt(0);
        SignedIn.layOut(seats);
        Rows.row(seats, 1).performClick(); // the first guest seat, empty: its menu
        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(activity.getString(R.string.invite_text)));
    }

    /** The invite page's first rows fill its list; a guest who comes after them is listed when its end loads the next rows. */
    @Test
    public void aGuestWhoComesAfterTheInvitePagesFirstRowsIsListedWithItsNextRows() throws Exception {
        RoomFrameActivity activity = goLive("Friends on video", 2, VideoRoomMasterMultiDetailFragment.class);
        java.util.List<WebSocketClient> members = new java.util.ArrayList<>();
        for (int i = 0; i < 12; i++) members.add(SignedIn.enterRoom(me.server, me.login("86-138000007" + (10 + i)), String.valueOf(me.uid)));
        openInvites(activity);
        SignedIn.waitFor(() -> invitable(activity) != null && invitable(activity).adapter.getData().size() == 12);
        String[] later = me.login("86-13800000799");
        members.add(SignedIn.enterRoom(me.server, later, String.valueOf(me.uid)));
        RecyclerView rows = invitable(activity).recyclerView;
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // the list's end
        SignedIn.waitFor(() -> invitable(activity).adapter.getData().size() == 13);
        assertEquals(later[0], ((IMChatRoomMember) invitable(activity).adapter.getData().get(12)).getAccount());
        for (WebSocketClient member : members) member.closeBlocking();
    }

    /** The invite page's rows, once drawn: the guest's (his nick) alone, returned. */
    private android.view.View onlyInvitable(RoomFrameActivity activity, String[] guest) throws Exception {
        SignedIn.waitFor(() -> invitable(activity) != null && !invitable(activity).adapter.getData().isEmpty());
        String nick = post(guest, "/user/v7/get", "nick", "queryUid", guest[0]);
        RecyclerView rows = invitable(activity).recyclerView;
        SignedIn.layOut(rows);
        android.view.View[] members = java.util.stream.IntStream.range(0, rows.getChildCount()).mapToObj(rows::getChildAt)
                .filter(row -> row.findViewById(R.id.tv_member_name) != null).toArray(android.view.View[]::new); // the list's footer aside
        assertEquals(1, members.length);
        assertEquals(nick, ((TextView) members[0].findViewById(R.id.tv_member_name)).getText().toString());
        return members[0];
    }

    /**
     * The owner taps Invite on the guest's row: the guest's connection hears the invitation (a room queue message
     * 8/81). In the guest's app, in the room (the room socket his, the owner's connection sending the invitation his
     * app sent), the invitation shows (InviteUpMicroWaitingDialog) and its agree takes him up to the seat, where the
     * room sees him.
     */
    @Test
    public void multiVideoOwnersInvitationTakesTheGuestWhoAgreesUpToTheSeat() throws Exception {
        RoomFrameActivity activity = goLive("Friends on video", 2, VideoRoomMasterMultiDetailFragment.class);
        String[] owner = {String.valueOf(me.uid), me.ticket}, guest = me.login("86-13800000068");
        java.util.concurrent.LinkedBlockingQueue<String> heard = new java.util.concurrent.LinkedBlockingQueue<>();
        WebSocketClient member = SignedIn.enterRoom(me.server, guest, owner[0], heard);
        android.view.View invite = invitableRow(activity, guest).findViewById(R.id.tv_invite);
        Drawn.assertShows(invite);
        invite.performClick();
        RecyclerView rows = invitable(activity).recyclerView;
        SignedIn.waitFor(() -> { // the row counts the 20 seconds down in place of its Invite
            SignedIn.layOut(rows);
            TextView countdown = Rows.row(rows, 0).findViewById(R.id.tv_inviting);
            return countdown.isShown() && countdown.getText().toString().matches("(20|19)s");
        });
        assertFalse(Rows.row(rows, 0).findViewById(R.id.tv_invite).isShown());
        String invitation = "";
        while (!invitation.contains("\"second\":81")) invitation = heard.poll(10, java.util.concurrent.TimeUnit.SECONDS);
        member.closeBlocking();
        shadowOf(Looper.getMainLooper()).idle(); // the invite page's next page asked
        leaveTheRoom(); // the owner's app goes, the guest's comes
        me.uid = Long.parseLong(guest[0]);
        me.ticket = guest[1];
        ReUsedSocketFactory.initIm();
        SignedIn.waitFor(() -> !ReUsedSocketFactory.isDisConnect());
        WebSocketClient ownersApp = SignedIn.enterRoom(me.server, owner, owner[0]);
        RoomFrameActivity room = enterAsGuest(owner, 8, VideoRoomSlaveMultiDetailFragment.class);
        ownersApp.send("{\"route\":\"sendMessage\",\"id\":3,\"req_data\":{\"room_id\":" + AvRoomDataManager.get().getRoomInfo().getRoomId()
                + ",\"custom\":" + new org.json.JSONObject(invitation).getJSONObject("res_data").getJSONObject("data") + "}}");
        SignedIn.waitFor(() -> RoomBackend.shown(room, InviteUpMicroWaitingDialog.class) != null
                && RoomBackend.shown(room, InviteUpMicroWaitingDialog.class).getView() != null);
        RoomBackend.shown(room, InviteUpMicroWaitingDialog.class).requireView().findViewById(R.id.tv_confirm).performClick();
        SignedIn.waitFor(() -> AvRoomDataManager.get().isOnMic(me.uid)); // the room heard him take the seat
        ownersApp.closeBlocking();
    }

    /** The invite page of the seat dialog that the owner's room shows, or null. */
    private static MultiMicroInviteListFragment invitable(RoomFrameActivity activity) {
        MultiMicroApplyMasterDialog dialog = RoomBackend.shown(activity, MultiMicroApplyMasterDialog.class);
        return dialog == null ? null : (MultiMicroInviteListFragment) dialog.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MultiMicroInviteListFragment).findFirst().orElse(null);
    }

    /** The tool of type in the owner's tool menu: tapped. */
    private static void tapTool(RoomFrameActivity activity, RoomFunctionEnum type) {
        Drawn.assertShows(activity.findViewById(R.id.room_bottom_tool));
        activity.findViewById(R.id.room_bottom_tool).performClick(); // the owner's tool button
        shadowOf(Looper.getMainLooper()).idle();
        RoomFunctionDialog tools = (RoomFunctionDialog) ShadowDialog.getLatestDialog();
        int tool = 0;
        while (tools.adapter.getData().get(tool).getFunctionType() != type) tool++;
        Rows.row(tools.toolsRecycler, tool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ownersToolsInHisLiveOpenHisPrivateChatsTheFeedbackAndTheShareSheet() throws Exception {
        RoomFrameActivity activity = goLive("Evening talk");
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the screens started so far
        tapTool(activity, RoomFunctionEnum.ROOM_PRIVATE_CHAT);
        assertEquals(RoomPersonalChatDialog.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tapTool(activity, RoomFunctionEnum.ROOM_FEEDBACK);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tapTool(activity, RoomFunctionEnum.ROOM_SHARE);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareBottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ownersBeautyToolOpensTheFacePanelAndItsFilterListShowsItsRows() throws Exception {
        RoomFrameActivity activity = goLive("Friends on video", 2, VideoRoomMasterMultiDetailFragment.class);
        SignedIn.waitFor(() -> AvRoomDataManager.get().checkOwnerOnMicroByVideoMedia()); // on his own seat, with video
        Drawn.assertShows(activity.findViewById(R.id.room_bottom_tool));
        activity.findViewById(R.id.room_bottom_tool).performClick(); // the owner's tool button
        shadowOf(Looper.getMainLooper()).idle();
        RoomFunctionDialog tools = (RoomFunctionDialog) ShadowDialog.getLatestDialog();
        int beauty = 0;
        while (tools.adapter.getData().get(beauty).getFunctionType() != RoomFunctionEnum.ROOM_BEAUTY) beauty++;
        Rows.row(tools.toolsRecycler, beauty).performClick();
        FragmentManager room = activity.getDetailFragment().getChildFragmentManager();
        SignedIn.waitFor(() -> room.findFragmentByTag("LiveRoomFaceUnityDialog") instanceof LiveRoomFaceUnityDialog);
        LiveRoomFaceUnityDialog panel = (LiveRoomFaceUnityDialog) room.findFragmentByTag("LiveRoomFaceUnityDialog");
        SignedIn.waitFor(() -> panel.getView() != null);
        panel.get_binding().filterTv.performClick(); // its filters
        RecyclerView filters = panel.get_binding().filterRv;
        SignedIn.waitFor(() -> filters.getChildCount() >= 4 && !filters.isLayoutRequested()); // several on its first screen
        for (int i = 0; i < 4; i++) {
            Drawn.assertShows(filters.getChildAt(i).findViewById(R.id.item_avatar_riv));
            Drawn.assertShows(filters.getChildAt(i).findViewById(R.id.item_name_tv));
            assertTrue(i == 0 || filters.getChildAt(i - 1).getRight() <= filters.getChildAt(i).getLeft());
        }
    }

    /**
     * The owner's sticker tool (the client configuration, asked at the app's start, turns it on) opens the sticker
     * dialog with the server's emoji and bubble lists; a bubble picked, given its text and confirmed is sent with its
     * place, and the server keeps it for his room.
     */
    @Test
    public void ownersStickerToolPlacesABubbleOnHisLiveThatTheServerKeeps() throws Exception {
        NetworkConfigManager start = NetworkConfigManager.getInstance();
        boolean requesting = start.requesting;
        start.requesting = false; // the start-up requests, sent as the app's start sends them
        start.fetchInitConfig();
        IUserCore users = ServiceLocator.getCore(IUserCore.class);
        SignedIn.waitFor(() -> users.getClientConfigure() != null && users.getClientConfigure().isStickerConf());
        start.requesting = requesting;
        RoomFrameActivity activity = goLive("Evening talk");
        tapTool(activity, RoomFunctionEnum.ROOM_STICKER);
        RoomStickerDialog dialog = RoomBackend.shown(activity, RoomStickerDialog.class);
        RecyclerView emoji = dialog.requireView().findViewById(R.id.rv_emoji);
        RecyclerView bubbles = dialog.requireView().findViewById(R.id.rv_bubble);
        SignedIn.waitFor(() -> emoji.getAdapter().getItemCount() == 3 && bubbles.getAdapter().getItemCount() == 2);
        SignedIn.layOut(bubbles);
        Drawn.assertShows(Rows.row(bubbles, 0).findViewById(R.id.iv_sticker));
        Rows.row(bubbles, 0).findViewById(R.id.iv_sticker).performClick();
        StickerViewGroup placed = dialog.requireView().findViewById(R.id.sv_img);
        placed.editText.setText("Hello all");
        dialog.requireView().findViewById(R.id.tv_done).performClick();
        SignedIn.waitFor(() -> "success".equals(ShadowToast.getTextOfLatestToast())); // the server's answer
        assertEquals(Map.of("BUBBLE", Map.of("stickerId", "4", "type", "BUBBLE", "content", "Hello all", "xaxis", "50",
                        "yaxis", "0", "rotation", "0", "size", "50")),
                me.server.state().roomStickers(AvRoomDataManager.get().getRoomInfo().getRoomId()));
    }

    /**
     * The owner's gift menu (from his tools): its edit button's gift list adds a gift, which the menu shows on coming
     * back; a row's edit opens its page with the entry, whose delete (a gift's entry is not renamed) goes to the
     * server; the rule page shows the server's rule.
     */
    @Test
    public void ownerAddsAGiftToHisMenuAndEditsItsEntry() throws Exception {
        RoomFrameActivity activity = goLive("Evening talk");
        VideoRoomMasterDetailFragment room = (VideoRoomMasterDetailFragment) activity.getDetailFragment();
        SignedIn.waitFor(room::isInteractionEnabled); // the room's menu config, asked when the room opened
        Drawn.assertShows(activity.findViewById(R.id.room_bottom_tool));
        activity.findViewById(R.id.room_bottom_tool).performClick(); // the owner's tool button
        shadowOf(Looper.getMainLooper()).idle();
        RoomFunctionDialog tools = (RoomFunctionDialog) ShadowDialog.getLatestDialog();
        int giftMenu = 0;
        while (tools.adapter.getData().get(giftMenu).getFunctionType() != RoomFunctionEnum.ROOM_GIFT_MENU) giftMenu++;
        Rows.row(tools.toolsRecycler, giftMenu).performClick();
        SignedIn.waitFor(() -> menuPage(room) != null && menuPage(room).getAdapter() != null);
        GiftMenuFragment menu = menuPage(room);
        // the gift list the edit page shows is the one the app holds (asked when the room opened)
        SignedIn.waitFor(() -> !ServiceLocator.getCore(IGiftCore.class).getGiftInfosByType2And4().isEmpty());
        menu.getView().findViewById(R.id.btn_edit).performClick();
        GiftMenuSelectActivity select = SignedIn.open(GiftMenuSelectActivity.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView gifts = (RecyclerView) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
        SignedIn.waitFor(() -> gifts.getAdapter().getItemCount() > 0);
        SignedIn.layOut(gifts);
        SignedIn.waitFor(() -> { // the Rose picture, loaded from its address
            com.bumptech.glide.request.Request load = new DrawableImageViewTarget(Rows.row(gifts, 0).findViewById(R.id.gift_icon)).getRequest();
            return load != null && load.isComplete();
        });
        SignedIn.layOut(gifts);
        Drawn.assertShows(Rows.row(gifts, 0).findViewById(R.id.gift_icon));
        Drawn.assertShows(Rows.row(gifts, 0).findViewById(R.id.tv_gift_name));
        Drawn.assertShows(Rows.row(gifts, 0).findViewById(R.id.btn_add));
        Rows.row(gifts, 0).findViewById(R.id.btn_add).performClick(); // the first gift, Rose
        SignedIn.waitFor(() -> ((GiftMenuSelectAdapter) gifts.getAdapter()).getData().get(0).getCustomInteractGiftOperateState() == 1); // in the menu
        screen.pause().resume(); // back on the menu
        SignedIn.waitFor(() -> menu.getAdapter().getData().size() == 1);
        RecyclerView list = menu.getView().findViewById(R.id.rv_gift_menu);
        SignedIn.waitFor(() -> "Rose".equals(((TextView) Rows.row(list, 0).findViewById(R.id.tvGiftName)).getText().toString()));
        SignedIn.waitFor(() -> { // its picture, loaded from its address
            com.bumptech.glide.request.Request load = new DrawableImageViewTarget(Rows.row(list, 0).findViewById(R.id.ivGift)).getRequest();
            return load != null && load.isComplete();
        });
        Drawn.assertShows(Rows.row(list, 0).findViewById(R.id.tvGiftName));
        Drawn.assertShows(Rows.row(list, 0).findViewById(R.id.tv_edit));

        Rows.row(list, 0).findViewById(R.id.tv_edit).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftMenuEditDetailActivity.class.getName(), started.getComponent().getClassName());
        GiftMenuEditDetailActivity page = SignedIn.open(GiftMenuEditDetailActivity.class, started);
        TextView name = page.findViewById(R.id.tv_edit_name);
        assertEquals(page.getString(R.string.limit_count_character, "15"), name.getHint().toString());
        assertEquals("Rose", name.getText().toString());
        page.findViewById(R.id.btn_delete).performClick();
        SignedIn.waitFor(page::isFinishing);
        assertEquals("[]", post(new String[]{String.valueOf(me.uid), me.ticket}, "/room/interaction-gift/config", "giftList",
                "roomUid", String.valueOf(me.uid), "roomType", "6"));

        menu.getView().findViewById(R.id.btn_explain).performClick();
        GiftMenuExplainActivity rule = SignedIn.open(GiftMenuExplainActivity.class, shadowOf(activity).getNextStartedActivity());
        WebView web = rule.findViewById(R.id.webview);
        SignedIn.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("Put up to six gifts in your menu"));
    }

    /** The gift menu's first page, in the dialog the owner's tools open. */
    private static GiftMenuFragment menuPage(VideoRoomMasterDetailFragment room) {
        Fragment dialog = room.getChildFragmentManager().findFragmentByTag("GiftMenuDialog");
        Fragment host = dialog == null ? null : dialog.getChildFragmentManager().findFragmentById(R.id.frag_content);
        Fragment page = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        return page instanceof GiftMenuFragment && page.getView() != null ? (GiftMenuFragment) page : null;
    }

    /**
     * A woman, a guest of the owner's multi show room, touches its first free normal seat: the apply list opens, her join
     * applies (the server lists her apply), and the owner's agree seats her.
     */
    @Test
    public void guestOfAMultiShowRoomAsksForASeatAndTheOwnerTakesHimUp() throws Exception {
        String[] owner = me.login("86-13800000004");
        RoomFrameActivity activity = enterMultiShowRoom(owner);
        HotVideoRoomSlaveMultiShowFragment room = (HotVideoRoomSlaveMultiShowFragment) activity.getDetailFragment();
        MultiMicroApplyListDialog list = applyList(room); // his tap on an empty seat: the apply list
        android.view.View join = list.getView().findViewById(R.id.dtvWaitUpMicState);
        Drawn.assertShows(join);
        join.performClick(); // he joins the queue
        SignedIn.waitFor(() -> list.adapter.getData().stream().anyMatch(a -> ((MicroApplyInfo) a).getUid() == me.uid)); // his apply listed
        assertEquals(android.view.View.GONE, join.getVisibility()); // his own apply hides the join
        String roomId = String.valueOf(AvRoomDataManager.get().getRoomInfo().getRoomId());
        OkHttpManagerTest.post(me.server.baseUrl() + "/multiple/room/mic/agree", Map.of("uid", owner[0], "ticket", owner[1],
                "roomId", roomId, "tgUid", String.valueOf(me.uid)), "uid"); // the owner takes him up
        SignedIn.waitFor(() -> AvRoomDataManager.get().isOnMic(me.uid));
    }

    /**
     * The guest's Cancel on his own row of the apply list takes him out of the queue (the list, opened again, offers the
     * join); asked again and taken up, he is moved off the mic by the owner (as the owner's "Move off the mic" sends it)
     * and his screen sees the seat left.
     */
    @Test
    public void guestOfAMultiShowRoomCancelsHisApplyAndIsMovedOffTheMic() throws Exception {
        String[] owner = me.login("86-13800000004");
        RoomFrameActivity activity = enterMultiShowRoom(owner);
        HotVideoRoomSlaveMultiShowFragment room = (HotVideoRoomSlaveMultiShowFragment) activity.getDetailFragment();
        MultiMicroApplyListDialog list = applyList(room);
        list.getView().findViewById(R.id.dtvWaitUpMicState).performClick(); // he joins the queue
        SignedIn.waitFor(() -> list.adapter.getData().size() == 1);
        SignedIn.layOut(list.recyclerView);
        android.view.View cancel = Rows.row(list.recyclerView, 0).findViewById(R.id.tv_cancel);
        Drawn.assertShows(cancel);
        cancel.performClick(); // his own row's Cancel
        String roomId = String.valueOf(AvRoomDataManager.get().getRoomInfo().getRoomId());
        SignedIn.waitFor(() -> { // the server took his cancel
            try {
                return post(owner, "/room/multi-show/mic/apply-list", "total", "roomId", roomId).equals("0.0");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        MultiMicroApplyListDialog again = applyList(room); // opened again: nobody applies, the join is offered
        android.view.View join = again.getView().findViewById(R.id.dtvWaitUpMicState);
        SignedIn.waitFor(() -> !again.refreshLayout.isRefreshing() && again.adapter.getData().isEmpty() && join.getVisibility() == android.view.View.VISIBLE);
        join.performClick();
        SignedIn.waitFor(() -> again.adapter.getData().size() == 1);
        post(owner, "/multiple/room/mic/agree", "uid", "roomId", roomId, "tgUid", String.valueOf(me.uid));
        SignedIn.waitFor(() -> AvRoomDataManager.get().isOnMic(me.uid));
        post(owner, "/room/multi-show/mic/down", "uid", "roomId", roomId, "tgUid", String.valueOf(me.uid));
        SignedIn.waitFor(() -> !AvRoomDataManager.get().isOnMic(me.uid));
    }

    /**
     * The owner's manager enters his multi show room, a manager still, and taps its empty boss seat: its Invite opens the
     * seat dialog, whose queue page lists a guest's apply; his Agree seats the guest there, and the seat draws the
     * guest's nick and no empty seat's hint; moved off the mic by the owner, it draws no nick.
     */
    @Test
    public void managerOfAMultiShowRoomTakesAGuestUpOnItsBossSeat() throws Exception {
        post("/user/v4/update", "gender", "1"); // the manager is a man
        ServiceLocator.getCore(IUserCore.class).requestUserInfo(me.uid);
        SignedIn.waitFor(() -> ServiceLocator.getCore(IUserCore.class).getCacheLoginUserInfo().isMan());
        String[] owner = me.login("86-13800000004"), guest = me.login("86-13800000069");
        String roomId = String.valueOf((long) Double.parseDouble(post(owner, "/room/get", "roomId", "type", "12")));
        post(owner, "/imroom/v1/markChatRoomManager", "uid", "roomId", roomId, "account", String.valueOf(me.uid), "is_add", "true");
        RoomFrameActivity activity = enterMultiShowRoom(owner);
        WebSocketClient member = SignedIn.enterRoom(me.server, guest, owner[0]); // the guest is in the room
        post(guest, "/multiple/room/mic/apply", "uid", "roomId", roomId); // a guest asks for a seat
        MultiShowBossMicroView boss = ((HotVideoRoomSlaveMultiShowFragment) activity.getDetailFragment()).getMicroView().getBinding().bossMicroView;
        boss.getBinding2().emptyBgView.performClick(); // the empty boss seat: its menu
        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(activity.getString(R.string.invite_text)));
        SignedIn.waitFor(() -> RoomBackend.shown(activity, MultiMicroApplyMasterDialog.class) != null
                && RoomBackend.shown(activity, MultiMicroApplyMasterDialog.class).getView() != null);
        onlyInvitable(activity, guest); // its invite page lists the guest, not the manager himself
        MultiMicroApplyMasterDialog seats = RoomBackend.shown(activity, MultiMicroApplyMasterDialog.class);
        ((TabNavigator) seats.getMagicIndicator().getNavigator()).getTitleContainer().getChildAt(0).performClick(); // its queue page
        MultiMicroApplyListFragment queue = (MultiMicroApplyListFragment) seats.getPagerFragments().getValue().get(0);
        android.view.View pager = seats.getView().findViewById(R.id.viewpager);
        SignedIn.waitFor(() -> { // the pager slides to it: each drawn frame moves its scroll on (Robolectric draws none)
            pager.computeScroll();
            return queue.getView() != null && queue.getView().getLeft() == pager.getScrollX();
        });
        SignedIn.waitFor(() -> queue.adapter != null && queue.adapter.getData().size() == 1);
        SignedIn.layOut(queue.recyclerView);
        android.view.View row = Rows.row(queue.recyclerView, 0);
        String nick = ((TextView) row.findViewById(R.id.tv_nick)).getText().toString();
        Drawn.assertShows(row.findViewById(R.id.tv_connect));
        row.findViewById(R.id.tv_connect).performClick(); // Agree
        SignedIn.waitFor(() -> AvRoomDataManager.get().getMicPosition(Long.parseLong(guest[0])) == 0);
        MultiShowMicroItemBinding seat = boss.getBinding();
        assertEquals(nick, seat.nick.getText().toString());
        assertEquals(android.view.View.VISIBLE, seat.nick.getVisibility());
        assertEquals(android.view.View.GONE, seat.hintEmptyMicroText.getVisibility());
        assertEquals(android.view.View.GONE, seat.hintEmptyPos.getVisibility());
        assertEquals(android.view.View.GONE, seat.upMicro.getVisibility()); // a man sees no up-mic icon on it
        post(owner, "/room/multi-show/mic/down", "uid", "roomId", roomId, "tgUid", guest[0]); // the owner's Move off the mic
        SignedIn.waitFor(() -> !AvRoomDataManager.get().isOnMic(Long.parseLong(guest[0])));
        assertEquals(android.view.View.GONE, seat.nick.getVisibility());
        member.closeBlocking();
    }

    /**
     * A manager of the owner's multi show room invites the app's user, a guest there, to its seat 2 (as his empty seat's
     * Invite sends it): the invitation comes to the guest's screen, whose confirm seats him there, as the room hears.
     */
    @Test
    public void guestOfAMultiShowRoomTakesAManagersInvitationToASeat() throws Exception {
        String[] owner = me.login("86-13800000004"), manager = me.login("86-13800000069");
        RoomFrameActivity activity = enterMultiShowRoom(owner);
        String roomId = String.valueOf(AvRoomDataManager.get().getRoomInfo().getRoomId());
        post(owner, "/imroom/v1/markChatRoomManager", "uid", "roomId", roomId, "account", manager[0], "is_add", "true");
        post(manager, "/room/multi-show/mic/invite/send", "uid", "roomId", roomId, "targetUid", String.valueOf(me.uid), "micPosition", "2");
        SignedIn.waitFor(() -> RoomBackend.shown(activity, InviteUpMicroWaitingDialog.class) != null
                && RoomBackend.shown(activity, InviteUpMicroWaitingDialog.class).getView() != null);
        TextView accept = RoomBackend.shown(activity, InviteUpMicroWaitingDialog.class).getConfirmButton();
        assertEquals(activity.getString(R.string.accept), accept.getText().toString()); // the button the guest reads
        accept.performClick();
        SignedIn.waitFor(() -> AvRoomDataManager.get().getMicPosition(me.uid) == 2);
    }

    /**
     * A man, a guest of the owner's multi show room, touches its empty boss seat at its centre: the seat lies over its
     * cell, and the touch opens the seat's queue (its apply list), not the owner's card behind it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void manTouchesAnEmptySeatOfAMultiShowRoomAndItsQueueOpens() throws Exception {
        post("/user/v4/update", "gender", "1"); // a man
        ServiceLocator.getCore(IUserCore.class).requestUserInfo(me.uid);
        SignedIn.waitFor(() -> ServiceLocator.getCore(IUserCore.class).getCacheLoginUserInfo().isMan());
        RoomFrameActivity activity = enterMultiShowRoom(me.login("86-13800000004"));
        HotVideoRoomSlaveMultiShowFragment room = (HotVideoRoomSlaveMultiShowFragment) activity.getDetailFragment();
        MultiShowBossMicroView seat = room.getMicroView().getBinding().bossMicroView;
        SignedIn.waitFor(() -> seat.getWidth() > 0 && !seat.isLayoutRequested());
        Drawn.assertShows(seat);
        Drawn.tap(seat); // his finger at the seat's centre
        SignedIn.waitFor(() -> room.getMultiMicroApplyListDialog() != null && room.getMultiMicroApplyListDialog().getView() != null);
    }

    /** The owner's multi show room goes live and the app's user enters it as a guest: the room's screen, once shown. */
    private RoomFrameActivity enterMultiShowRoom(String[] owner) throws Exception {
        OkHttpManagerTest.post(me.server.baseUrl() + "/room/front/check", Map.of("uid", owner[0], "ticket", owner[1], "roomType", "12",
                "title", "Show night"), "uid"); // his multi show room is live
        return enterAsGuest(owner, 12, HotVideoRoomSlaveMultiShowFragment.class);
    }

    /** The app's user enters the owner's live room of that type as a guest: the room's screen, once it shows the guest's page. */
    private RoomFrameActivity enterAsGuest(String[] owner, int type, Class<?> page) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AvRoomEnterHelper.enterRoom(home, Long.parseLong(owner[0]), type, "", "", false, 0, 0);
        screen = Robolectric.buildActivity(RoomFrameActivity.class, shadowOf(home).getNextStartedActivity());
        screen.get().setTheme(R.style.AppTheme);
        RoomFrameActivity activity = screen.setup().get();
        SignedIn.waitFor(() -> page.isInstance(activity.getDetailFragment()) && AvRoomDataManager.get().getRoomInfo() != null);
        return activity;
    }

    /** The guest's (a woman's) finger on the first normal seat of the multi show room, empty: its apply list, shown. */
    private static MultiMicroApplyListDialog applyList(HotVideoRoomSlaveMultiShowFragment room) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView seats = room.getMicroView().getBinding().normalMicroContainer.recyclerView;
        SignedIn.waitFor(() -> seats.getChildCount() > 0 && seats.getChildAt(0).getHeight() > 0 && !seats.isLayoutRequested());
        android.view.View seat = seats.getChildAt(0).findViewById(R.id.microView);
        Drawn.assertShows(seat);
        Drawn.tap(seat);
        SignedIn.waitFor(() -> room.getMultiMicroApplyListDialog() != null && room.getMultiMicroApplyListDialog().getView() != null);
        return room.getMultiMicroApplyListDialog();
    }

    @Test
    public void guestOfAMultiShowRoomTapsItsDiamondButtonAndTheTreasureWithNoBoxCloses() throws Exception {
        String[] owner = me.login("86-13800000004");
        RoomFrameActivity activity = enterMultiShowRoom(owner);
        android.view.View diamonds = activity.findViewById(R.id.room_bottom_red_packet);
        assertEquals(android.view.View.VISIBLE, diamonds.getVisibility()); // the bottom bar's diamond button
        Drawn.assertShows(diamonds);
        diamonds.performClick(); // the room's treasure, with no box kept
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getDetailFragment().getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof GameTreasureDialog));
    }

    /** The guest sends the owner a crown (100) in his live; the owner taps the room's contribution count: its first row, once listed. */
    private RankItemInfo firstContributor(String[] guest, RoomFrameActivity activity) throws Exception {
        OkHttpManagerTest.post(me.server.baseUrl() + "/gift/sendV4", Map.of("uid", guest[0], "ticket", guest[1], "giftId", "3",
                "targetUid", String.valueOf(me.uid), "roomUid", String.valueOf(me.uid)), "goldNum");
        ((VideoRoomDetailFragment) activity.getDetailFragment()).getGoldTextView().performClick(); // tv_contribute_num, goldTextView
        SignedIn.waitFor(() -> RoomBackend.shown(activity, RoomContributeListDialog.class) != null
                && !RoomBackend.shown(activity, RoomContributeListDialog.class).adapter.getData().isEmpty());
        return (RankItemInfo) RoomBackend.shown(activity, RoomContributeListDialog.class).adapter.getData().get(0);
    }

    @Test
    public void giftInASoloLiveListsItsSenderInTheContributionList() throws Exception {
        String[] guest = me.login("86-13800000067");
        RankItemInfo first = firstContributor(guest, goLive("Evening talk"));
        assertEquals(post(guest, "/user/v7/get", "nick"), first.getNick());
        assertEquals(100, first.getTotalNum(), 0);
    }

    @Test
    public void giftToTheMultiVideoOwnerListsItsSenderInHisContributionList() throws Exception {
        String[] guest = me.login("86-13800000069");
        RankItemInfo first = firstContributor(guest, goLive("Friends on video", 2, VideoRoomMasterMultiDetailFragment.class));
        assertEquals(post(guest, "/user/v7/get", "nick"), first.getNick());
        assertEquals(100, first.getTotalNum(), 0);
    }

    @Test
    public void ownerEndsHisLiveAndTheFinishScreenShowsWhatItBrought() throws Exception {
        RoomFrameActivity activity = goLive("Evening talk");
        String[] guest = me.login("86-13800000003");
        OkHttpManagerTest.post(me.server.baseUrl() + "/gift/sendV4", Map.of("uid", guest[0], "ticket", guest[1], "giftId", "3",
                "targetUid", String.valueOf(me.uid), "roomUid", String.valueOf(me.uid)), "goldNum"); // a crown (100) in his live
        activity.getDetailFragment().bottomViewListener.onMenuClick(); // the owner's close: his room's menu
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(activity.getString(R.string.exit_the_room)));
        SignedIn.waitFor(() -> activity.getOwnerFinishFragment() != null && activity.getOwnerFinishFragment().getView() != null
                && "100.0".equals(((TextView) activity.getOwnerFinishFragment().getView().findViewById(R.id.earnings_tv)).getText().toString()));
    }

    @Test
    public void anEmptyTitleIsRefusedAndALiveStillOpenIsEndedBeforeTheNewOne() throws Exception {
        LivePrepareFragment prepare = prepareScreen();
        RoomFrameActivity activity = screen.get();
        prepare.get_binding().editTitle.setText("");
        Drawn.assertShows(prepare.get_binding().micNumberLabel);
        prepare.get_binding().micNumberLabel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.change_room_title), ShadowToast.getTextOfLatestToast());
        OkHttpClient http = (OkHttpClient) RxNet.get().getNetClient().getRetrofit().callFactory();
        http.newCall(new Request.Builder().url(me.server.baseUrl() + "/room/front/check").post(new FormBody.Builder()
                .add("uid", String.valueOf(me.uid)).add("ticket", me.ticket).add("roomType", "6").add("title", "Morning talk").build())
                .build()).execute().close(); // his live opened elsewhere, not ended
        prepare.get_binding().editTitle.setText("Evening talk");
        prepare.get_binding().micNumberLabel.performClick();
        String endItFirst = activity.getString(R.string.already_live_should_close_check_result);
        SignedIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && endItFirst.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // end it: the new live starts
        SignedIn.waitFor(() -> activity.getDetailFragment() instanceof VideoRoomMasterDetailFragment
                && AvRoomDataManager.get().getRoomInfo() != null);
        assertEquals("Evening talk", post("/room/get", "type", "6"));
    }

    /** The voice room of owner as the home list opens it, with its screen in it. */
    private AudioRoomDetailFragment enterVoiceRoom(long owner) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RoomNavigator.enterRoomWithTag(home, owner, 3, "");
        screen = Robolectric.buildActivity(RoomFrameActivity.class, shadowOf(home).getNextStartedActivity());
        screen.get().setTheme(R.style.AppTheme);
        RoomFrameActivity activity = screen.setup().get();
        SignedIn.waitFor(() -> IMNetEaseManager.get().isImRoomConnection() && activity.getDetailFragment() instanceof AudioRoomDetailFragment
                && activity.getDetailFragment().getView() != null);
        return (AudioRoomDetailFragment) activity.getDetailFragment();
    }

    @Test
    public void ownerEnteringHisVoiceRoomTakesHisOwnSeat() throws Exception {
        post("/room/get", "type", "3"); // his voice room, opened on first ask
        enterVoiceRoom(me.uid);
        SignedIn.waitFor(() -> AvRoomDataManager.get().isOwnerOnMic()); // seat -1, taken on the room socket
        assertEquals(-1, AvRoomDataManager.get().getMicPosition(me.uid));
        assertTrue(ShadowToast.getTextOfLatestToast() == null || !ShadowToast.getTextOfLatestToast().startsWith("Could not take the mic"));
    }

    @Test
    public void guestOfALiveItsOwnerEndsLandsOnTheFinishScreenAndFollowsHim() throws Exception {
        String[] owner = me.login("86-13800000061");
        post(owner, "/room/front/check", "title", "roomType", "3", "title", "Late songs"); // his voice live
        enterVoiceRoom(Long.parseLong(owner[0]));
        post(owner, "/room/endLive", "uid");
        Intent finished;
        do { // the screens the room started (the microphone's permission, a system screen: no component), then the finish screen
            SignedIn.waitFor(() -> shadowOf(screen.get()).peekNextStartedActivity() != null);
            finished = shadowOf(screen.get()).getNextStartedActivity();
        } while (finished.getComponent() == null || !RoomFinishedActivity.class.getName().equals(finished.getComponent().getClassName()));
        assertEquals("The room is closed", ShadowToast.getTextOfLatestToast());
        RoomFinishedActivity page = SignedIn.open(RoomFinishedActivity.class, finished);
        TextView follow = page.findViewById(R.id.home_page_btn);
        SignedIn.waitFor(() -> "Late songs".equals(((TextView) page.findViewById(R.id.nick)).getText().toString()));
        assertEquals(page.getString(R.string.live_finish_add_attention), follow.getText().toString());
        follow.performClick();
        SignedIn.waitFor(() -> page.getString(R.string.has_attention).equals(follow.getText().toString())); // the server's answer
    }

    @Test
    public void guestEntersASoloVideoLiveAndItsPageTakesTheRoom() throws Exception {
        String[] owner = me.login("86-13800000066");
        post(owner, "/user/v4/update", "uid", "gender", "2");
        post(owner, "/room/front/check", "uid", "roomType", "6", "title", "Eve"); // her solo video live
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AvRoomEnterHelper.enterRoom(home, Long.parseLong(owner[0]), 6, "", "", false, 0, 0);
        screen = Robolectric.buildActivity(RoomFrameActivity.class, shadowOf(home).getNextStartedActivity());
        screen.get().setTheme(R.style.AppTheme);
        java.io.PrintStream err = System.err;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setErr(new java.io.PrintStream(printed, true));
        try {
            RoomFrameActivity activity = screen.setup().get();
            SignedIn.waitFor(() -> AvRoomDataManager.get().getRoomInfo() != null && activity.getPageHelper().fragment
                    .getCurrentVideoDetailFragment() != null && activity.getPageHelper().fragment.getCurrentVideoDetailFragment().getView() != null);
        } finally {
            System.setErr(err);
        }
        assertEquals(Long.parseLong(owner[0]), AvRoomDataManager.get().getRoomInfo().getUid()); // her room, in the guests' page of lives
        assertTrue(printed.toString(), !printed.toString().contains("Fragment already added")); // the page is added once
    }

    /** The room ids of my voice room and of the other owner's (each opened on first ask). */
    private long[] voiceRooms(String[] other) throws Exception {
        return new long[]{(long) Double.parseDouble(post(new String[]{String.valueOf(me.uid), me.ticket}, "/room/get", "roomId", "type", "3")),
                (long) Double.parseDouble(post(other, "/room/get", "roomId", "type", "3"))};
    }

    @Test
    public void pkInvitationReachesTheOwnerInHisVoiceRoomAndHeAccepts() throws Exception {
        String[] other = me.login("86-13800000062");
        long[] rooms = voiceRooms(other);
        AudioRoomDetailFragment room = enterVoiceRoom(me.uid);
        post(other, "/room/pk/invite", "x", "roomId", String.valueOf(rooms[1]), "inviteRoomId", String.valueOf(rooms[0]));
        String nick = post(other, "/room/get", "nick", "type", "3");
        SignedIn.waitFor(() -> room.housePkInviteDialog != null && room.housePkInviteDialog.getView() != null
                && nick.equals(((TextView) room.housePkInviteDialog.getView().findViewById(R.id.nickname)).getText().toString()));
        room.housePkInviteDialog.getView().findViewById(R.id.accept).performClick();
        SignedIn.waitFor(() -> !room.housePkInviteDialog.isAdded());
        assertTrue(post(other, "/room/pk/invite", "x", "roomId", String.valueOf(rooms[1]), "inviteRoomId", String.valueOf(rooms[0]))
                .endsWith("the room is in a PK"));
    }

    /** The answer to an invitation from the room roomId to the room invited, sent by the account: "" when taken, else its message. */
    private String invite(String[] account, String roomId, String invited) {
        try {
            String answer = post(account, "/room/pk/invite", "x", "roomId", roomId, "inviteRoomId", invited);
            return answer.matches("-?\\d+ .*") ? answer.substring(answer.indexOf(' ') + 1) : "";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The other owner's voice room invites mine, live on video, to a PK: {my room's id, his}, once the invitation shows on my screen. */
    private String[] invitedInMyLive(String[] other) throws Exception {
        RoomFrameActivity activity = goLive("Evening talk");
        String theirs = String.valueOf((long) Double.parseDouble(post(other, "/room/get", "roomId", "type", "3")));
        String mine = String.valueOf(AvRoomDataManager.get().getRoomInfo().getRoomId());
        assertEquals("", invite(other, theirs, mine));
        SignedIn.waitFor(() -> invitation() != null && invitation().getView() != null);
        return new String[]{mine, theirs};
    }

    /** The PK invitation shown on the room's screen. */
    private PkInvitedInfoDialog invitation() {
        return RoomBackend.shown(screen.get(), PkInvitedInfoDialog.class);
    }

    @Test
    public void pkInvitationReachesTheOwnerInHisVideoLiveAndHeConnects() throws Exception {
        String[] other = me.login("86-13800000064");
        String[] rooms = invitedInMyLive(other);
        assertEquals(post(other, "/room/get", "nick", "type", "3"), ((TextView) invitation().getView().findViewById(R.id.tv_nick)).getText().toString());
        Drawn.assertShows(invitation().getView().findViewById(R.id.tv_connect));
        invitation().getView().findViewById(R.id.tv_connect).performClick();
        String[] mine = {String.valueOf(me.uid), me.ticket};
        SignedIn.waitFor(() -> "the room is in a PK".equals(invite(mine, rooms[0], rooms[1]))); // his agreement taken: the two are in a PK
        android.view.View pk = ((VideoRoomMasterDetailFragment) screen.get().getDetailFragment()).getPkDetailView();
        SignedIn.waitFor(() -> AvRoomDataManager.get().isStaredPkState() && pk.getVisibility() == android.view.View.VISIBLE); // his room shows the PK
        post(other, "/room/pk/finish", "x", "roomId", rooms[1]); // the other owner ends it, no gift sent: a draw
        String draw = screen.get().getString(R.string.pk_result_tip_draw);
        SignedIn.waitFor(() -> draw.equals(ShadowToast.getTextOfLatestToast()) && !AvRoomDataManager.get().isStaredPkState());
        assertEquals("", invite(other, rooms[1], rooms[0])); // no PK any more: his room may invite mine again
    }

    @Test
    public void aPkInvitationAnsweredMeanwhileElsewhereCanNotBeTaken() throws Exception {
        String[] other = me.login("86-13800000065");
        String[] rooms = invitedInMyLive(other);
        post("/room/pk/invite/reject", "roomId", rooms[0], "initiatorRoomId", rooms[1]); // refused on another device meanwhile
        Drawn.assertShows(invitation().getView().findViewById(R.id.tv_connect));
        invitation().getView().findViewById(R.id.tv_connect).performClick();
        SignedIn.waitFor(() -> "the PK invitation is no longer open".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", invite(other, rooms[1], rooms[0])); // no PK began: his room may invite mine again
    }

    @Test
    public void invitingOwnerHearsTheRefusalInHisVoiceRoom() throws Exception {
        String[] other = me.login("86-13800000063");
        long[] rooms = voiceRooms(other);
        enterVoiceRoom(me.uid);
        post(new String[]{String.valueOf(me.uid), me.ticket}, "/room/pk/invite", "x", "roomId", String.valueOf(rooms[0]),
                "inviteRoomId", String.valueOf(rooms[1]));
        post(other, "/room/pk/invite/reject", "x", "roomId", String.valueOf(rooms[1]), "initiatorRoomId", String.valueOf(rooms[0]));
        SignedIn.waitFor(() -> screen.get().getString(R.string.other_reject_pk).equals(ShadowToast.getTextOfLatestToast()));
    }
}
