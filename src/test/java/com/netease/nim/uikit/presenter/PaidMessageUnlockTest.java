/*
 * Exercises paid picture messages between two accounts made through ChatAccounts. paidPictureFrom
 * sends an ImageGiftAttachment from the sender over IM. It can also save the message on the server
 * as the chat does, and it returns the message as the receiver got it. presenter attaches a
 * PersonalChatPresenter to a proxy view that records toasts, unlock updates and outgoing
 * attachments in events, and waitFor pumps the main looper until enough events have arrived. coins
 * reads a wallet balance from the server, so the tests can check what an unlock or a refused gift
 * cost.
 */
package com.netease.nim.uikit.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.netease.nim.uikit.ChatAccounts;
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
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageGiftAttachment;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Paid messages of the private chat: the sender's image gift message carries the gift's price; the
 * receiver unlocks it by sending that gift (PersonalChatPresenter over the backend stand-in), paying
 * its price from the wallet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaidMessageUnlockTest {
    /**
     * Creates the server accounts' environment before each test and clears their IM history after
     * it.
     */
    @Rule
    public final ChatAccounts accounts = new ChatAccounts();
    private final List<Object> events = new ArrayList<>();
    /**
     * The auth service is fetched when the test instance is built and shared by every helper.
     */
    private final AuthService auth = NIMClient.getService(AuthService.class);

    @Before
    public void setUp() {
        // IM is configured before each test with no login info and default options.
        NIMClient.config(ApplicationProvider.getApplicationContext(), null, new SDKOptions());
        // Received custom messages are built by ImageGiftAttachment's constructor, so the
        // attachments read back in the tests are of that class.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(ImageGiftAttachment::new);
    }

    private long coins(String[] who) throws Exception {
        // goldNum comes back as a decimal text: it is parsed as a double and truncated, so "10.0"
        // gives 10.
        return (long) Double.parseDouble(OkHttpManagerTest.post(accounts.server.baseUrl() + "/purse/query",
                Map.of("uid", who[0], "ticket", who[1]), "goldNum").get(0));
    }

    private PersonalChatPresenter presenter() {
        PersonalChatPresenter presenter = new PersonalChatPresenter();
        // Every view call returns null; only the three recorded calls matter to the assertions.
        presenter.attachMvpView((IPersonalChatView) Proxy.newProxyInstance(IPersonalChatView.class.getClassLoader(),
                new Class<?>[]{IPersonalChatView.class}, (proxy, method, args) -> {
                    // The toast's first argument is recorded, either a string resource id or a
                    // server message.
                    if (method.getName().equals("toast")) events.add(args[0]);
                    if (method.getName().equals("personalChatDelegateImageGiftUpdate")) events.add("unlocked");
                    if (method.getName().equals("sendPrivateChatMessage")) events.add(((IMMessage) args[0]).getAttachment());
                    return null;
                }));
        return presenter;
    }

    private void waitFor(int count) throws InterruptedException {
        // Up to 1500 rounds of 20 ms, about 30 s, stopping as soon as count events are present.
        for (int i = 0; i < 1500 && events.size() < count; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The sender's paid picture (gift 2, "Heart", 10 coins) as the receiver gets it through the IM stand-in. */
    private IMMessage paidPictureFrom(String[] sender, String[] receiver, boolean saved) throws Exception {
        // The observer is registered before the sender logs in, so the later switch to the
        // receiver cannot be missed.
        List<IMMessage> received = new ArrayList<>();
        Observer<List<IMMessage>> observer = received::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        auth.login(new LoginInfo(sender[0], "t"));
        ImageGiftAttachment gift = new ImageGiftAttachment(164, 1);
        gift.setGiftId(2);
        gift.setGiftName("Heart");
        gift.setGiftPrice(10);
        gift.setUrl(accounts.server.baseUrl() + "/img/secret.jpg");
        gift.setPaidMsgAutoComment("thanks");
        // The path is local to the sender; the receiver's copy is expected to have none.
        gift.setPath("/sdcard/local.jpg"); // the sender's own file
        IMMessage message = MessageBuilder.createCustomMessage(receiver[0], SessionTypeEnum.P2P, gift);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        if (saved) { // as the chat (PersonalChatPresenter.savePaidMessageUrl) saves a sent paid message
            // Makes the auth core answer the sender's uid and ticket for the save request.
            accounts.current = sender;
            List<String> done = new ArrayList<>();
            // Saved under the message's uuid with the sender, the receiver, gift 2 and the picture
            // URL.
            new PersonalChatModel().savePaidMessageInfo(1, message.getUuid(), sender[0], receiver[0], 2, gift.getUrl(),
                    null, null, null, null, new HttpRequestCallBack<String>() {
                        @Override public void onSuccess(String msg, String response) { done.add("saved"); }
                        @Override public void onFailure(int code, String msg) { done.add(msg); }
                    });
            // Waits up to about 30 s for either callback, running the main looper each round.
            for (int i = 0; i < 1500 && done.isEmpty(); i++) {
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(List.of("saved"), done);
        }
        // Logging in as the receiver delivers the message; the observer is removed afterwards so
        // later tests do not collect into this list.
        auth.login(new LoginInfo(receiver[0], "t"));
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
        // From here on, server calls made through the auth core run as the receiver.
        accounts.current = receiver;
        // Throws IndexOutOfBoundsException if nothing was received.
        return received.get(0);
    }

    @Test
    public void receiverUnlocksAPaidPictureByPayingItsGift() throws Exception {
        String[] sender = accounts.account("86-13800000031");
        String[] receiver = accounts.account("86-13800000032");
        IMMessage picture = paidPictureFrom(sender, receiver, true);
        // The receiving side reads type 164 as CustomAttachParser does: the whole text to ImageGiftAttachment.
        ImageGiftAttachment in = (ImageGiftAttachment) picture.getAttachment();
        assertEquals(List.of(2, "Heart", 10, "thanks", accounts.server.baseUrl() + "/img/secret.jpg"),
                List.of(in.getGiftId(), in.getGiftName(), in.getGiftPrice(), in.getPaidMsgAutoComment(), in.getUrl()));
        // The sender's local path does not travel with the message.
        assertNull(in.getPath());
        long before = coins(receiver);

        // The gift id comes from the received attachment, here 2.
        presenter().sendMsgImageOrVideoGift(PersonalChatPresenter.IMAGE_GIFT_TYPE,
                ((ImageGiftAttachment) picture.getAttachment()).getGiftId(), sender[0], picture);
        // Two events are expected: the success toast and the unlock update.
        waitFor(2);
        assertEquals(List.of(R.string.unlock_successful, "unlocked"), events);
        // The receiver paid exactly the gift's price, 10 coins.
        assertEquals(before - 10, coins(receiver));
    }

    @Test
    public void anUnsavedPictureStaysLockedAndItsGiftGoesAsAGift() throws Exception {
        String[] sender = accounts.account("86-13800000033");
        String[] receiver = accounts.account("86-13800000034");
        IMMessage picture = paidPictureFrom(sender, receiver, false);

        // With no saved record the unlock fails, and the presenter sends the gift as an ordinary
        // chat gift, recorded as its P2PGiftAttachment.
        presenter().sendMsgImageOrVideoGift(PersonalChatPresenter.IMAGE_GIFT_TYPE, 2, sender[0], picture);
        waitFor(2);
        assertEquals(R.string.unlock_failed, events.get(0));
        // The second event is the outgoing attachment, carrying the gift's name and price.
        P2PGiftAttachment gift = (P2PGiftAttachment) events.get(1);
        assertEquals("Heart", gift.getGiftName());
        assertEquals(10, gift.getGoldPrice());

        // A gift dearer than what is left in the wallet (the Rocket, 1000 coins): the server's refusal.
        events.clear();
        long left = coins(receiver);
        // Gift 4, on the same picture.
        presenter().sendMsgImageOrVideoGift(PersonalChatPresenter.IMAGE_GIFT_TYPE, 4, sender[0], picture);
        waitFor(1);
        // Only the server's refusal shows; no attachment is sent.
        assertEquals(List.of("not enough coins"), events);
        // The refusal leaves the balance unchanged.
        assertEquals(left, coins(receiver));
    }
}
