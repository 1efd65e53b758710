package com.netease.nim.uikit.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.model.PersonalChatModel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageGiftAttachment;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.tencent.mmkv.MMKV;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import stubs.backend.BackendServer;
import unnamed.NestedMap;
import unnamed.NetClient;
import unnamed.ServiceLocator;

/**
 * Paid messages of the private chat: the sender's image gift message carries the gift's price; the
 * receiver unlocks it by sending that gift (PersonalChatPresenter over the backend stand-in), paying
 * its price from the wallet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaidMessageUnlockTest {
    private BackendServer server;
    private NetClient previousClient;
    private String[] signedIn;
    private final List<Object> events = new ArrayList<>();
    private final List<String[]> used = new ArrayList<>();
    private final AuthService auth = NIMClient.getService(AuthService.class);

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        BasicConfig.INSTANCE.setAppContext(app);
        server = BackendServer.startForApp();
        Env.instance().init();
        MMKV.initialize(app);
        previousClient = RxNet.get().getNetClient();
        RxNet.get().setNetClient(new NetClient(server.baseUrl() + "/", new NestedMap(), null, null));
        ServiceLocator.instanceCache.put(IAuthCore.class, (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(),
                new Class<?>[]{IAuthCore.class}, (proxy, method, args) -> method.getName().equals("getCurrentUid") ? Long.parseLong(signedIn[0])
                        : method.getName().equals("getTicket") ? signedIn[1] : method.getReturnType() == boolean.class ? false : null));
        NIMClient.config(app, null, new SDKOptions());
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(ImageGiftAttachment::new);
    }

    @After
    public void tearDown() {
        // The IM stand-in keeps its accounts for the whole run and the backend's uids start over with each
        // server: the accounts' history goes, so that no later test finds it.
        for (String[] who : used) {
            auth.login(new LoginInfo(who[0], "t"));
            NIMClient.getService(MsgService.class).clearMsgDatabase(true);
        }
        auth.logout();
        ServiceLocator.instanceCache.remove(IAuthCore.class);
        RxNet.get().setNetClient(previousClient);
        server.stop();
        System.clearProperty(Env.PROPERTY_SERVER);
        UriProvider.initWebReleaseUri();
    }

    private String[] account(String phone) throws Exception {
        Map<String, String> params = Map.of("phone", phone, "smsCode", "123456");
        String uid = String.valueOf((long) Double.parseDouble(OkHttpManagerTest.post(server.baseUrl() + "/acc/phone/login", params, "uid").get(0)));
        String token = OkHttpManagerTest.post(server.baseUrl() + "/acc/phone/login", params, "access_token").get(0);
        String tickets = OkHttpManagerTest.post(server.baseUrl() + "/oauth/ticket", Map.of("access_token", token), "tickets").get(0);
        String[] account = {uid, tickets.replaceAll(".*ticket=([^,}]+).*", "$1")};
        used.add(account);
        return account;
    }

    private long coins(String[] who) throws Exception {
        return (long) Double.parseDouble(OkHttpManagerTest.post(server.baseUrl() + "/purse/query",
                Map.of("uid", who[0], "ticket", who[1]), "goldNum").get(0));
    }

    private PersonalChatPresenter presenter() {
        PersonalChatPresenter presenter = new PersonalChatPresenter();
        presenter.attachMvpView((IPersonalChatView) Proxy.newProxyInstance(IPersonalChatView.class.getClassLoader(),
                new Class<?>[]{IPersonalChatView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("toast")) events.add(args[0]);
                    if (method.getName().equals("personalChatDelegateImageGiftUpdate")) events.add("unlocked");
                    if (method.getName().equals("sendPrivateChatMessage")) events.add(((IMMessage) args[0]).getAttachment());
                    return null;
                }));
        return presenter;
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 1500 && events.size() < count; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The sender's paid picture (gift 2, "Heart", 10 coins) as the receiver gets it through the IM stand-in. */
    private IMMessage paidPictureFrom(String[] sender, String[] receiver, boolean saved) throws Exception {
        List<IMMessage> received = new ArrayList<>();
        Observer<List<IMMessage>> observer = received::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        auth.login(new LoginInfo(sender[0], "t"));
        ImageGiftAttachment gift = new ImageGiftAttachment(164, 1);
        gift.setGiftId(2);
        gift.setGiftName("Heart");
        gift.setGiftPrice(10);
        gift.setUrl(server.baseUrl() + "/img/secret.jpg");
        gift.setPaidMsgAutoComment("thanks");
        gift.setPath("/sdcard/local.jpg"); // the sender's own file
        IMMessage message = MessageBuilder.createCustomMessage(receiver[0], SessionTypeEnum.P2P, gift);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        if (saved) { // as the chat (PersonalChatPresenter.savePaidMessageUrl) saves a sent paid message
            signedIn = sender;
            List<String> done = new ArrayList<>();
            new PersonalChatModel().savePaidMessageInfo(1, message.getUuid(), sender[0], receiver[0], 2, gift.getUrl(),
                    null, null, null, null, new HttpRequestCallBack<String>() {
                        @Override public void onSuccess(String msg, String response) { done.add("saved"); }
                        @Override public void onFailure(int code, String msg) { done.add(msg); }
                    });
            for (int i = 0; i < 1500 && done.isEmpty(); i++) {
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(List.of("saved"), done);
        }
        auth.login(new LoginInfo(receiver[0], "t"));
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
        signedIn = receiver;
        return received.get(0);
    }

    @Test
    public void receiverUnlocksAPaidPictureByPayingItsGift() throws Exception {
        String[] sender = account("86-13800000031");
        String[] receiver = account("86-13800000032");
        IMMessage picture = paidPictureFrom(sender, receiver, true);
        // The receiving side reads type 164 as CustomAttachParser does: the whole text to ImageGiftAttachment.
        ImageGiftAttachment in = (ImageGiftAttachment) picture.getAttachment();
        assertEquals(List.of(2, "Heart", 10, "thanks", server.baseUrl() + "/img/secret.jpg"),
                List.of(in.getGiftId(), in.getGiftName(), in.getGiftPrice(), in.getPaidMsgAutoComment(), in.getUrl()));
        assertNull(in.getPath());
        long before = coins(receiver);

        presenter().sendMsgImageOrVideoGift(PersonalChatPresenter.IMAGE_GIFT_TYPE,
                ((ImageGiftAttachment) picture.getAttachment()).getGiftId(), sender[0], picture);
        waitFor(2);
        assertEquals(List.of(R.string.unlock_successful, "unlocked"), events);
        assertEquals(before - 10, coins(receiver));
    }

    @Test
    public void anUnsavedPictureStaysLockedAndItsGiftGoesAsAGift() throws Exception {
        String[] sender = account("86-13800000033");
        String[] receiver = account("86-13800000034");
        IMMessage picture = paidPictureFrom(sender, receiver, false);

        presenter().sendMsgImageOrVideoGift(PersonalChatPresenter.IMAGE_GIFT_TYPE, 2, sender[0], picture);
        waitFor(2);
        assertEquals(R.string.unlock_failed, events.get(0));
        P2PGiftAttachment gift = (P2PGiftAttachment) events.get(1);
        assertEquals("Heart", gift.getGiftName());
        assertEquals(10, gift.getGoldPrice());

        // A gift dearer than what is left in the wallet (the Rocket, 1000 coins): the server's refusal.
        events.clear();
        long left = coins(receiver);
        presenter().sendMsgImageOrVideoGift(PersonalChatPresenter.IMAGE_GIFT_TYPE, 4, sender[0], picture);
        waitFor(1);
        assertEquals(List.of("not enough coins"), events);
        assertEquals(left, coins(receiver));
    }
}
