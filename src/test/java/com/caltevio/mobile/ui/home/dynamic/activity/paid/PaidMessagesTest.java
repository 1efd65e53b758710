package com.caltevio.mobile.ui.home.dynamic.activity.paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.caltevio.mobile.ui.home.Backend;
import com.caltevio.mobile.ui.home.dynamic.adapter.SendPaidMessageAdapter;
import com.caltevio.mobile.ui.home.dynamic.adapter.PaidMessageHistoryAdapter;
import com.netease.nim.uikit.custom.DefaultUserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.xchat_core.dynamic.PaidMsgHistoryInfo;
import com.pelridor.xchat_core.dynamic.SendPaidMsgInfo;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.user.IUserCore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogSendPaidMsgBinding;
import unnamed.SendPaidMsgDialog;
import unnamed.ServiceLocator;

/**
 * The paid messages' own screens, opened from the feed's paid-message prompt: the history of the paid messages sent
 * (a message and its resends as one entry, with how many it went to and how many unlocked it), and the auto-reply
 * paid messages (the one sent is chosen; checked entries are deleted).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaidMessagesTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    /** The prompt's entry (history or the red point's auto-reply setup) opens its screen. */
    private Intent fromThePrompt(boolean history) {
        AppCompatActivity host = Backend.host();
        SendPaidMsgDialog prompt = new SendPaidMsgDialog(host, true, null, null, null);
        prompt.show();
        shadowOf(Looper.getMainLooper()).idle();
        DialogSendPaidMsgBinding binding = DialogSendPaidMsgBinding.bind(prompt.popupImplView);
        (history ? binding.sendHistory : binding.redPoint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void theHistoryCountsSendsAndUnlocksAndDeletes() throws Exception {
        String[] first = backend.signIn("8613800000171");
        String[] second = backend.signIn("8613800000172");
        String[] me = backend.signInAsMe("8613800000173");
        // as the chat saves each paid picture sent (PersonalChatModel.savePaidMessageInfo); the second is a resend
        backend.post("/payPic/addPayPic", "uid", me[0], "ticket", me[1], "msgType", "1", "msgId", "m-1", "formUid", me[0],
                "toUid", first[0], "giftId", "2", "resourceUrl", "https://cdn.caltevio.test/p.jpg");
        backend.post("/payPic/addPayPic", "uid", me[0], "ticket", me[1], "msgType", "1", "msgId", "m-2", "formUid", me[0],
                "toUid", second[0], "giftId", "2", "resourceUrl", "https://cdn.caltevio.test/p.jpg", "originalMsgId", "m-1");
        backend.post("/gift/sendPayPicUnLock", "uid", first[0], "ticket", first[1], "giftId", "2", "giftNum", "1",
                "targetUid", me[0], "payPicMsgId", "m-1", "type", "1");

        Intent opened = fromThePrompt(true);
        PaidMessageHistoryActivity page = Robolectric.buildActivity(PaidMessageHistoryActivity.class, opened).setup().get();
        PaidMessageHistoryAdapter list = (PaidMessageHistoryAdapter) page.getBinding().recyclerView.getAdapter();
        Backend.waitFor(() -> list.getData().size() == 1);
        PaidMsgHistoryInfo entry = list.getData().get(0);
        assertEquals("m-1", entry.getMsgId());
        assertEquals(Integer.valueOf(2), entry.getSendUidCount());
        assertEquals(Integer.valueOf(1), entry.getUnlockUidCount());

        page.getBinding().toolbar.getIvRight().performClick();
        page.getBinding().selectAllButton.performClick();
        page.getBinding().deleteButton.performClick();
        Backend.waitFor(() -> list.getData().isEmpty());
        assertEquals(0, backend.postForList("/payPic/send-history", "uid", me[0], "ticket", me[1]).length());
    }

    @Test
    public void theChosenAutoReplyIsSentAndCheckedOnesAreDeleted() throws Exception {
        String[] me = backend.signInAsMe("8613800000174");
        // as the screen adds one once its picture is uploaded (onUpload)
        for (String pic : new String[]{"a", "b"}) {
            backend.post("/payPic/auto-msg/add", "uid", me[0], "ticket", me[1], "giftId", "2", "type", "1",
                    "resourceUrl", "https://cdn.caltevio.test/" + pic + ".jpg", "commentMsg", "hi");
        }

        Intent opened = fromThePrompt(false);
        PaidMessageAutoActivity page = Robolectric.buildActivity(PaidMessageAutoActivity.class, opened).setup().get();
        Backend.waitFor(() -> page.getAdapter() != null && page.getAdapter().getData().size() == 2);
        assertTrue(page.getAdapter().getData().get(0).getSelected());
        assertEquals("3", page.getBinding().remainTimeText.getText().toString().replaceAll("\\D", ""));

        PaidMsgHistoryInfo second = page.getAdapter().getData().get(1);
        page.getMvpPresenter().selectAutoMsg(second.getId(), 1); // what the row's confirmation runs
        Backend.waitFor(second::getSelected);
        assertFalse(page.getAdapter().getData().get(0).getSelected());

        page.getBinding().toolbar.getIvRight().performClick();
        page.getAdapter().getData().get(0).setHasDeleteCheck(true);
        page.getBinding().deleteButton.performClick();
        Backend.waitFor(() -> page.getAdapter().getData().size() == 1);
        assertEquals(second.getId(), page.getAdapter().getData().get(0).getId());
        assertTrue(page.getAdapter().getData().get(0).getSelected());
    }

    /**
     * The paid message to several recent contacts (SendPaidMessageActivity, as the feed's send button opens it): the
     * contacts listed are those the server lets it go to (not one who blacklisted the user), at most the config's
     * batch limit are chosen, and the server checks the choice before sending.
     */
    @Test
    public void theRecentContactsAPaidMessageMayGoToAreChosenUpToTheLimit() throws Exception {
        String[] first = backend.signIn("8613800000175");
        String[] second = backend.signIn("8613800000176");
        String[] blocking = backend.signIn("8613800000177");
        String[] me = backend.signInAsMe("8613800000178");
        backend.post("/user/blacklist/add", "uid", blocking[0], "ticket", blocking[1], "tgUid", me[0]);
        SDKOptions options = new SDKOptions();
        options.userInfoProvider = new DefaultUserInfoProvider(); // as the app's start sets it
        NIMClient.config(androidx.test.core.app.ApplicationProvider.getApplicationContext(), null, options);
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo(me[0], "t"));
        try {
            for (String[] contact : new String[][]{first, second, blocking}) {
                NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(contact[0], SessionTypeEnum.P2P, "hi"), false);
            }
            for (String[] contact : new String[][]{first, second}) { // the rows show the contacts' profiles, as the messages tab fetched them
                ServiceLocator.getCore(IUserCore.class).requestUserInfo(Long.parseLong(contact[0]));
                Backend.waitFor(() -> ServiceLocator.getCore(IUserCore.class).getCacheUserInfoByUid(Long.parseLong(contact[0])) != null);
            }
            UserConfigure config = new UserConfigure(); // as /user/main/config gives it at the start
            config.setBatchPayMsgUserCountLimit(1);
            ServiceLocator.getCore(IUserCore.class).updateLoginUserConfig(config);

            SendPaidMessageActivity page = Robolectric.buildActivity(SendPaidMessageActivity.class).setup().get();
            SendPaidMessageAdapter list = page.getAdapter();
            Backend.waitFor(() -> list.getData().size() == 2);
            List<String> shown = new ArrayList<>();
            for (SendPaidMsgInfo contact : list.getData()) shown.add(contact.getContact().getContactId());
            assertTrue(shown.containsAll(List.of(first[0], second[0])));
            Backend.waitFor(() -> page.getBinding().rv.getChildCount() == 2); // the list lays its rows out

            list.getOnItemChildClickListener().onItemChildClick(list, null, 0);
            list.getOnItemChildClickListener().onItemChildClick(list, null, 1);
            assertEquals(1, list.getSelectData().size());
            assertTrue(page.getBinding().txtNext.isEnabled());
            assertEquals(0, backend.postForList("/payPic/checkBatchPayMsgReceUser", "uid", me[0], "ticket", me[1],
                    "selectUids", blocking[0], "msgType", "1").length());
        } finally { // the IM stand-in keeps its accounts for the whole run: their history goes
            for (String[] who : new String[][]{first, second, blocking, me}) {
                auth.login(new LoginInfo(who[0], "t"));
                NIMClient.getService(MsgService.class).clearMsgDatabase(true);
            }
            auth.logout();
        }
    }
}
