/*
 * Covers DialogManager on a live activity, Clock.createPresenterFactory with the CreatePresenter
 * annotation, and two CharProgressionUtils helpers. The dialog test runs as one sequence. It shows
 * and dismisses the progress dialog, then shows a confirm dialog and clicks its positive button,
 * then finishes the activity and tries again. The presenter test passes SubScreen, which has no
 * annotation of its own, so the factory has to find the one on AnnotatedScreen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.pelridor.erban.libcommon.base.factory.CreatePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/** A screen's dialogs, the presenter factory of the MVP bases and the request-signature pieces. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogAndSignatureTest {

    @Test
    public void progressAndConfirmDialogsOpenCloseAndRunTheAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager manager = new DialogManager(activity);
        manager.showProgressDialog("wait", false);
        assertTrue(manager.progressDialog.isShowing());
        manager.dismissDialog();
        assertFalse(manager.progressDialog.isShowing());

        AtomicInteger runs = new AtomicInteger();
        manager.showConfirmDialog("sure?", true, runs::incrementAndGet);
        assertTrue(manager.getDialog().isShowing());
        manager.getDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted, so the action count and the
        // dialog state are checked after it.
        ShadowLooper.idleMainLooper();
        assertEquals(1, runs.get());
        assertFalse(manager.getDialog().isShowing());

        // Nothing is shown for a screen that is already finishing.
        activity.finish();
        // The same progressDialog object is checked, and it stays hidden because the activity is
        // finishing.
        manager.showProgressDialog();
        assertFalse(manager.progressDialog.isShowing());
    }

    public static class SamplePresenter {
    }

    /**
     * SubScreen below has no annotation of its own, so the factory has to reach this one through
     * the superclass.
     */
    @CreatePresenter(SamplePresenter.class)
    static class AnnotatedScreen {
    }

    static class SubScreen extends AnnotatedScreen {
    }

    @Test
    public void presenterFactoryFollowsTheInheritedAnnotation() {
        PresenterHolder.Factory<Object> factory = Clock.createPresenterFactory(SubScreen.class);
        Object first = factory.createPresenter();
        assertTrue(first instanceof SamplePresenter);
        // Each createPresenter call makes a new instance, and no presenter is shared between
        // calls.
        assertTrue(first != factory.createPresenter());
        // A class without the annotation gives a null factory rather than one that throws.
        assertNull(Clock.createPresenterFactory(String.class));
    }

    @Test
    public void signatureDigestIsLowerHexMd5AndLinkQueriesAreSortedMaps() {
        // The expected value is the MD5 of "abc" written as 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CharProgressionUtils.digest("abc"));
        TreeMap<String, String> query = CharProgressionUtils.parseQuery("caltevio://alphaview?w=100&h=a%20b&x");
        // Worked example: w=100 stays as is, h=a%20b is decoded to "a b", and x without "=" gets
        // an empty value. The TreeMap orders the keys h, w, x.
        assertEquals("{h=a b, w=100, x=}", query.toString());
        assertTrue(CharProgressionUtils.parseQuery("caltevio://alphaview").isEmpty());
    }
}
