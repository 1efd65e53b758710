package com.netease.nim.uikit.session.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.model.PersonalChatModel;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.nim.bean.QuickReplyInfo;
import com.pelridor.xchat_core.nim.bean.QuickReplyListInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubs.backend.BackendServer;
import unnamed.ServiceLocator;

/**
 * The quick reply edit of the private chat: the text typed in the dialog is saved on the server for
 * the logged-in account, handed to the chat, and listed with the account's quick replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class QuickReplyEditTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startForApp();
        Env.instance().init();
        Map<String, String> login = new HashMap<>();
        login.put("phone", "86-13800000031");
        login.put("smsCode", "123456");
        long uid = (long) Double.parseDouble(OkHttpManagerTest.post(server.baseUrl() + "/acc/phone/login", login, "uid").get(0));
        String token = OkHttpManagerTest.post(server.baseUrl() + "/acc/phone/login", login, "access_token").get(0);
        Map<String, String> params = new HashMap<>();
        params.put("access_token", token);
        String ticket = OkHttpManagerTest.post(server.baseUrl() + "/oauth/ticket", params, "tickets").get(0)
                .replaceAll(".*ticket=([^,}]+).*", "$1");
        // AuthCoreImpl is not in the build yet: the auth core answers the uid and ticket only.
        IAuthCore auth = (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(), new Class<?>[]{IAuthCore.class},
                (proxy, method, args) -> "getTicket".equals(method.getName()) ? ticket
                        : "getCurrentUid".equals(method.getName()) ? uid : null);
        ServiceLocator.instanceCache.put(IAuthCore.class, auth);
    }

    @After
    public void tearDown() {
        ServiceLocator.instanceCache.remove(IAuthCore.class);
        server.stop();
        System.clearProperty(Env.PROPERTY_SERVER);
        UriProvider.initWebReleaseUri();
    }

    private static void waitFor(List<?> results) throws InterruptedException {
        for (int i = 0; i < 300 && results.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void typedReplyIsSavedHandedToTheChatAndListed() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        List<QuickReplyInfo> added = new ArrayList<>();
        QuickReplyEditDialog dialog = QuickReplyEditDialog.newInstance().setAddQuickGreetingListener(added::add);
        dialog.show(activity.getSupportFragmentManager(), QuickReplyEditDialog.TAG);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        EditText input = dialog.requireView().findViewById(R.id.edt_greeting);
        input.setText("See you tonight");
        dialog.requireView().findViewById(R.id.tv_add_quick_reply).performClick();
        waitFor(added);

        assertEquals("See you tonight", added.get(0).getMsg());
        assertFalse(dialog.isAdded());
        List<QuickReplyListInfo> listed = new ArrayList<>();
        new PersonalChatModel().getQuickReplyList(new HttpRequestCallBack<QuickReplyListInfo>() {
            @Override
            public void onSuccess(String msg, QuickReplyListInfo response) {
                listed.add(response);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        waitFor(listed);
        assertEquals(1, listed.get(0).getMsgList().size());
        assertEquals("See you tonight", listed.get(0).getMsgList().get(0).getMsg());
        assertEquals(added.get(0).getId(), listed.get(0).getMsgList().get(0).getId());
    }
}
