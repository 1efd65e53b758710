package com.pelridor.xchat_core.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import unnamed.ServiceLocator;
import unnamed.TaskExecutors;

/** What the app keeps of users between screens: their info by uid, and whom the account blocked or reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCacheTest {
    private long currentUid = 100;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        BasicConfig.INSTANCE.setAppContext(RuntimeEnvironment.getApplication());
        // The auth core answers the current uid only (AuthCoreImpl would read the stored account).
        IAuthCore auth = (IAuthCore) Proxy.newProxyInstance(IAuthCore.class.getClassLoader(), new Class<?>[]{IAuthCore.class},
                (proxy, method, args) -> "getCurrentUid".equals(method.getName()) ? currentUid : null);
        ServiceLocator.instanceCache.put(IAuthCore.class, auth);
        // A fresh background pool, as at the app's start: views inflated by earlier tests in this sandbox
        // (ComboGiftView's expiry loop runs until the view is detached) may hold the shared one's threads.
        TaskExecutors.executor = null;
    }

    @After
    public void tearDown() {
        ServiceLocator.instanceCache.remove(IAuthCore.class);
    }

    @Test
    public void userInfoSavedInTheBackgroundIsFoundByUid() throws Exception {
        IUserDbCore db = new UserDbCoreImpl();
        UserInfo info = new UserInfo();
        info.setUid(42);
        info.setNick("Mia");
        db.saveDetailUserInfo(info);
        db.saveDetailUserInfo(null);
        UserInfo found = null;
        for (int i = 0; i < 1500 && (found = db.queryDetailUserInfo(42)) == null; i++) Thread.sleep(20);
        assertEquals("Mia", found.getNick());
        assertNull(db.queryDetailUserInfo(43));
    }

    @Test
    public void aReportStaysWhenTheUserIsLaterBlockedOrUnblockedPerAccount() {
        DemoCache.saveBlackOrReportRoo(7, UserInfo.TYPE_ADD_BLACK);
        DemoCache.saveBlackOrReportRoo(7, UserInfo.TYPE_REMOVE_BLACK);
        DemoCache.saveBlackOrReportRoo(8, UserInfo.TYPE_REPORT_USER);
        DemoCache.saveBlackOrReportRoo(8, UserInfo.TYPE_REMOVE_BLACK);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DemoCache.isBlackOrReportRoom(7));
        assertTrue(DemoCache.isBlackOrReportRoom(8));
        currentUid = 200;
        assertFalse(DemoCache.isBlackOrReportRoom(8));
    }
}
