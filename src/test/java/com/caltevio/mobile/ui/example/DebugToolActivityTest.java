package com.caltevio.mobile.ui.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.qualerix.androidx.widget.AppToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.CacheUtil;

/** The debug tools screen, which nothing in the app opens: started by its manifest entry, its toolbar's back closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugToolActivityTest {
    @Test
    public void theDebugToolsScreenClosesFromItsToolbar() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ComponentName entry = new ComponentName(app, DebugToolActivity.class);
        assertEquals(DebugToolActivity.class.getName(), app.getPackageManager().getActivityInfo(entry, 0).name);

        CacheUtil.init(app); // the app's store, which its start opens (the screen's theme reads it)
        DebugToolActivity screen = SignedIn.open(DebugToolActivity.class, new Intent().setComponent(entry));
        AppToolBar toolbar = screen.findViewById(R.id.toolbar);
        assertFalse(screen.isFinishing());
        toolbar.ivLeft.performClick();
        assertTrue(screen.isFinishing());
    }
}
