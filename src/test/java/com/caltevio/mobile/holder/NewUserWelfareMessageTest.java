package com.caltevio.mobile.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.Backend;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.custom.DefaultUserInfoProvider;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_core.im.custom.bean.NewUserWelfareAttachment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.NimSetup;

/** The new-user welfare message (MsgViewHolderNewUserWelfare): its car shown, and claimed at the server once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewUserWelfareMessageTest {
    @Rule
    public final Backend backend = Backend.forEachTest();
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend.signInAsMe("8613800001211");
        context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        SDKOptions options = new SDKOptions();
        options.userInfoProvider = new DefaultUserInfoProvider(); // as CaltevioApplication configures it
        NIMClient.config(context, null, options);
        NIMClient.initSDK();
        NimSetup.afterInitSDK(context);
        NimUIKit.registerMsgItemViewHolder(NewUserWelfareAttachment.class, MsgViewHolderNewUserWelfare.class); // as the main screen's start does
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(backend.uid), "a"));
    }

    @After
    public void tearDown() {
        NIMClient.getService(AuthService.class).logout();
    }

    /** A welfare message in the chat, bound by the chat's adapter. */
    private MsgAdapter.Row show(IMMessage message) {
        MsgAdapter adapter = new MsgAdapter(new ArrayList<>(List.of(message)));
        MsgAdapter.Row row = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        return row;
    }

    private IMMessage welfare() {
        JSONObject data = new JSONObject();
        data.put("message", "A car for your first days");
        data.put("giftCarName", "Rocket");
        data.put("isGet", false);
        IMMessage message = MessageBuilder.createCustomMessage("10000", SessionTypeEnum.P2P, new NewUserWelfareAttachment(36, 36, data));
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        return message;
    }

    @Test
    public void theMessageShowsTheCarAndItsButtonClaimsIt() throws Exception {
        IMMessage message = welfare();
        MsgAdapter.Row row = show(message);
        TextView status = row.itemView.findViewById(R.id.tv_status);
        assertEquals("Rocket", ((TextView) row.itemView.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals("Receive", status.getText().toString());

        status.performClick();
        Backend.waitFor(() -> "Received".equals(status.getText().toString()));
        assertEquals(Boolean.TRUE, message.getLocalExtension().get("status"));
        assertEquals("Received", ((TextView) show(message).itemView.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aSecondClaimIsRefusedAndShownReceivedWithoutBeingKept() throws Exception {
        backend.post("/user/get/newUserGiftCart", "uid", String.valueOf(backend.uid), "ticket", backend.ticket); // claimed before
        IMMessage message = welfare();
        TextView status = show(message).itemView.findViewById(R.id.tv_status);

        status.performClick();
        Backend.waitFor(() -> "Received".equals(status.getText().toString()));
        assertNull(message.getLocalExtension());
        assertEquals("Receive", ((TextView) show(message).itemView.findViewById(R.id.tv_status)).getText().toString());
    }
}
