package com.caltevio.mobile.ui.me.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CompoundButton;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.setting.activity.MsgNotifyActivity;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.CacheUtil;
import unnamed.ServiceLocator;

/**
 * The message notification setting (MsgNotifyActivity): the switch shows the account's setting (on
 * until changed) and a tap stores the new state for that account only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MsgNotifySettingTest {
    private final long[] uid = {1001};

    @Before
    public void setUp() {
        CacheUtil.init(ApplicationProvider.getApplicationContext());
        // AuthCoreImpl is not in the build yet: the auth core answers the current uid only.
        ServiceLocator.instanceCache.put(IAuthCore.class, (IAuthCore) Proxy.newProxyInstance(
                IAuthCore.class.getClassLoader(), new Class<?>[]{IAuthCore.class},
                (proxy, method, args) -> "getCurrentUid".equals(method.getName()) ? uid[0] : null));
    }

    @After
    public void tearDown() {
        ServiceLocator.instanceCache.remove(IAuthCore.class);
    }

    private static CompoundButton open() {
        ActivityController<MsgNotifyActivity> controller = Robolectric.buildActivity(MsgNotifyActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get().findViewById(R.id.msg_notify_switch);
    }

    @Test
    public void theSwitchStoresTheAccountsNotificationSetting() {
        CompoundButton toggle = open();
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(DemoCache.isMsgNotifyEnable());
        // Opened again, the screen shows the stored state.
        assertFalse(open().isChecked());

        uid[0] = 1002;
        assertTrue(DemoCache.isMsgNotifyEnable());
    }
}
