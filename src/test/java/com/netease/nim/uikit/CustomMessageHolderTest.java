package com.netease.nim.uikit;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.custom.DefaultUserInfoProvider;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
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
import com.caltevio.mobile.holder.MsgViewHolderVideoCall;
import com.caltevio.mobile.holder.MsgViewHolderCPNotice;
import com.pelridor.xchat_core.im.custom.bean.CPNoticeAttachment;
import com.pelridor.xchat_core.im.custom.bean.CallStateAttachment;
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.TipAttachment;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.GiftMsgViewHolder;
import unnamed.NimSetup;
import unnamed.TipViewHolder;

/** A custom message from another account is read back by the app's parser and shown by its holder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomMessageHolderTest {

    private Context startIm() {
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext());
        SDKOptions options = new SDKOptions();
        options.userInfoProvider = new DefaultUserInfoProvider(); // as CaltevioApplication configures it
        NIMClient.config(context, null, options);
        NIMClient.initSDK();
        NimSetup.afterInitSDK(context);
        return context;
    }

    @Test
    public void tipFromAnotherAccountShowsInTheTipHolder() {
        Context context = startIm();
        NimUIKit.registerMsgItemViewHolder(TipAttachment.class, TipViewHolder.class); // as the main screen's start does
        List<IMMessage> received = new ArrayList<>();
        Observer<List<IMMessage>> observer = received::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        AuthService auth = NIMClient.getService(AuthService.class);
        MsgService msg = NIMClient.getService(MsgService.class);

        auth.login(new LoginInfo("5001", "a"));
        JSONObject data = new JSONObject();
        data.put("title", "Welcome");
        data.put("desc", "say hi");
        msg.sendMessage(MessageBuilder.createCustomMessage("5002", SessionTypeEnum.P2P, new TipAttachment(193, 1, data)), false);
        auth.login(new LoginInfo("5002", "b"));

        assertEquals(1, received.size());
        MsgAdapter adapter = new MsgAdapter(new ArrayList<>(received));
        MsgAdapter.Row row = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("Welcome", ((TextView) row.itemView.findViewById(R.id.tvTipTitle)).getText().toString());
        assertEquals("say hi", ((TextView) row.itemView.findViewById(R.id.tvTipContent)).getText().toString());
        assertEquals(1, msg.queryRecentContact("5001", SessionTypeEnum.P2P).getUnreadCount());
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
        auth.logout();
    }

    @Test
    public void answeredCallShowsItsLengthInTheCallHolder() {
        Context context = startIm();
        NimUIKit.registerMsgItemViewHolder(CallStateAttachment.class, MsgViewHolderVideoCall.class);
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo("6001", "a"));
        CallStateAttachment call = new CallStateAttachment(162, 1);
        call.setTime(125000);
        call.setMessage("call ended");
        IMMessage sent = MessageBuilder.createCustomMessage("6002", SessionTypeEnum.P2P, call);
        NIMClient.getService(MsgService.class).sendMessage(sent, false);

        MsgAdapter adapter = new MsgAdapter(new ArrayList<>(List.of(sent)));
        MsgAdapter.Row row = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        // 125 s: two minutes and five seconds.
        assertEquals("Video 02:05", ((TextView) row.itemView.findViewById(R.id.tv_msg)).getText().toString());
        auth.logout();
    }

    /** The message's row as the chat's list binds it. */
    public static View bound(Context context, IMMessage message) {
        MsgAdapter adapter = new MsgAdapter(new ArrayList<>(List.of(message)));
        MsgAdapter.Row row = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        return row.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void giftAndCpNoticeFromAnotherAccountShowInTheirHolders() {
        Context context = startIm();
        // as the main screen's start registers them
        NimUIKit.registerMsgItemViewHolder(P2PGiftAttachment.class, GiftMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(CPNoticeAttachment.class, MsgViewHolderCPNotice.class);
        List<IMMessage> received = new ArrayList<>();
        Observer<List<IMMessage>> observer = received::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        AuthService auth = NIMClient.getService(AuthService.class);
        MsgService msg = NIMClient.getService(MsgService.class);

        auth.login(new LoginInfo("7001", "a"));
        P2PGiftAttachment gift = new P2PGiftAttachment(12, 12); // as the chat's gift send builds it
        gift.setGiftName("rose");
        gift.setCount(3);
        gift.setGoldPrice(10);
        msg.sendMessage(MessageBuilder.createCustomMessage("7002", SessionTypeEnum.P2P, gift), false);
        JSONObject cp = new JSONObject();
        cp.put("giftId", 5);
        cp.put("giftName", "ring");
        cp.put("giftPrice", 520);
        cp.put("isCpSuc", false);
        msg.sendMessage(MessageBuilder.createCustomMessage("7002", SessionTypeEnum.P2P, new CPNoticeAttachment(169, 1, cp)), false);
        auth.login(new LoginInfo("7002", "b"));

        assertEquals(2, received.size());
        View giftRow = bound(context, received.get(0));
        assertEquals("rose", text(giftRow, com.caltevio.mobile.R.id.tv_gift_name));
        assertEquals("x3", text(giftRow, com.caltevio.mobile.R.id.tv_gift_count));
        View cpRow = bound(context, received.get(1));
        assertEquals("ring", text(cpRow, com.caltevio.mobile.R.id.tvCpGiftName));
        assertEquals("520", text(cpRow, com.caltevio.mobile.R.id.tvCpGiftPrice));
        assertEquals(View.VISIBLE, cpRow.findViewById(com.caltevio.mobile.R.id.tvCpSendGift).getVisibility());
        assertEquals(View.GONE, cpRow.findViewById(com.caltevio.mobile.R.id.tvCpSendGiftSuc).getVisibility());
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
        auth.logout();
    }
}
