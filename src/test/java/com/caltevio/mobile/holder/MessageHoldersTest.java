package com.caltevio.mobile.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.start.BackendFirst;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.user.activity.CpSpaceActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.netease.nim.uikit.CustomMessageHolderTest;
import com.netease.nim.uikit.session.activity.WatchVideoActivity;
import com.netease.nim.uikit.session.dialog.PicturePreviewDialog;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.custom.bean.AgencyInviteAttachment;
import com.pelridor.xchat_core.im.custom.bean.CPSuccessAttachment;
import com.pelridor.xchat_core.im.custom.bean.CustomInvitationAttachment;
import com.pelridor.xchat_core.im.custom.bean.NoticeAttachment;
import com.pelridor.xchat_core.im.custom.bean.OpenRoomNotiAttachment;
import com.pelridor.xchat_core.im.custom.bean.ShareFansAttachment;
import com.pelridor.xchat_core.im.custom.bean.ShareWebActivityAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.LotteryAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.SysMsgNewFansAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageUnlockAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.SimpleImageAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoUnlockAttachment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ServiceLocator;

/**
 * The message holders of holder/, as the signed-in account's main screen registers them when it starts, under the
 * app's own start (its IM set-up): each custom message, sent by the other account through the IM stand-in (a server notice built as it arrives), is
 * read back by the app's parser and shown by its holder in the chat's list, and a tap on it does what the holder does.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageHoldersTest extends BackendFirst {
    private final AuthService auth = NIMClient.getService(AuthService.class);
    private AppCompatActivity chat;

    @Rule
    public final TestRule account = signedIn("8613800000091");

    @Before
    public void setUp() {
        CustomMessageHolderTest.mainScreen(); // its start registers the message holders
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        chat = controller.setup().get();
    }

    @After
    public void tearDown() {
        auth.logout();
    }

    /** The message as account 9002 receives it from 9001. */
    private IMMessage received(MsgAttachment attachment) {
        List<IMMessage> in = new ArrayList<>();
        Observer<List<IMMessage>> observer = in::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        auth.login(new LoginInfo("9001", "a"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage("9002", SessionTypeEnum.P2P, attachment), false);
        auth.login(new LoginInfo("9002", "b"));
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
        assertEquals(1, in.size());
        return in.get(0);
    }

    private View row(IMMessage message) {
        return CustomMessageHolderTest.bound(chat, message);
    }

    /** The row alone on the chat's screen, laid out, as the chat's list shows it. */
    private View onScreen(View row) {
        chat.setContentView(row);
        SignedIn.layOut(chat.getWindow().getDecorView());
        return row;
    }

    /** One row of the chat's list showing the first message, then, the list scrolled on, reused for the second. */
    private View reusedRow(IMMessage first, IMMessage second, Consumer<View> showingFirst) {
        MsgAdapter adapter = new MsgAdapter(new ArrayList<>(List.of(first, second)));
        MsgAdapter.Row row = adapter.onCreateViewHolder(new FrameLayout(chat), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        showingFirst.accept(row.itemView);
        adapter.onBindViewHolder(row, 1);
        return row.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent opened() {
        return shadowOf(chat).getNextStartedActivity();
    }

    /** A shared room card enters the room; on a followed user's open-room notice the main screen enters his. */
    @Test
    public void roomCardsShowTheRoomAndATapEntersIt() {
        ShareFansAttachment share = new ShareFansAttachment(157, 1);
        share.setRoomUid(4711);
        share.setType(3);
        share.setRoomTitle("Night talk");
        View card = row(received(share));
        assertEquals("Night talk", text(card, R.id.tv_title));
        Drawn.assertShows(onScreen(card).findViewById(R.id.ll_bg));
        card.findViewById(R.id.ll_bg).performClick();
        Intent room = opened();
        assertEquals(RoomFrameActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(4711, room.getLongExtra("ROOM_UID", 0));
        assertEquals(3, room.getIntExtra("ROOM_TYPE", 0));

        JSONObject data = JSONObject.parseObject("{\"uid\":4712,\"roomType\":6,\"userVo\":{\"nick\":\"Mia\",\"avatar\":\"\"}}");
        View notice = row(MessageBuilder.createCustomMessage("9002", SessionTypeEnum.P2P, new OpenRoomNotiAttachment(6, 1, data)));
        assertEquals(chat.getString(R.string.open_room_notice, "Mia"), text(notice, R.id.tip_text));
        notice.performClick();
        shadowOf(chat.getMainLooper()).idle();
        Intent his = opened(); // the main screen, under the chat, enters it
        assertEquals(RoomFrameActivity.class.getName(), his.getComponent().getClassName());
        assertEquals(4712, his.getLongExtra("ROOM_UID", 0));
        assertEquals(6, his.getIntExtra("ROOM_TYPE", 0));
    }

    /** The lottery notice and a shared web activity open their pages in the app's web screen. */
    @Test
    public void webCardsOpenTheirPage() {
        View notice = row(MessageBuilder.createCustomMessage("9002", SessionTypeEnum.P2P, new LotteryAttachment(13, 1, new JSONObject())));
        Drawn.assertShows(onScreen(notice).findViewById(R.id.content));
        notice.findViewById(R.id.content).performClick();
        Intent lottery = opened();
        assertEquals(CommonWebViewActivity.class.getName(), lottery.getComponent().getClassName());
        assertEquals(UriProvider.getLotteryActivityPage(), lottery.getStringExtra("url"));

        ShareWebActivityAttachment web = new ShareWebActivityAttachment(194, 1);
        web.setShowUrl("https://client.service.example/act/1");
        View card = row(received(web));
        assertEquals(chat.getString(R.string.im_click_see) + " >", text(card, R.id.tv_action));
        Drawn.assertShows(onScreen(card).findViewById(R.id.ll_bg));
        card.findViewById(R.id.ll_bg).performClick();
        assertEquals("https://client.service.example/act/1", opened().getStringExtra("url"));
    }

    /** A guild's invitation and an agency's: the receiver's buttons, and a decline kept on the message and shown. */
    @Test
    public void invitationsOfferTheirButtonsAndADeclineIsKept() {
        AgencyInviteAttachment guild = new AgencyInviteAttachment(158, 1);
        guild.setLaborUnionName("Stars");
        IMMessage guildMessage = received(guild);
        View guildRow = row(guildMessage);
        assertEquals("Stars", text(guildRow, R.id.nick_text_view));
        assertEquals(chat.getString(R.string.invite_join_guild), text(guildRow, R.id.tv_reject));
        Drawn.assertShows(onScreen(guildRow).findViewById(R.id.btn_cancel));
        guildRow.findViewById(R.id.btn_cancel).performClick();
        assertEquals(3, guildMessage.getLocalExtension().get("status"));
        assertEquals(chat.getString(R.string.reject_invite), text(row(guildMessage), R.id.tv_reject));

        CustomInvitationAttachment agency = new CustomInvitationAttachment(72, 1);
        agency.setGuildId(88);
        agency.setGuildName("Moon");
        IMMessage agencyMessage = received(agency);
        View agencyRow = row(agencyMessage);
        assertEquals(chat.getString(R.string.invite_join_agency, "88", "Moon"), text(agencyRow, R.id.nim_message_item_text_body));
        assertEquals(chat.getString(R.string.accept), text(agencyRow, R.id.nim_item_text_confirm));
        agencyRow.findViewById(R.id.nim_item_text_cancel).performClick();
        View declined = row(agencyMessage);
        assertEquals(chat.getString(R.string.declined), text(declined, R.id.nim_item_text_cancel));
        assertEquals(View.GONE, declined.findViewById(R.id.nim_item_text_confirm).getVisibility());
    }

    /** A picture sent as a link keeps its proportions at 120 dp wide; an unlocked picture shows its gift; a tap previews each. */
    @Test
    public void picturesShowAndATapPreviewsThem() {
        SimpleImageAttachment picture = new SimpleImageAttachment(201, 1);
        picture.setUrl(server.baseUrl() + "/img/a.png");
        picture.setWidth(400);
        picture.setHeight(200);
        View pictureRow = row(received(picture));
        float density = chat.getResources().getDisplayMetrics().density;
        assertEquals((int) (120 * density) / 2, pictureRow.findViewById(R.id.iv_real_image).getLayoutParams().height);
        pictureRow.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PicturePreviewDialog);

        ImageUnlockAttachment unlocked = new ImageUnlockAttachment(165, 1);
        unlocked.setGiftName("Heart");
        unlocked.setGiftImageUrl(server.baseUrl() + "/img/b.png");
        View unlockedRow = row(received(unlocked));
        assertEquals("Heart", text(unlockedRow, R.id.tv_gift_name));
        assertEquals(View.GONE, unlockedRow.findViewById(R.id.iv_image_gift_eyes).getVisibility()); // the receiver sees it sharp
        ShadowDialog.reset();
        unlockedRow.findViewById(R.id.iv_real_image).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PicturePreviewDialog);
    }

    @Test
    public void aPreviewedPictureClosesWithItsCloseButton() {
        SimpleImageAttachment picture = new SimpleImageAttachment(201, 1);
        picture.setUrl(server.baseUrl() + "/img/a.png");
        row(received(picture)).performClick();
        PicturePreviewDialog preview = (PicturePreviewDialog) ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.ivClose).performClick();
        assertFalse(preview.isShowing());
    }

    /** A paid video stays locked to its receiver until paid, then plays; an unlocked video plays. */
    @Test
    public void videosShowLockedOrPlay() {
        VideoGiftAttachment paid = new VideoGiftAttachment(166, 1);
        paid.setGiftName("Rose");
        paid.setState(1);
        View paidRow = row(received(paid));
        assertEquals(View.VISIBLE, paidRow.findViewById(R.id.tv_image_gift_title).getVisibility());
        assertEquals(View.GONE, paidRow.findViewById(R.id.ll_image_gift_content).getVisibility());
        Drawn.assertShows(onScreen(paidRow).findViewById(R.id.iv_real_image));
        paidRow.findViewById(R.id.iv_real_image).performClick();
        assertEquals(WatchVideoActivity.class.getName(), opened().getComponent().getClassName());

        VideoGiftAttachment locked = new VideoGiftAttachment(166, 1);
        locked.setState(0);
        row(received(locked)).findViewById(R.id.iv_real_image).performClick();
        assertEquals(null, opened()); // the unlock goes through the chat (its delegate), not the player

        VideoUnlockAttachment unlocked = new VideoUnlockAttachment(167, 1);
        unlocked.setGiftName("Rose");
        View unlockedRow = row(received(unlocked));
        assertEquals("Rose", text(unlockedRow, R.id.tv_gift_name));
        unlockedRow.findViewById(R.id.iv_real_image).performClick();
        assertEquals(WatchVideoActivity.class.getName(), opened().getComponent().getClassName());
    }

    /** The couple's success notice opens the signed-in user's couple space. */
    @Test
    public void aCoupleSuccessOpensTheUsersCoupleSpace() {
        JSONObject data = JSONObject.parseObject("{\"cpLeftAvatar\":\"\",\"cpLeftName\":\"A\",\"cpRightAvatar\":\"\",\"cpRightName\":\"B\"}");
        View notice = row(received(new CPSuccessAttachment(169, 2, data)));
        Drawn.assertShows(onScreen(notice).findViewById(R.id.tvCpSucOpen));
        notice.findViewById(R.id.tvCpSucOpen).performClick();
        Intent space = opened();
        assertEquals(CpSpaceActivity.class.getName(), space.getComponent().getClassName());
        assertEquals(ServiceLocator.getCore(IAuthCore.class).getCurrentUid(), space.getLongExtra("uid", -1));
    }

    /** A new follower's notice names him; its row, reused for a follower the app knows no name of, names nobody. */
    @Test
    public void followerNoticesNameTheirOwnFollower() {
        IMMessage mia = MessageBuilder.createCustomMessage("9002", SessionTypeEnum.P2P,
                new SysMsgNewFansAttachment(42, 1, JSONObject.parseObject("{\"uid\":4801,\"nick\":\"Mia\",\"avatar\":\"\"}")));
        IMMessage nameless = MessageBuilder.createCustomMessage("9002", SessionTypeEnum.P2P,
                new SysMsgNewFansAttachment(42, 1, JSONObject.parseObject("{\"uid\":4802}")));
        View row = reusedRow(mia, nameless, shown -> assertEquals("Mia", text(shown, R.id.tv_nick)));
        assertEquals("", text(row, R.id.tv_nick));
    }

    /** A notice's translation, asked for and answered after its row went on to show another notice, is kept on the notice asked for. */
    @Test
    public void aNoticesTranslationIsKeptOnThatNotice() throws Exception {
        IMMessage asked = MessageBuilder.createCustomMessage("9002", SessionTypeEnum.P2P,
                new NoticeAttachment(10, 1, JSONObject.parseObject("{\"title\":\"Welcome\",\"desc\":\"say hi\"}")));
        IMMessage next = MessageBuilder.createCustomMessage("9002", SessionTypeEnum.P2P,
                new NoticeAttachment(10, 1, JSONObject.parseObject("{\"title\":\"Rules\",\"desc\":\"be kind\"}")));
        // translate tapped, then the list scrolled on before the answer came
        reusedRow(asked, next, shown -> shown.findViewById(R.id.iv_translation).performClick());
        SignedIn.waitFor(() -> asked.getLocalExtension() != null || next.getLocalExtension() != null);
        assertEquals(null, next.getLocalExtension());
        assertTrue(((String) asked.getLocalExtension().get("translateDescContent")).endsWith("say hi"));
    }
}
