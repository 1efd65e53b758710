package com.caltevio.mobile.ui.home.dynamic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.caltevio.mobile.R;
import com.caltevio.mobile.start.AppStart;
import com.caltevio.mobile.start.BackendFirst;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.home.dynamic.activity.FindVoiceMessageActivity;
import com.caltevio.mobile.ui.home.dynamic.activity.paid.SendPaidMessageActivity;
import com.caltevio.mobile.ui.home.dynamic.adapter.SendPaidMessageAdapter;
import com.caltevio.mobile.ui.home.dynamic.dialog.DynamicGiftDialog;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.Drawn;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.dynamic.DynamicItemInfo;
import com.pelridor.xchat_core.dynamic.SendPaidMsgInfo;
import com.pelridor.xchat_core.user.IUserCore;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.ServiceLocator;

/**
 * The feed tab (DynamicFragment): its square (DynamicListFragment) shows the server's posts, newest first, with their
 * topics, and a post's gift button sends its author a gift; its send button opens the paid message to recent contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicListFragmentTest extends BackendFirst {
    @Rule
    public final TestRule account = signedIn("8613800000062");

    @Test
    public void theFeedTabsSquareShowsThePostsNewestFirst() throws Exception {
        String[] author = signIn("8613800000061");
        post("/user/moment/push", "uid", author[0], "ticket", author[1], "context", "first post", "layoutType", "0", "topicId", "1");
        post("/user/moment/push", "uid", author[0], "ticket", author[1], "context", "second post", "layoutType", "0");

        MainActivity main = AppStart.mainScreen();
        DynamicListFragment list = square(main);
        SignedIn.waitFor(() -> list.adapter != null && list.adapter.getData().size() >= 2);

        List<String> shown = new ArrayList<>();
        for (Object post : list.adapter.getData()) shown.add(((DynamicItemInfo) post).getContext());
        assertEquals(List.of("second post", "first post"), shown);
        int first = list.adapter.getHeaderLayoutCount() + 1; // the first post's row
        list.recyclerView.scrollToPosition(first);
        SignedIn.layOut(list.recyclerView);
        TextView topic = list.recyclerView.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.tv_topic);
        assertEquals("Weekend plans", topic.getText().toString());
        shadowOf(main).clearNextStartedActivities();
        topic.performClick(); // the post's topic opens under its title
        assertEquals("Weekend plans", shadowOf(main).getNextStartedActivity().getStringExtra("TOPIC_TITLE"));
    }

    /** The feed tab's strip shows its pages' titles; a title tapped turns the pager to its page. */
    @Test
    public void theFeedTabsTitlesAreShownAndTappedOpenTheirPages() throws Exception {
        MainActivity main = AppStart.mainScreen();
        main.get_binding().mainTabLayout.getBinding().tabItemFour.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DynamicFragment tab = (DynamicFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DynamicFragment).findFirst().get();
        LinearLayout titles = tab.getNavigator().titleContainer;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < titles.getChildCount(); i++) {
            shown.add(((TextView) titles.getChildAt(i).findViewById(R.id.tv_name_ind)).getText().toString());
        }
        assertEquals(List.of("Message", "Moments", "Follow"), shown);
        titles.getChildAt(2).findViewById(R.id.indicator_bg_ll).performClick();
        assertEquals(2, tab.viewPager.getCurrentItem());
    }

    /** The feed tab's badge counts the comments and likes on my posts; its tap opens them, and they are then no longer new. */
    @Test
    public void theFeedTabsBadgeCountsTheNewCommentsAndLikesOnMyPosts() throws Exception {
        IAuthCore app = ServiceLocator.getCore(IAuthCore.class);
        String momentId = post("/user/moment/push", "uid", String.valueOf(app.getCurrentUid()), "ticket", app.getTicket(),
                "context", "lanterns", "layoutType", "0").getString("id");
        String[] friend = signIn("8613800000063");
        post("/user/moment/player/push", "uid", friend[0], "ticket", friend[1], "momentId", momentId, "context", "pretty");
        post("/user/moment/like", "uid", friend[0], "ticket", friend[1], "momentId", momentId);
        try {
            MainActivity main = AppStart.mainScreen();
            main.get_binding().mainTabLayout.getBinding().tabItemFour.performClick();
            DynamicFragment tab = (DynamicFragment) main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof DynamicFragment).findFirst().get();
            TextView badge = tab.getMessageTipsView().numberTextView;
            SignedIn.waitFor(() -> "2".equals(badge.getText().toString()));
            shadowOf(main).clearNextStartedActivities();
            tab.getMessageTipsView().performClick();
            FindVoiceMessageActivity messages = SignedIn.open(FindVoiceMessageActivity.class, shadowOf(main).getNextStartedActivity());
            SignedIn.waitFor(() -> messages.adapter.getData().size() == 2);

            MainActivity again = AppStart.mainScreen();
            again.get_binding().mainTabLayout.getBinding().tabItemFour.performClick();
            DynamicFragment tabAgain = (DynamicFragment) again.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof DynamicFragment).findFirst().get();
            SignedIn.waitFor(() -> "0".equals(tabAgain.getMessageTipsView().numberTextView.getText().toString()));
            assertEquals(View.GONE, tabAgain.getMessageTipsView().numberTextView.getVisibility());
        } finally { // the class's other tests list the feed's posts
            post("/user/moment/delMoment", "uid", String.valueOf(app.getCurrentUid()), "ticket", app.getTicket(), "momentId", momentId);
        }
    }

    /** Another user's post takes a gift from its row's gift button: the gift picked goes to its author, counted on the row. */
    @Test
    public void aGiftPickedOnAPostGoesToItsAuthor() throws Exception {
        String[] author = signIn("8613800000064");
        String momentId = post("/user/moment/push", "uid", author[0], "ticket", author[1], "context", "a rose for this?",
                "layoutType", "0").getString("id");
        try {
            MainActivity main = AppStart.mainScreen();
            DynamicListFragment list = square(main);
            SignedIn.waitFor(() -> list.adapter != null && list.adapter.getData().size() == 1);
            SignedIn.layOut(list.recyclerView);
            View giftButton = list.recyclerView.findViewHolderForAdapterPosition(list.adapter.getHeaderLayoutCount()).itemView
                    .findViewById(R.id.iv_gift);
            Drawn.assertShows(giftButton);
            giftButton.performClick();
            DynamicGiftDialog gifts = (DynamicGiftDialog) ShadowDialog.getLatestDialog();
            SignedIn.waitFor(() -> gifts.getAdapter().getData().size() > 0);
            gifts.getAdapter().select(0);
            gifts.findViewById(R.id.tv_reward).performClick();
            SignedIn.waitFor(() -> !gifts.isShowing());
            assertEquals(1, postForList("/giftwall/get", "uid", author[0], "ticket", author[1]).length());
            assertEquals("1", ((DynamicItemInfo) list.adapter.getData().get(0)).getGiftNum());
        } finally { // the class's other tests list the feed's posts
            post("/user/moment/delMoment", "uid", author[0], "ticket", author[1], "momentId", momentId);
        }
    }

    /** The feed tab tapped on the main screen and its square's page chosen, beside the messages: the square. */
    public static DynamicListFragment square(MainActivity main) {
        main.get_binding().mainTabLayout.getBinding().tabItemFour.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DynamicFragment tab = (DynamicFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DynamicFragment).findFirst().get();
        tab.viewPager.setCurrentItem(1, false); // as a swipe ends (the tests draw no frame, which would end a smooth scroll)
        shadowOf(Looper.getMainLooper()).idle();
        return (DynamicListFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DynamicListFragment && f.requireArguments().getInt("DYNAMIC_TYPE") == 1).findFirst().get();
    }

    /** The phone's account signed in at the server: its uid and ticket. */
    public static String[] signIn(String phone) throws Exception {
        JSONObject account = post("/acc/phone/login", "phone", phone, "smsCode", "123456");
        return new String[]{account.getString("uid"), post("/oauth/ticket", "access_token", account.getString("access_token"),
                "issue_type", "multi").getJSONArray("tickets").getJSONObject(0).getString("ticket")};
    }

    /**
     * A woman's feed tab offers the paid message to several recent contacts (SendPaidMessageActivity): the contacts
     * listed are those the server lets it go to (not one who blacklisted the user), as many as the server's batch limit
     * (/user/main/config) are chosen, and the server checks the choice before sending.
     */
    @Test
    public void theSendButtonsVideoGoesToTheRecentContactsChosenUpToTheServersLimit() throws Exception {
        String[] first = signIn("8613800000175");
        String[] second = signIn("8613800000176");
        String[] blocking = signIn("8613800000177");
        IAuthCore app = ServiceLocator.getCore(IAuthCore.class);
        String me = String.valueOf(app.getCurrentUid());
        post("/user/v4/update", "uid", me, "ticket", app.getTicket(), "gender", "2"); // the send button is a woman's
        post("/user/blacklist/add", "uid", blocking[0], "ticket", blocking[1], "tgUid", me);
        IUserCore users = ServiceLocator.getCore(IUserCore.class);
        users.requestUserInfo(app.getCurrentUid());
        SignedIn.waitFor(() -> users.getCacheLoginUserInfo() != null && users.getCacheLoginUserInfo().isGril());
        AuthService im = NIMClient.getService(AuthService.class);
        im.login(new LoginInfo(me, "t"));
        try {
            for (String[] contact : new String[][]{first, second, blocking}) {
                NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(contact[0], SessionTypeEnum.P2P, "hi"), false);
            }
            MainActivity main = AppStart.mainScreen();
            SignedIn.waitFor(() -> users.getLoginUserConfig() != null && users.getLoginUserConfig().getBatchPayMsgUserCountLimit() > 0);
            // the page's rows read each contact from the IM's user info provider, which knows him once the user core
            // has his info (as the messages list has its rows' users): a row bound before that reads null
            SignedIn.waitFor(() -> NimUIKit.getUserInfoProvider().getUserInfo(first[0]) != null
                    && NimUIKit.getUserInfoProvider().getUserInfo(second[0]) != null);
            main.get_binding().mainTabLayout.getBinding().tabItemFour.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DynamicFragment tab = (DynamicFragment) main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof DynamicFragment).findFirst().get();
            shadowOf(main).clearNextStartedActivities();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past PictureSelector's double-tap guard
            Drawn.assertShows(tab.getIvMsgSend());
            tab.getIvMsgSend().performClick(); // on the messages' page: the video picker, with the paid gifts' bar
            Intent picker = shadowOf(main).getNextStartedActivity();
            assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());
            Robolectric.buildActivity(PictureSelectorSupporterActivity.class, picker).setup();
            SignedIn.waitFor(() -> tab.getGiftInfo() != null); // the bar's first gift, chosen as it shows
            File video = new File(main.getCacheDir(), "clip.mp4");
            Files.write(video.toPath(), new byte[]{1, 2, 3});
            LocalMedia picked = new LocalMedia();
            picked.setPath(video.getPath());
            picked.setRealPath(video.getPath());
            // the video the user picks, handed to the app's callback as the picker hands it
            SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
            SendPaidMessageActivity page = SignedIn.open(SendPaidMessageActivity.class, shadowOf(main).getNextStartedActivity());
            assertFalse(page.isFinishing());
            SendPaidMessageAdapter list = page.getAdapter();
            SignedIn.waitFor(() -> list.getData().size() == 2);
            List<String> shown = new ArrayList<>();
            for (SendPaidMsgInfo contact : list.getData()) shown.add(contact.getContact().getContactId());
            assertTrue(shown.containsAll(List.of(first[0], second[0])));
            SignedIn.waitFor(() -> page.getBinding().rv.getChildCount() == 2); // the list lays its rows out

            Drawn.assertShows(page.getBinding().rv.getChildAt(0).findViewById(R.id.ivSendPaidMsgState)); // the row's check the user taps
            list.getOnItemChildClickListener().onItemChildClick(list, null, 0);
            list.getOnItemChildClickListener().onItemChildClick(list, null, 1);
            assertEquals(2, list.getSelectData().size()); // both, within the server's batch limit
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0)); // the video plays 1 s
            page.getBinding().txtNext.performClick();
            SignedIn.waitFor(page::isFinishing); // sent to both (the page closes as the sends go out)
            JSONArray[] history = new JSONArray[1];
            SignedIn.waitFor(() -> { // the server keeps one paid video for each
                try {
                    history[0] = postForList("/payPic/send-history", "uid", me, "ticket", app.getTicket());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return history[0].length() == 2;
            });
            JSONArray sent = history[0];
            for (String[] contact : new String[][]{first, second}) { // each has his in the chat with the user
                im.login(new LoginInfo(contact[0], "t"));
                List<IMMessage> got = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(List.of(
                        sent.getJSONObject(0).getString("msgId"), sent.getJSONObject(1).getString("msgId")));
                assertEquals(1, got.size());
                assertEquals(me, got.get(0).getFromAccount());
            }
        } finally { // the IM stand-in keeps its accounts for the whole run: their history goes
            for (String who : new String[]{first[0], second[0], blocking[0], me}) {
                im.login(new LoginInfo(who, "t"));
                NIMClient.getService(MsgService.class).clearMsgDatabase(true);
            }
            im.logout();
        }
    }
}
