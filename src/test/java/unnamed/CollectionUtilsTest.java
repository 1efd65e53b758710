/*
 * Tests three static helpers of CollectionUtils. findChildViewById searches a small view tree.
 * isEmpty and isNotEmpty are checked on null and on empty collections, and getDeviceId2 is checked
 * for how it derives and stores the device id. The device-id test clears the static deviceId field
 * before and after it runs. This keeps state from other tests out, and leaves none behind.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

/** The rules the bindings and lists rest on: the child lookup, the empty checks and the device id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectionUtilsTest {

    @Test
    public void findChildViewByIdSearchesNestedChildrenButNotTheRoot() {
        Context context = ApplicationProvider.getApplicationContext();
        FrameLayout root = new FrameLayout(context);
        root.setId(7);
        LinearLayout group = new LinearLayout(context);
        TextView text = new TextView(context);
        text.setId(42);
        group.addView(text);
        root.addView(group);
        // The match sits two levels down, from root through group to text, so the search goes into
        // nested ViewGroups.
        assertSame(text, CollectionUtils.findChildViewById(42, root));
        // The root's own id, 7, gives null because only descendants are searched.
        assertNull(CollectionUtils.findChildViewById(7, root));
        // A TextView has no children, so searching from it gives null even for its own id.
        assertNull(CollectionUtils.findChildViewById(42, text));
    }

    @Test
    public void nullCountsAsEmpty() {
        assertTrue(CollectionUtils.isEmpty(null));
        assertTrue(CollectionUtils.isEmpty(Collections.emptyList()));
        assertFalse(CollectionUtils.isNotEmpty(null));
        assertTrue(CollectionUtils.isNotEmpty(Collections.singletonList(1)));
    }

    @Test
    public void deviceIdIsDerivedFromAndroidIdAndKept() {
        Context context = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(context.getContentResolver(), "android_id", "abc123");
        CollectionUtils.deviceId = "";
        // The expected id is a name-based UUID of the android_id's UTF-8 bytes. It is computed
        // here the same way, so no literal id is needed.
        String expected = UUID.nameUUIDFromBytes("abc123".getBytes(StandardCharsets.UTF_8)).toString();
        assertEquals(expected, CollectionUtils.getDeviceId2(context));
        // The id is also written to the device_id.xml preferences under device_id.
        assertEquals(expected, context.getSharedPreferences("device_id.xml", 0).getString("device_id", null));
        CollectionUtils.deviceId = "";
    }
}
