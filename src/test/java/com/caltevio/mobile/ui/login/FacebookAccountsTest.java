package com.caltevio.mobile.ui.login;

import static com.caltevio.mobile.ui.login.LoginScreensTest.nextScreen;
import static com.caltevio.mobile.ui.login.LoginScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.start.BackendFirst;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.login.activity.FacebookLoginActivity;
import com.caltevio.mobile.ui.login.activity.FacebookLoginUpgradeActivity;
import com.caltevio.mobile.ui.login.activity.LoginActivity;
import com.caltevio.mobile.ui.login.activity.PhoneLoginActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.rxnet.RxNet;

import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CoreEvent;
import unnamed.NetworkConfigManager;
import unnamed.ServiceLocator;

/**
 * The Facebook accounts this device signed in before (the server's device list, FacebookAccountViewModel): the
 * login hub asks for them, the number screen's Facebook entry opens FacebookLoginUpgradeActivity, its Facebook
 * button the account list (FacebookLoginActivity), whose row signs that account in again without Facebook's screen
 * (as the hub's sign-in: the hub goes on, the Facebook screens close).
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookAccountsTest extends BackendFirst {
    private boolean configRequesting;
    private long uid;

    @Before
    public void setUp() {
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        auth.thirdLogin("fb-token-7", "fb-user-7", "2", 2); // an earlier Facebook sign-in on this device
        waitFor(() -> !auth.getTicket().isEmpty());
        uid = auth.getCurrentUid();
        UserInfo profile = new UserInfo(); // and its profile completed, as CompleteInfoActivity sends it
        profile.setUid(uid);
        profile.setGender(1);
        profile.setNewRegister(true);
        // the wait is for the server's answer to the update, not for the user core's cache, which an earlier fetch of
        // the uid may have filled before this server stored him
        boolean[] stored = new boolean[1];
        Object update = new Object() {
            @CoreEvent(coreClientClass = IUserClient.class)
            public void onRequestUserInfoUpdate(UserInfo info) { stored[0] |= info.getUid() == uid && info.getGender() == 1; }
        };
        ServiceLocator.addClient(update);
        ServiceLocator.getCore(IUserCore.class).requestUpdateUserInfo(profile);
        waitFor(() -> stored[0]);
        ServiceLocator.removeClient(update);
        IUserCore users = ServiceLocator.getCore(IUserCore.class); // his completed profile, as the server now gives it
        users.requestUserInfo(uid);
        // and no request still out: a late answer of the sign-in's own fetch (the profile before the update) would
        // take the cache's place
        OkHttpClient http = (OkHttpClient) RxNet.get().getNetClient().getRetrofit().callFactory();
        waitFor(() -> http.dispatcher().runningCallsCount() == 0 && users.getCacheUserInfoByUid(uid) != null
                && users.getCacheUserInfoByUid(uid).getGender() == 1 && !users.getCacheUserInfoByUid(uid).isNewRegister());
        auth.logout();
        // the start-up requests the splash sends (the client configuration offers Facebook sign-in)
        configRequesting = NetworkConfigManager.getInstance().requesting;
        NetworkConfigManager.getInstance().requesting = false;
        NetworkConfigManager.getInstance().fetchInitConfig();
        IUserCore user = ServiceLocator.getCore(IUserCore.class);
        waitFor(() -> user.getClientConfigure() != null && user.getClientConfigure().isOpenFacebookLogin());
    }

    @After
    public void tearDown() {
        ServiceLocator.getCore(IAuthCore.class).logout();
        NetworkConfigManager.getInstance().requesting = configRequesting;
    }

    @Test
    public void aFacebookAccountOfThisDeviceSignsInAgainFromItsList() {
        LoginActivity hub = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> hub.findViewById(R.id.ll_face_book).getVisibility() == View.VISIBLE);
        Drawn.assertShows(hub.findViewById(R.id.iv_login_phone));
        hub.findViewById(R.id.iv_login_phone).performClick();

        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        View facebook = phone.findViewById(R.id.fl_wechat_login);
        assertEquals(View.VISIBLE, facebook.getVisibility());
        Drawn.assertShows(facebook);
        facebook.performClick();
        Intent upgradeIntent = nextScreen(phone);
        assertEquals(FacebookLoginUpgradeActivity.class.getName(), upgradeIntent.getComponent().getClassName());

        FacebookLoginUpgradeActivity upgrade = Robolectric.buildActivity(FacebookLoginUpgradeActivity.class, upgradeIntent).setup().get();
        upgrade.findViewById(R.id.facebook_button).performClick();
        Intent listIntent = nextScreen(upgrade);
        assertEquals(FacebookLoginActivity.class.getName(), listIntent.getComponent().getClassName());

        FacebookLoginActivity list = Robolectric.buildActivity(FacebookLoginActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_backs);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(list.getString(R.string.bind), ((TextView) row.findViewById(R.id.tv_login)).getText().toString()); // no phone bound
        Drawn.assertShows(row.findViewById(R.id.tv_login));
        row.findViewById(R.id.tv_login).performClick();

        // the login hub (the page the sign-in names) opens the main screen; the Facebook screens close
        assertEquals(MainActivity.class.getName(), nextScreen(hub).getComponent().getClassName());
        assertEquals(uid, ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
        assertTrue(list.isFinishing());
    }
}
