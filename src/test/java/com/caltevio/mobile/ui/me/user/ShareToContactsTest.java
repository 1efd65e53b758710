/*
 * Drives the share-to-contacts screen under Robolectric against a test backend. Two accounts like
 * each other over HTTP, which should give the friends tab exactly one row; the screen is then
 * opened and its pager is switched to that tab. The first test picks the row, taps share, and
 * checks three results: the screen finishes, the success toast shows, and the IM recent contact
 * the card went to is the friend. The second test switches to the fans tab before the friends list
 * arrives, then checks that the friends list still fills. Both tests rely on the SignedIn rule's
 * server, uid and ticket.
 */
package com.caltevio.mobile.ui.me.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.user.activity.ShareToContactsActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelridor.xchat_core.im.custom.bean.ShareWebActivityAttachment;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a web activity to contacts (ShareToContactsActivity as CommonWebViewActivity.shareToContacts opens it,
 * through ShareViewModel): the friends tab lists the server's friends; the one picked gets the activity's card as an
 * IM message, and the screen closes with the success toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShareToContactsTest {
    /**
     * The rule is given the user core interface paired with UserCoreImpl. Each test also uses the
     * rule's login to create a second account.
     */
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class});

    @Test
    public void theActivityIsSharedToAPickedFriend() throws Exception {
        // login returns the new account as {uid, ticket}; the /fans/like posts below depend on
        // that order.
        String[] friend = me.login("86-13800000007");
        // Likes go both ways, from the signed-in user to the friend and back, so the friends tab
        // is expected to hold exactly that one account.
        OkHttpManagerTest.post(me.server.baseUrl() + "/fans/like", Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket,
                "likedUid", friend[0], "type", "1"), "code");
        OkHttpManagerTest.post(me.server.baseUrl() + "/fans/like", Map.of("uid", friend[0], "ticket", friend[1],
                "likedUid", String.valueOf(me.uid), "type", "1"), "code");
        // The IM session is opened as the signed-in uid, so the shared card can be sent and later
        // read back from recent contacts.
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(me.uid), "im-token"));
        // Only the title is checked later, against the attachment of the message that was sent.
        ShareToContactsActivity.SharePayload payload = new ShareToContactsActivity.SharePayload(0, 2, null, null, null,
                null, "Lucky week", "/img/lucky.png", "Win a car", "https://h5.example/lucky", "lucky-week");
        ShareToContactsActivity screen = SignedIn.open(ShareToContactsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ShareToContactsActivity.class).putExtra("KEY_SHARE_PAYLOAD", payload));
        ViewPager2 pager = screen.findViewById(R.id.vp_share);
        SignedIn.layOut(pager);
        pager.setCurrentItem(1, false); // the friends tab
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, whose view
        // holders give the page views.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View[] page = new View[1];
        // Laying out on every poll lets the pager bind position 1. The one-element array carries
        // the page view out of the lambda.
        SignedIn.waitFor(() -> {
            SignedIn.layOut(pager);
            RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(1);
            page[0] = holder == null ? null : holder.itemView;
            return page[0] != null && ((RecyclerView) page[0].findViewById(R.id.common_id_recycler_view)).getChildCount() == 1;
        });
        RecyclerView friends = page[0].findViewById(R.id.common_id_recycler_view);
        // Picks the only friend row; the page's share action then sends the card to that pick.
        friends.getChildAt(0).performClick();
        page[0].findViewById(R.id.tv_share_action).performClick();

        SignedIn.waitFor(screen::isFinishing);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.common_share_success)));
        // With a single conversation, the first recent contact is the friend the card went to.
        RecentContact sent = NIMClient.getService(MsgService.class).queryRecentContactsBlock().get(0);
        assertEquals(friend[0], sent.getContactId());
        assertEquals("Lucky week", ((ShareWebActivityAttachment) sent.getAttachment()).getTitle());
    }

    /** The fans tab picked before the friends list came: back on the friends tab, the friends are listed. */
    @Test
    public void theFriendsTabKeepsItsListWhenTheFansTabIsPickedMeanwhile() throws Exception {
        String[] friend = me.login("86-13800000007");
        OkHttpManagerTest.post(me.server.baseUrl() + "/fans/like", Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket,
                "likedUid", friend[0], "type", "1"), "code");
        OkHttpManagerTest.post(me.server.baseUrl() + "/fans/like", Map.of("uid", friend[0], "ticket", friend[1],
                "likedUid", String.valueOf(me.uid), "type", "1"), "code");
        // No share payload is passed here, since only the friends list is checked.
        ShareToContactsActivity screen = SignedIn.open(ShareToContactsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ShareToContactsActivity.class));
        ViewPager2 pager = screen.findViewById(R.id.vp_share);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        SignedIn.layOut(pager);
        pager.setCurrentItem(1, false); // the friends tab: its list is asked for
        SignedIn.layOut(pager);
        // Leaving the friends tab before its answer arrives is the case under test.
        pager.setCurrentItem(2, false); // the fans tab, before the friends list came
        SignedIn.layOut(pager);
        View fans = pages.findViewHolderForAdapterPosition(2).itemView;
        // Waiting until the fans tab's refresh ends means its own load has finished before going
        // back.
        SignedIn.waitFor(() -> !((SwipeRefreshLayout) fans.findViewById(R.id.refresh_layout)).isRefreshing());
        pager.setCurrentItem(1, false);
        // One friend row after returning means the friends answer reached its own tab.
        SignedIn.waitFor(() -> {
            SignedIn.layOut(pager);
            RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(1);
            return holder != null && ((RecyclerView) holder.itemView.findViewById(R.id.common_id_recycler_view)).getChildCount() == 1;
        });
    }
}
