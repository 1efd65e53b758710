package com.caltevio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The build's resources and class path: an app layout inflates through R under the app's theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void splashLayoutInflatesWithItsViews() {
        Application app = ApplicationProvider.getApplicationContext();
        View root = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme))
                .inflate(R.layout.activity_splash, null);
        assertTrue(root.findViewById(R.id.iv_splash) instanceof ImageView);
        TextView skip = root.findViewById(R.id.tv_skip);
        assertEquals(View.GONE, skip.getVisibility());
        assertEquals("Caltevio", app.getString(R.string.app_name));
    }
}
