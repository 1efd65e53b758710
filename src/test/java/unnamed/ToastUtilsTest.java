package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.Toast;

import androidx.test.core.app.ApplicationProvider;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Toasts the screens show through ToastUtils reach the screen with their text, from any thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastUtilsTest {

    @Test
    public void toastAppearsWithItsTextAndEmptyOnesAreDropped() throws Exception {
        BasicConfig.INSTANCE.setAppContext(ApplicationProvider.getApplicationContext());
        ToastUtils.showToast(Toast.LENGTH_SHORT, "");
        assertNull(ShadowToast.getLatestToast());

        ToastUtils.showToast(Toast.LENGTH_SHORT, "saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        // From a worker thread the toast is posted to the main thread and shows once it runs.
        Thread worker = new Thread(() -> ToastUtils.showCenterToast(Toast.LENGTH_LONG, "from worker"));
        worker.start();
        worker.join();
        ShadowLooper.idleMainLooper();
        assertEquals("from worker", ShadowToast.getTextOfLatestToast());
    }
}
