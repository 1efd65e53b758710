package com.caltevio.mobile.ui.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.caltevio.mobile.R;
import com.netease.nim.uikit.ChatAccounts;
import com.caltevio.mobile.ui.message.RecentContactsNewFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.custom.DefaultUserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.xchat_core.user.IUserCore;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import unnamed.ServiceLocator;

/**
 * The messages tab (RecentListFragment, first page "all"): each side of a conversation sees it,
 * with the last message, and the receiver's row carries the unread count; a tap opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentListFragmentTest {
    private final AuthService auth = NIMClient.getService(AuthService.class);

    @Rule
    public final ChatAccounts accounts = new ChatAccounts();
    private ActivityController<FragmentActivity> host;

    @After
    public void tearDown() throws Exception {
        if (host != null) host.pause().stop().destroy(); // the tabs stop observing the IM service
        ServiceLocator.instanceCache.remove(IUserCore.class);
    }

    private static void send(String to, String text) {
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text), false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One row of the list as the adapter binds it: title, content, and the badge if shown. */
    private static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        TextView badge = holder.itemView.findViewById(R.id.dt_unread_count);
        return ((TextView) holder.itemView.findViewById(R.id.tv_gift_name)).getText() + ": "
                + ((TextView) holder.itemView.findViewById(R.id.tv_content)).getText()
                + (badge.getVisibility() == View.VISIBLE ? " (" + badge.getText() + ")" : "");
    }

    @Test
    public void bothSidesSeeTheConversationAndTheReceiverItsUnreadCount() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // The other tabs (calls, intimacy) ask the backend, which this test does not start; the cores as
        // they ask them (the login user's gender, uid and ticket, the rows' online states): nothing known.
        accounts.current = new String[]{"0", ""};
        InvocationHandler none = (proxy, method, args) -> method.getReturnType() == long.class ? 0L
                : method.getReturnType() == boolean.class ? false : method.getReturnType() == String.class ? "" : null;
        ServiceLocator.instanceCache.put(IUserCore.class, (IUserCore) Proxy.newProxyInstance(IUserCore.class.getClassLoader(),
                new Class<?>[]{IUserCore.class}, none));
        SDKOptions options = new SDKOptions();
        options.userInfoProvider = new DefaultUserInfoProvider(); // as CaltevioApplication configures it
        NIMClient.config(app, null, options);
        auth.login(new LoginInfo("9101", "a"));
        send("9102", "hi there");

        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        RecentListFragment tab = new RecentListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecentContactsNewFragment all = null;
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof RecentContactsNewFragment) all = (RecentContactsNewFragment) page;
        }
        RecyclerView list = all.recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("9102: hi there", row(list, 0));

        // The other side logs in: the messages arrive, the observed list reloads with the count.
        send("9102", "are you there?");
        auth.login(new LoginInfo("9102", "b"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("9101: are you there? (2)", row(list, 0));

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0); // a tap on the row
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.netease.nim.uikit.session.activity.PersonalChatActivity", chat.getComponent().getClassName());
        assertEquals("9101", chat.getStringExtra("account"));
    }
}
