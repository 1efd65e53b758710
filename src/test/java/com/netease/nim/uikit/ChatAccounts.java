package com.netease.nim.uikit;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.ui.me.SignedIn;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.constant.Env;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;

import stubs.backend.BackendServer;
import unnamed.NestedMap;
import unnamed.NetClient;
import unnamed.ServiceLocator;

/**
 * The private chat's accounts: the backend stand-in answers (the app's server setting and RxNet's client point at
 * it), accounts sign in there by SMS code, and the auth core answers the uid and ticket of the one the test makes
 * {@link #current} (false for its yes-no questions). After the test the accounts' IM history goes: the IM stand-in
 * keeps its accounts for the whole run and the backend's uids start over with each server, so no later test finds
 * it. All else is put back.
 */
public final class ChatAccounts extends ExternalResource {
    public BackendServer server;
    public String[] current;
    private final List<String[]> used = new ArrayList<>();
    private NetClient previousClient;

    @Override
    protected void before() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        BasicConfig.INSTANCE.setAppContext(app);
        server = BackendServer.startForApp();
        Env.instance().init();
        MMKV.initialize(app);
        previousClient = RxNet.get().getNetClient();
        RxNet.get().setNetClient(new NetClient(server.baseUrl() + "/", new NestedMap(), null, null));
        ServiceLocator.instanceCache.put(IAuthCore.class, (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(),
                new Class<?>[]{IAuthCore.class}, (proxy, method, args) -> method.getName().equals("getCurrentUid") ? Long.parseLong(current[0])
                        : method.getName().equals("getTicket") ? current[1] : method.getReturnType() == boolean.class ? false : null));
    }

    /** An account of the backend stand-in (phone login): its uid and ticket. */
    public String[] account(String phone) throws Exception {
        String[] account = SignedIn.account(server, phone);
        used.add(account);
        return account;
    }

    @Override
    protected void after() {
        AuthService auth = NIMClient.getService(AuthService.class);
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
}
