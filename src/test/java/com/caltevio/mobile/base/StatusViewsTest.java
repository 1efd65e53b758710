/*
 * Robolectric tests that host the no-data, network-error and loading fragments in a bare
 * AppCompatActivity and check what they show and how they answer taps. The show helper starts an
 * activity, makes a FrameLayout with the status_layout id its content, commits the fragment into
 * it synchronously, and returns the fragment's root view for the assertions. The recreation test
 * adds fragments by tag instead, recreates the activity, and checks the restored instances found
 * by those tags.
 */
package com.caltevio.mobile.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.common.fragment.LoadingFragment;
import com.pelridor.erban.libcommon.common.fragment.NetworkErrorFragment;
import com.pelridor.erban.libcommon.common.fragment.NoDataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The status views the base screens put into status_layout: no data (tip, reload tap) and loading. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatusViewsTest {

    private static View show(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup so the fragment layouts inflate under the
        // app theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        FrameLayout status = new FrameLayout(activity);
        status.setId(R.id.status_layout);
        activity.setContentView(status);
        // commitNow runs the transaction at once, so getView on the next line returns the inflated
        // view rather than null.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.status_layout, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void noDataShowsItsTipAndATapReloadsOnlyWhenAllowed() {
        // A one-element array holds the count because a Java lambda can only capture effectively
        // final locals.
        int[] reloads = {0};
        NoDataFragment reloading = NoDataFragment.newInstance(0, "no rooms yet");
        reloading.setClickListener(v -> reloads[0]++);
        View view = show(reloading);
        assertEquals("no rooms yet", ((TextView) view.findViewById(R.id.no_data_text)).getText().toString());
        view.performClick();
        assertEquals(1, reloads[0]);

        // The third argument false turns off the reload tap.
        NoDataFragment fixed = NoDataFragment.newInstance(0, "", false);
        fixed.setClickListener(v -> reloads[0]++);
        View fixedView = show(fixed);
        // An empty tip falls back to the generic no-data text.
        assertEquals(fixedView.getContext().getString(R.string.no_list_data),
                ((TextView) fixedView.findViewById(R.id.no_data_text)).getText().toString());
        // performClick returns false when no click listener runs, and the count stays at 1, so the
        // listener set just above was not called.
        assertFalse(fixedView.performClick());
        assertEquals(1, reloads[0]);
    }

    @Test
    public void viewsThatDoNotReloadOnATapStillDoNotOnceTheirScreenIsRecreated() {
        // The flag goes in through arguments because a fragment's arguments are restored with it
        // when its activity is recreated, while listeners set on the old instance are not.
        Bundle noReload = new Bundle();
        noReload.putBoolean("isClickReload", false);
        NetworkErrorFragment networkError = new NetworkErrorFragment();
        networkError.setArguments(noReload);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Tags let the recreated activity's fragment manager find the restored instances.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(NoDataFragment.newInstance(0, "", false), "noData").add(networkError, "networkError").commitNow();
        controller.recreate();
        for (String tag : new String[] {"noData", "networkError"}) {
            // The tag is the assertion message, so a failure names the fragment.
            assertFalse(tag, controller.get().getSupportFragmentManager().findFragmentByTag(tag).getView().performClick());
        }
    }

    @Test
    public void loadingShowsTheTipItIsGivenAndHoldsTheTaps() {
        // A tip resource id of 0 means no tip, so the tip view is GONE.
        View plain = show(LoadingFragment.newInstance(0, 0));
        assertEquals(View.GONE, plain.findViewById(R.id.loading_tip).getVisibility());
        View withTip = show(LoadingFragment.newInstance(0, R.string.no_list_data));
        TextView tip = withTip.findViewById(R.id.loading_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(withTip.getContext().getString(R.string.no_list_data), tip.getText().toString());
        // A clickable root consumes taps instead of passing them on.
        assertTrue(withTip.isClickable());
    }
}
