package com.netease.nim.uikit.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.Drawn;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.netease.nim.uikit.common.ui.dialog.SendPaidMsgGuideDialog;
import com.netease.nim.uikit.custom.CustomBottomNavBar;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.ChatAccounts;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.custom.DefaultUserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.qualerix.library_utils.storage.StorageUtil;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.ServiceLocator;

/**
 * A private chat opened from a user (NimUIKit.startP2PSession, as the profile and the message list
 * open it): the other account's message shows, a typed text is sent and shows under it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalChatActivityTest {
    private final AuthService auth = NIMClient.getService(AuthService.class);

    @Rule
    public final ChatAccounts accounts = new ChatAccounts();
    private ActivityController<PersonalChatActivity> chat;

    @After
    public void tearDown() throws Exception {
        if (chat != null) chat.pause().stop().destroy(); // the chat stops observing the IM service
        NimUIKit.set_delegate(null); // the chat screen's delegate (held weakly) outlives it until collected
        ServiceLocator.instanceCache.remove(IUserCore.class);
    }

    private static String rowText(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return ((TextView) row.itemView).getText().toString();
    }

    private String[] me;
    private String[] other;

    @Before
    public void setUp() throws Exception {
        other = accounts.account("86-13800000021");
        me = accounts.account("86-13800000022");
        accounts.current = me;
        // the user core as the chat asks it (the other user's cached profile): nothing known
        ServiceLocator.instanceCache.put(IUserCore.class, (IUserCore) Proxy.newProxyInstance(IUserCore.class.getClassLoader(),
                new Class<?>[]{IUserCore.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false
                        : method.getReturnType() == long.class ? 0L : null));
        SDKOptions options = new SDKOptions();
        options.userInfoProvider = new DefaultUserInfoProvider(); // as CaltevioApplication configures it
        NIMClient.config(ApplicationProvider.getApplicationContext(), null, options);
    }

    /** The chat with the other account, opened as startP2PSession opens it. */
    private PersonalChatActivity openChat() {
        Application app = ApplicationProvider.getApplicationContext();
        NimUIKit.startP2PSession(app, other[0]);
        Intent intent = shadowOf(app).getNextStartedActivity();
        chat = Robolectric.buildActivity(PersonalChatActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return chat.get();
    }

    /** Types a text and taps send; the chat asks the server first (both blacklists, then the text operation). */
    private static void typeAndSend(PersonalChatActivity activity, String text, BooleanSupplier done) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.editTextMessage)).setText(text);
        activity.findViewById(R.id.buttonSendMessage).performClick();
        SignedIn.waitFor(done);
    }

    @Test
    public void openedChatShowsTheOtherSidesMessageAndSendsATypedOne() throws Exception {
        auth.login(new LoginInfo(other[0], "t"));
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage(me[0], SessionTypeEnum.P2P, "hello from the other side"), false);
        auth.login(new LoginInfo(me[0], "t"));
        PersonalChatActivity activity = openChat();
        RecyclerView list = activity.findViewById(R.id.messageListView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("hello from the other side", rowText(list, 0));

        typeAndSend(activity, "hi back", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("hi back", rowText(list, 1));
        assertEquals("hi back", NIMClient.getService(MsgService.class)
                .queryRecentContact(other[0], SessionTypeEnum.P2P).getContent());
    }

    /** The chat's follow button follows the other user; a chat with him opened again offers it no more. */
    @Test
    public void theFollowButtonFollowsTheOtherUser() throws Exception {
        auth.login(new LoginInfo(me[0], "t"));
        View follow = openChat().findViewById(R.id.tv_attention);
        assertTrue(follow.isShown());
        follow.performClick();
        SignedIn.waitFor(() -> follow.getVisibility() == View.GONE);
        assertEquals("1.0", OkHttpManagerTest.post(accounts.server.baseUrl() + "/user/v7/get",
                Map.of("uid", me[0], "ticket", me[1]), "followNum").get(0));
        chat.pause().stop().destroy();
        View again = openChat().findViewById(R.id.tv_attention);
        SignedIn.waitFor(() -> again.getVisibility() == View.GONE);
    }

    /** The chat of a user who is not live shows none of his live room's banner ("watch") nor a preview's spinner. */
    @Test
    public void aChatWithAUserNotLiveShowsNoLiveBannerNorPreview() throws Exception {
        auth.login(new LoginInfo(me[0], "t"));
        PersonalChatActivity activity = openChat();
        SignedIn.layOut(activity.getWindow().getDecorView());
        assertFalse(activity.findViewById(R.id.go_watch).isShown());
        assertFalse(activity.findViewById(R.id.spin_kit).isShown());
    }

    @Test
    public void aSenderOnTheOtherUsersBlacklistIsToldSoAndTheChatCloses() throws Exception {
        OkHttpManagerTest.post(accounts.server.baseUrl() + "/user/blacklist/add",
                Map.of("uid", other[0], "ticket", other[1], "tgUid", me[0]), "x");
        auth.login(new LoginInfo(me[0], "t"));
        PersonalChatActivity activity = openChat();
        typeAndSend(activity, "hello?", activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.already_on_blacklist), ShadowToast.getTextOfLatestToast());
        assertNull(NIMClient.getService(MsgService.class).queryRecentContact(other[0], SessionTypeEnum.P2P));
    }

    @Test
    public void aWomansPictureActionOpensTheAlbumWithThePaidMessageBar() throws Exception {
        UserInfo woman = new UserInfo();
        woman.setGender(2);
        ServiceLocator.instanceCache.put(IUserCore.class, (IUserCore) Proxy.newProxyInstance(IUserCore.class.getClassLoader(),
                new Class<?>[]{IUserCore.class}, (proxy, method, args) -> method.getName().equals("getCacheLoginUserInfo") ? woman
                        : method.getReturnType() == boolean.class ? false : method.getReturnType() == long.class ? 0L : null));
        auth.login(new LoginInfo(me[0], "t"));
        PersonalChatActivity activity = openChat();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guards
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.input_panel_photo),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick(); // the picture action: the paid messages' guide on the first visit, then the album choices
        SendPaidMsgGuideDialog guide = (SendPaidMsgGuideDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the dialog's window takes its first frame
        SignedIn.layOut(guide.getWindow().getDecorView());
        Drawn.assertShows(guide.findViewById(R.id.tvPaidMsgGuideGo));
        guide.findViewById(R.id.tvPaidMsgGuideGo).performClick();
        ViewGroup choices = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) choices.getChildAt(0)).getChildAt(1).performClick(); // "photo", under the title
        PictureSelectorSupporterActivity picker = Robolectric.buildActivity(PictureSelectorSupporterActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        CustomBottomNavBar bar = picker.findViewById(R.id.bottom_nar_bar);
        assertTrue(bar.isShown()); // the album, with the paid message's bar under it
    }

    /** A man's picture from the album is sent as a plain picture and shows as one in the chat's list. */
    @Test
    public void aMansPictureFromTheAlbumShowsInTheChat() throws Exception {
        StorageUtil.init(ApplicationProvider.getApplicationContext(), null); // as CaltevioApplication sets it up: the sent copy's folder
        auth.login(new LoginInfo(me[0], "t"));
        PersonalChatActivity activity = openChat();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guards
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.input_panel_photo),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick(); // the picture action: the album choices straight away
        ViewGroup choices = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) choices.getChildAt(0)).getChildAt(1).performClick(); // "photo", under the title
        SignedIn.pick(activity, "album.png"); // the picture the user picks in the album
        RecyclerView list = activity.findViewById(R.id.messageListView);
        SignedIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        SignedIn.layOut(list);
        ImageView row = (ImageView) list.getChildAt(0); // the picture, not an empty text
        SignedIn.waitFor(() -> row.getDrawable() instanceof BitmapDrawable);
    }
}
