/*
 * Robolectric tests for three dialog base classes, each run in a freshly set up AppCompatActivity.
 * The helper shown displays a dialog and drains the main looper so the fragment transaction and
 * view creation finish. It then returns the window's layout params, which the tests check for
 * gravity and width. Two small subclasses supply a layout: one takes a chosen style, and the other
 * logs the order of its hooks.
 */
package com.caltevio.mobile.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.caltevio.mobile.R;
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment;
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment;
import com.caltevio.mobile.base.fragment.BaseDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The dialog bases: where a dialog sits by its style, the order of the view hooks, showing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogBasesTest {

    /**
     * style is set by the test before showing and handed to the base through getDialogStyle.
     */
    public static class StyledDialog extends BaseAppDialogFragment {
        public int style;

        @Override
        public int getLayoutId() {
            return R.layout.activity_splash;
        }

        @Override
        public int getDialogStyle() {
            return style;
        }
    }

    /**
     * Logs each hook call into calls so the test can check their order, and asks for BOTTOM
     * gravity.
     */
    public static class HookDialog extends BaseCustomDialogFragment {
        public final List<String> calls = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return R.layout.activity_splash;
        }

        @Override
        public int getGravity() {
            return Gravity.BOTTOM;
        }

        @Override
        public void initViews(View view) {
            // Logs whether a view from the inflated layout is reachable, so a true entry shows
            // initViews receives the inflated root.
            calls.add("initViews:" + (view.findViewById(R.id.iv_splash) != null));
        }

        @Override
        public void initiate() {
            calls.add("initiate");
        }
    }

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup creates the activity, since AppCompatActivity needs an
        // AppCompat theme to build its views.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
    }

    private WindowManager.LayoutParams shown(androidx.fragment.app.DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        // show commits its transaction asynchronously, and idling the main looper runs it so that
        // getDialog is non-null on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getDialog().getWindow().getAttributes();
    }

    @Test
    public void styleOneAndThreeSitAtTheBottomFullWidthOthersInTheCentre() {
        int[][] expected = {{0, Gravity.CENTER}, {1, Gravity.BOTTOM}, {2, Gravity.CENTER}, {3, Gravity.BOTTOM}};
        for (int[] row : expected) {
            StyledDialog dialog = new StyledDialog();
            dialog.style = row[0];
            WindowManager.LayoutParams params = shown(dialog);
            assertEquals("style " + row[0], row[1], params.gravity);
            // Width follows from gravity: a BOTTOM row such as style 3 expects MATCH_PARENT, and a
            // CENTER row such as style 2 expects WRAP_CONTENT.
            int width = row[1] == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT
                    : WindowManager.LayoutParams.WRAP_CONTENT;
            assertEquals("style " + row[0], width, params.width);
            // Each dialog is dismissed before the next row shows another one under the same tag.
            dialog.dismiss();
        }
    }

    @Test
    public void customDialogBindsItsViewsBeforeInitiateAndTakesItsGravity() {
        HookDialog dialog = new HookDialog();
        WindowManager.LayoutParams params = shown(dialog);
        // initViews must come before initiate, and each must run exactly once.
        assertEquals(List.of("initViews:true", "initiate"), dialog.calls);
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
    }

    @Test
    public void plainDialogKnowsWhileItIsShowing() {
        BaseDialogFragment dialog = new BaseDialogFragment();
        assertFalse(dialog.showing);
        shown(dialog);
        assertTrue(dialog.showing);
        dialog.dismiss();
        // Dismissal is also posted, so the looper is drained before showing is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.showing);
    }
}
