/*
 * Checks that custom IM messages are parsed and shown by the right row holder. Each test starts
 * MainActivity so the app's start work runs, then logs one IM account in and sends a custom
 * attachment to a second account. Logging in as the second account delivers the message to a
 * receive observer registered beforehand. bound runs the chat list's MsgAdapter on that single
 * message to get a bound row, and text reads a TextView out of it. Each test unregisters its
 * observer and logs out at the end, since the IM service's login and observers outlive a single
 * test.
 */
package com.netease.nim.uikit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.caltevio.mobile.start.BackendFirst;
import com.caltevio.mobile.ui.MainActivity;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_core.im.custom.bean.CPNoticeAttachment;
import com.pelridor.xchat_core.im.custom.bean.CallStateAttachment;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.TipAttachment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A custom message from another account is read back by the app's parser and shown by the holder that the signed-in
 * account's main screen registers when it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageHolderTest extends BackendFirst {
    /**
     * The account signed in for each test, for phone number 8613800000092.
     */
    @Rule
    public final TestRule account = signedIn("8613800000092");

    /** The main screen, started as the app starts it for a signed-in account: its start (MainActivityStartTask) run. */
    public static Context mainScreen() {
        // setup moves the activity through create, start and resume; idling the looper afterwards
        // runs the start work it posted, which the holders depend on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void tipFromAnotherAccountShowsInTheTipHolder() {
        Context context = mainScreen();
        List<IMMessage> received = new ArrayList<>();
        // Receive callbacks deliver batches, so each batch is appended whole.
        Observer<List<IMMessage>> observer = received::addAll;
        // true registers the observer; the matching false call at the end removes it again.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        AuthService auth = NIMClient.getService(AuthService.class);
        MsgService msg = NIMClient.getService(MsgService.class);

        // Sending as 5001 and then logging in as 5002 makes the message arrive as a received one,
        // so the observer sees exactly one.
        auth.login(new LoginInfo("5001", "a"));
        JSONObject data = new JSONObject();
        data.put("title", "Welcome");
        data.put("desc", "say hi");
        // Tip type 193; its title and desc are the two texts the tip holder shows.
        msg.sendMessage(MessageBuilder.createCustomMessage("5002", SessionTypeEnum.P2P, new TipAttachment(193, 1, data)), false);
        auth.login(new LoginInfo("5002", "b"));

        assertEquals(1, received.size());
        View row = bound(context, received.get(0));
        assertEquals("Welcome", text(row, R.id.tvTipTitle));
        assertEquals("say hi", text(row, R.id.tvTipContent));
        // The message was received but never read, so 5002's recent contact with 5001 counts one
        // unread.
        assertEquals(1, msg.queryRecentContact("5001", SessionTypeEnum.P2P).getUnreadCount());
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
        auth.logout();
    }

    @Test
    public void answeredCallShowsItsLengthInTheCallHolder() {
        Context context = mainScreen();
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo("6001", "a"));
        CallStateAttachment call = new CallStateAttachment(162, 1);
        // The time is given in milliseconds: 125000 ms is 125 s.
        call.setTime(125000);
        call.setMessage("call ended");
        IMMessage sent = MessageBuilder.createCustomMessage("6002", SessionTypeEnum.P2P, call);
        // There is no second login here: the sender's own outgoing message is bound directly.
        NIMClient.getService(MsgService.class).sendMessage(sent, false);

        // 125 s: two minutes and five seconds.
        assertEquals("Video 02:05", text(bound(context, sent), R.id.tv_msg));
        auth.logout();
    }

    @Test
    public void unansweredCallFromAnotherAccountShowsItsMessageInTheCallHolder() {
        Context context = mainScreen();
        List<IMMessage> received = new ArrayList<>();
        Observer<List<IMMessage>> observer = received::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        AuthService auth = NIMClient.getService(AuthService.class);

        auth.login(new LoginInfo("6101", "a"));
        JSONObject data = new JSONObject(); // a call that was not answered has no length
        data.put("message", "No answer");
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createCustomMessage("6102", SessionTypeEnum.P2P, new CustomAttachment(161, 1, data)), false);
        auth.login(new LoginInfo("6102", "b"));

        assertEquals(1, received.size());
        assertEquals("No answer", text(bound(context, received.get(0)), R.id.tv_msg));
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
        auth.logout();
    }

    /** The message's row as the chat's list binds it. */
    public static View bound(Context context, IMMessage message) {
        // A fresh mutable list holding only this message, so position 0 is that message.
        MsgAdapter adapter = new MsgAdapter(new ArrayList<>(List.of(message)));
        // The FrameLayout only serves as the parent for inflation; the view type decides which
        // holder is created.
        MsgAdapter.Row row = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        // Binding fills the row's views from the message, which the assertions then read.
        adapter.onBindViewHolder(row, 0);
        return row.itemView;
    }

    private static String text(View row, int id) {
        // Fails with a ClassCastException if the id is not a TextView, or with a
        // NullPointerException if the row lacks it.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void giftAndCpNoticeFromAnotherAccountShowInTheirHolders() {
        Context context = mainScreen();
        List<IMMessage> received = new ArrayList<>();
        Observer<List<IMMessage>> observer = received::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        AuthService auth = NIMClient.getService(AuthService.class);
        MsgService msg = NIMClient.getService(MsgService.class);

        auth.login(new LoginInfo("7001", "a"));
        P2PGiftAttachment gift = new P2PGiftAttachment(12, 12); // as the chat's gift send builds it
        gift.setGiftName("rose");
        // The holder shows the count prefixed with x, so 3 becomes x3.
        gift.setCount(3);
        gift.setGoldPrice(10);
        msg.sendMessage(MessageBuilder.createCustomMessage("7002", SessionTypeEnum.P2P, gift), false);
        JSONObject cp = new JSONObject();
        cp.put("giftId", 5);
        cp.put("giftName", "ring");
        cp.put("giftPrice", 520);
        // With isCpSuc false, the send-gift label stays visible and the success label is gone.
        cp.put("isCpSuc", false);
        msg.sendMessage(MessageBuilder.createCustomMessage("7002", SessionTypeEnum.P2P, new CPNoticeAttachment(169, 1, cp)), false);
        auth.login(new LoginInfo("7002", "b"));

        // Both messages arrive in the order they were sent, so the gift comes first and the CP
        // notice second.
        assertEquals(2, received.size());
        View giftRow = bound(context, received.get(0));
        assertEquals("rose", text(giftRow, com.caltevio.mobile.R.id.tv_gift_name));
        assertEquals("x3", text(giftRow, com.caltevio.mobile.R.id.tv_gift_count));
        View cpRow = bound(context, received.get(1));
        assertEquals("ring", text(cpRow, com.caltevio.mobile.R.id.tvCpGiftName));
        // The price is shown as the bare number, 520.
        assertEquals("520", text(cpRow, com.caltevio.mobile.R.id.tvCpGiftPrice));
        assertEquals(View.VISIBLE, cpRow.findViewById(com.caltevio.mobile.R.id.tvCpSendGift).getVisibility());
        assertEquals(View.GONE, cpRow.findViewById(com.caltevio.mobile.R.id.tvCpSendGiftSuc).getVisibility());
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
        auth.logout();
    }
}
