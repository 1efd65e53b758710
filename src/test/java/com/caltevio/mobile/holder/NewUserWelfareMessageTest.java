/*
 * Tests the new-user welfare chat message: the bound row shows the gift car, and tapping its
 * status button claims the car from the backend. Each test signs in a fresh account, builds a
 * custom welfare message, sends it through the message service, and binds it with the chat's
 * adapter. The first test checks a successful claim, which is recorded on the message and survives
 * a rebind. The second test claims first through the backend, so the tap is refused.
 */
package com.caltevio.mobile.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.caltevio.mobile.R;
import com.caltevio.mobile.start.BackendFirst;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.me.SignedIn;
import com.netease.nim.uikit.CustomMessageHolderTest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.custom.bean.NewUserWelfareAttachment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ServiceLocator;

/** The new-user welfare message (MsgViewHolderNewUserWelfare): its car shown, and claimed at the server once. */
@RunWith(RobolectricTestRunner.class)
public class NewUserWelfareMessageTest extends BackendFirst {
    /**
     * The counter is static because JUnit makes a new instance for each test, so each test's rule
     * gets the next number: 8613800001211 for the first, 8613800001212 for the second.
     */
    private static int accounts;
    @Rule
    public final TestRule account = signedIn(String.valueOf(8613800001211L + accounts++)); // each test's own, unclaimed
    private Context context;

    @Before
    public void setUp() {
        context = CustomMessageHolderTest.mainScreen(); // its start registers the message holders
    }

    /** A welfare message in the chat, bound by the chat's adapter. */
    private View show(IMMessage message) {
        // Each call binds anew, so a second bind of the same message shows only what is stored on
        // the message, not the state of an earlier view.
        return CustomMessageHolderTest.bound(context, message);
    }

    /** The row alone on a chat's screen, laid out, as the chat's list shows it. */
    private static View onScreen(View row) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup(), which creates the activity, so the activity and the row
        // it hosts take the app's theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity chat = controller.setup().get();
        chat.setContentView(row);
        // Drawn.assertShows needs a measured, laid-out view, which a row bound off-screen is not.
        SignedIn.layOut(chat.getWindow().getDecorView());
        return row;
    }

    private IMMessage welfare() {
        JSONObject data = new JSONObject();
        data.put("message", "A car for your first days");
        data.put("giftCarName", "Rocket");
        // With isGet false, the status starts as "Receive".
        data.put("isGet", false);
        IMMessage message = MessageBuilder.createCustomMessage("10000", SessionTypeEnum.P2P, new NewUserWelfareAttachment(36, 36, data));
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        return message;
    }

    @Test
    public void theMessageShowsTheCarAndItsButtonClaimsIt() throws Exception {
        IMMessage message = welfare();
        View row = show(message);
        TextView status = row.findViewById(R.id.tv_status);
        assertEquals("Rocket", ((TextView) row.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals("Receive", status.getText().toString());

        // Checks that the button really shows on screen before it is tapped.
        Drawn.assertShows(onScreen(row).findViewById(R.id.tv_status));
        status.performClick();
        SignedIn.waitFor(() -> "Received".equals(status.getText().toString()));
        // A successful claim stores status true in the message's local extension, and the fresh
        // bind below reads it back as "Received".
        assertEquals(Boolean.TRUE, message.getLocalExtension().get("status"));
        assertEquals("Received", ((TextView) show(message).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aSecondClaimIsRefusedAndShownReceivedWithoutBeingKept() throws Exception {
        IAuthCore me = ServiceLocator.getCore(IAuthCore.class);
        post("/user/get/newUserGiftCart", "uid", String.valueOf(me.getCurrentUid()), "ticket", me.getTicket()); // claimed before
        IMMessage message = welfare();
        TextView status = show(message).findViewById(R.id.tv_status);

        status.performClick();
        SignedIn.waitFor(() -> "Received".equals(status.getText().toString()));
        // The refused claim stores nothing on the message, so a fresh bind shows "Receive" again,
        // as at first.
        assertNull(message.getLocalExtension());
        assertEquals("Receive", ((TextView) show(message).findViewById(R.id.tv_status)).getText().toString());
    }
}
