package com.netease.nim.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageGiftAttachment;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** IM jobs: log in, send to another account, receive with observers, unread counts and history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImChatTest {
    private final List<StatusCode> statuses = new ArrayList<>();
    private final Observer<StatusCode> statusObserver = statuses::add;
    private final List<IMMessage> received = new ArrayList<>();
    private final Observer<List<IMMessage>> receiveObserver = received::addAll;
    private final List<IMMessage> statusChanges = new ArrayList<>();
    private final Observer<IMMessage> msgStatusObserver = statusChanges::add;

    private AuthService auth;
    private MsgService msg;

    @Before
    public void setUp() {
        NIMClient.config(ApplicationProvider.getApplicationContext(), null, new SDKOptions());
        NIMClient.initSDK();
        auth = NIMClient.getService(AuthService.class);
        msg = NIMClient.getService(MsgService.class);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(msgStatusObserver, true);
    }

    @After
    public void tearDown() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(msgStatusObserver, false);
        auth.logout();
    }

    private int login(String account, String token) {
        int[] code = {-1};
        auth.login(new LoginInfo(account, token)).setCallback(new RequestCallbackWrapper<LoginInfo>() {
            @Override
            public void onResult(int c, LoginInfo result, Throwable exception) {
                code[0] = c;
            }
        });
        return code[0];
    }

    private int send(IMMessage message) {
        int[] code = {-1};
        msg.sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int c, Void result, Throwable exception) {
                code[0] = c;
            }
        });
        return code[0];
    }

    private List<RecentContact> recents() {
        List<List<RecentContact>> out = new ArrayList<>();
        msg.queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                out.add(result);
            }
        });
        return out.get(0);
    }

    @Test
    public void loginChecksTokenAndReportsStatus() {
        assertEquals(200, login("1001", "t1"));
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertTrue(statuses.contains(StatusCode.LOGINED));
        auth.logout();
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertEquals(302, login("1001", "wrong"));
        assertEquals(200, login("1001", "t1"));
    }

    @Test
    public void textMessageReachesTheOtherAccountWithUnreadCount() {
        login("2001", "a");
        IMMessage hello = MessageBuilder.createTextMessage("2002", SessionTypeEnum.P2P, "hello");
        assertEquals(200, send(hello));
        assertSame(hello, statusChanges.get(0));
        assertEquals(MsgStatusEnum.success, hello.getStatus());
        RecentContact mine = recents().get(0);
        assertEquals("2002", mine.getContactId());
        assertEquals(0, mine.getUnreadCount());

        login("2002", "b");
        assertEquals(1, received.size());
        IMMessage in = received.get(0);
        assertEquals("hello", in.getContent());
        assertEquals("2001", in.getFromAccount());
        assertEquals("2001", in.getSessionId());
        assertEquals(MsgDirectionEnum.In, in.getDirect());
        RecentContact theirs = recents().get(0);
        assertEquals("2001", theirs.getContactId());
        assertEquals(1, theirs.getUnreadCount());
        assertEquals("hello", theirs.getContent());
        assertEquals(1, msg.getTotalUnreadCount());

        // As the recent list does: the last message by its id, then the older unread ones before it.
        List<IMMessage> last = msg.queryMessageListByUuidBlock(
                java.util.Collections.singletonList(theirs.getRecentMessageId()));
        assertEquals("hello", last.get(0).getContent());
        List<List<IMMessage>> older = new ArrayList<>();
        msg.queryMessageListEx(last.get(0), QueryDirectionEnum.QUERY_OLD, 10, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        older.add(result);
                    }
                });
        assertTrue(older.get(0).isEmpty());

        msg.setChattingAccount("2001", SessionTypeEnum.P2P);
        assertEquals(0, recents().get(0).getUnreadCount());
        login("2001", "a");
        assertEquals(1, received.size());
    }

    @Test
    public void blacklistedSenderIsRefused() {
        login("3002", "b");
        NIMClient.getService(FriendService.class).addToBlackList("3001");
        login("3001", "a");
        IMMessage message = MessageBuilder.createTextMessage("3002", SessionTypeEnum.P2P, "hi");
        assertEquals(7101, send(message));
        assertEquals(MsgStatusEnum.fail, message.getStatus());
        login("3002", "b");
        assertTrue(received.isEmpty());
        assertNull(msg.queryRecentContact("3001", SessionTypeEnum.P2P));
    }

    @Test
    public void imageGiftAttachmentRoundTrips() {
        // The receiving side reads type 164 as CustomAttachParser does: the whole text to ImageGiftAttachment.
        msg.registerCustomAttachmentParser(ImageGiftAttachment::new);
        login("4001", "a");
        ImageGiftAttachment gift = new ImageGiftAttachment(164, 1);
        gift.setGiftId(7);
        gift.setGiftName("rose");
        gift.setGiftPrice(99);
        gift.setPaidMsgAutoComment("thanks");
        gift.setPath("/sdcard/local.jpg");
        gift.setUrl("http://127.0.0.1/img.jpg");
        send(MessageBuilder.createCustomMessage("4002", SessionTypeEnum.P2P, gift));

        login("4002", "b");
        ImageGiftAttachment in = (ImageGiftAttachment) received.get(0).getAttachment();
        assertEquals(7, in.getGiftId());
        assertEquals("rose", in.getGiftName());
        assertEquals(99, in.getGiftPrice());
        assertEquals("thanks", in.getPaidMsgAutoComment());
        assertEquals("http://127.0.0.1/img.jpg", in.getUrl());
        assertNull(in.getPath());
    }
}
