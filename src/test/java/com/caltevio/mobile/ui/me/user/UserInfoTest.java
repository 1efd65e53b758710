package com.caltevio.mobile.ui.me.user;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_core.im.friend.IMFriendCoreImpl;
import com.pelridor.xchat_core.praise.IPraiseClient;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.praise.PraiseCoreImpl;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CoreEvent;
import unnamed.ServiceLocator;

/**
 * Another user's page (UserInfoActivity): it shows the user as the server has them; its follow button follows them
 * and, after the confirm dialog, unfollows them, on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserInfoTest {
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class},
            new Class[]{IPraiseCore.class, PraiseCoreImpl.class}, new Class[]{IIMFriendCore.class, IMFriendCoreImpl.class});

    private String fans(String uid) throws Exception {
        return OkHttpManagerTest.post(me.server.baseUrl() + "/user/v7/get",
                Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket, "queryUid", uid), "fansNum").get(0);
    }

    private final Set<String> heard = ConcurrentHashMap.newKeySet();
    private long shown;
    /**
     * What the page hears while it opens: the shown user's info after its VIP step, and whether he is followed. Not the
     * signed-in user's info: each bind of the page fetches it too (its id row reads it), and its answer, heard first,
     * let the tap go before the shown user's last bind, which then turned the button back.
     */
    private final Object page = new Object() {
        @CoreEvent(coreClientClass = IUserClient.class)
        public void onRequestUserInfo(UserInfo info) { if (info.getUid() == shown) heard.add("info"); }

        @CoreEvent(coreClientClass = IPraiseClient.class)
        public void onIsLiked(Boolean isLike, String uid) { heard.add("followed"); }
    };

    @Test
    public void anotherUsersPageShowsThemAndFollowsAndUnfollowsThem() throws Exception {
        String[] other = me.login("86-13800000007");
        shown = Long.parseLong(other[0]);
        ServiceLocator.addClient(page);
        OkHttpManagerTest.post(me.server.baseUrl() + "/user/v4/update",
                Map.of("uid", other[0], "ticket", other[1], "nick", "Nova", "userDesc", "Sings at night"), "uid");
        UserInfoActivity screen = SignedIn.open(UserInfoActivity.class, new Intent(
                ApplicationProvider.getApplicationContext(), UserInfoActivity.class).putExtra("USER_ID", Long.parseLong(other[0])));
        TextView nick = screen.findViewById(R.id.tv_nick);
        // The page settles before the tap: the user's info binds twice (its VIP step binds the follow button from the
        // info fetched before the tap), and its follow state comes apart; either, landing after the follow's answer,
        // turned the button back.
        SignedIn.waitFor(() -> "Nova".equals(nick.getText().toString()) && heard.size() == 2);
        ServiceLocator.removeClient(page);
        assertEquals("Sings at night", ((TextView) screen.findViewById(R.id.tv_signature)).getText().toString());

        TextView follow = screen.findViewById(R.id.tv_follow_state);
        assertEquals(screen.getString(R.string.follow), follow.getText().toString());
        follow.performClick();
        SignedIn.waitFor(() -> screen.getString(R.string.has_attention).equals(follow.getText().toString()));
        assertEquals("1.0", fans(other[0]));

        follow.performClick(); // unfollowing asks first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.waitFor(() -> screen.getString(R.string.follow).equals(follow.getText().toString()));
        assertEquals("0.0", fans(other[0]));
    }
}
