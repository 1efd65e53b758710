package com.caltevio.mobile.ui.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.me.SignedIn;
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
import com.pelridor.xchat_core.user.UserCoreImpl;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import unnamed.ServiceLocator;

/**
 * The messages tab (RecentListFragment, first page "all"): each side of a conversation sees it,
 * with the last message, and the receiver's row carries the unread count; a tap opens the chat. Each row shows the
 * contact's avatar at its size with his words beside it, and each of the page's sub-tabs takes its tap.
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

    /** The messages tab, as the main screen shows it, in a phone-sized window. */
    private RecentListFragment shown() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        RecentListFragment tab = new RecentListFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    /** The list of the tab's first page, "all". */
    private static RecyclerView all(RecentListFragment tab) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof RecentContactsNewFragment) return ((RecentContactsNewFragment) page).recyclerView;
        }
        throw new AssertionError("no page all");
    }

    /** The app's own user core, fetching the contacts' names and avatars from the backend. */
    private void signInWithContacts(String[] me, String... others) {
        accounts.current = me;
        BasicConfig.INSTANCE.setChannel("google_play"); // the requests' channel, as the application sets it
        ServiceLocator.instanceCache.put(IUserCore.class, new UserCoreImpl());
        SDKOptions options = new SDKOptions();
        options.userInfoProvider = new DefaultUserInfoProvider(); // as CaltevioApplication configures it
        NIMClient.config(ApplicationProvider.getApplicationContext(), null, options);
        for (String other : others) {
            auth.login(new LoginInfo(other, "t"));
            send(me[0], "hello from " + other);
        }
        auth.login(new LoginInfo(me[0], "t"));
    }

    /** Three chats fill three rows of the first screen: each avatar 48dp, its nick, last message, time and count beside it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void threeChatsShowAsThreeRowsWithTheirAvatarsAndWordsBesideThem() throws Exception {
        String[] me = accounts.account("86-13800000041");
        String[] a = accounts.account("86-13800000042"), b = accounts.account("86-13800000043"), c = accounts.account("86-13800000044");
        signInWithContacts(me, a[0], b[0], c[0]);
        RecyclerView list = all(shown());
        View window = host.get().getWindow().getDecorView();
        SignedIn.layOut(window);
        assertEquals(3, list.getAdapter().getItemCount());
        float dp = list.getResources().getDisplayMetrics().density;
        for (int i = 0; i < 3; i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            ImageView avatar = row.findViewById(R.id.iv_avatar);
            SignedIn.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable); // the contact's avatar, fetched
            SignedIn.layOut(window);
            assertTrue("row " + i + " ends at " + row.getBottom(), row.getBottom() <= list.getHeight());
            assertEquals(48 * dp, avatar.getWidth(), 0.5f);
            assertEquals(48 * dp, avatar.getHeight(), 0.5f);
            Drawn.assertShows(avatar);
            for (int id : new int[]{R.id.tv_gift_name, R.id.tv_content, R.id.tv_time, R.id.dt_unread_count}) {
                TextView words = row.findViewById(id);
                Drawn.assertShows(words);
                assertTrue(words.getResources().getResourceEntryName(id) + " lies over the avatar", words.getLeft() >= avatar.getRight());
            }
            assertTrue("the nick runs into the time", row.findViewById(R.id.tv_gift_name).getRight() <= row.findViewById(R.id.tv_time).getLeft());
            assertTrue("the message runs into the count", row.findViewById(R.id.tv_content).getRight() <= row.findViewById(R.id.dt_unread_count).getLeft());
            assertEquals("1", ((TextView) row.findViewById(R.id.dt_unread_count)).getText().toString());
        }
    }

    /** A tap on each of the page's four sub-tabs (all, pending, calls, intimacy) selects it and turns to its page. */
    @Test
    public void aTapOnEachSubTabSelectsIt() throws Exception {
        signInWithContacts(accounts.account("86-13800000045"));
        RecentListFragment tab = shown();
        View window = host.get().getWindow().getDecorView();
        int[] names = {R.string.s_all, R.string.pending, R.string.calls, R.string.intimacy};
        for (int i = names.length - 1; i >= 0; i--) {
            SignedIn.layOut(window);
            ArrayList<View> found = new ArrayList<>();
            window.findViewsWithText(found, tab.getString(names[i]), View.FIND_VIEWS_WITH_TEXT);
            View capsule = (View) found.get(0).getParent();
            assertEquals(R.id.recent_indicator_capsule, capsule.getId());
            Drawn.assertShows(capsule);
            Drawn.tap(capsule);
            assertEquals(i, tab.getViewPager().getCurrentItem());
            assertTrue(capsule.isSelected());
        }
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

        RecyclerView list = all(shown());
        FragmentActivity activity = host.get();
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
