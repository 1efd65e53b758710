package com.caltevio.mobile.ui.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.pelridor.xchat_core.user.bean.AnchorReviewInitInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The host review guide (AnchorReviewGuideActivity and its view model) through the backend stand-in: the guide opens
 * on its tip with the review's state from the server, its camera page (the call entrance's) asks for the robot call
 * at the end of its countdown, and each robot call asked for counts one review call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AnchorReviewGuideTest {
    @Rule
    public final SignedIn me = new SignedIn();

    private AnchorReviewGuideActivity guide;
    private AnchorReviewViewModel viewModel;

    private AnchorReviewInitInfo open() throws InterruptedException {
        guide = SignedIn.open(AnchorReviewGuideActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AnchorReviewGuideActivity.class)
                        .putExtra(AnchorReviewHelper.EXTRA_START_DEST, AnchorReviewHelper.DEST_TIP));
        viewModel = new ViewModelProvider(guide).get(AnchorReviewViewModel.class);
        SignedIn.waitFor(() -> viewModel.getState().getValue() != null);
        return viewModel.getState().getValue();
    }

    /** Asks for a robot call: a refusal shows the server's message, a call taken shows in the review's state. */
    private AnchorReviewInitInfo robotCall() throws InterruptedException {
        int before = viewModel.getState().getValue().getVideoCount();
        int toasts = ShadowToast.shownToastCount();
        viewModel.triggerRobotCall();
        int[] polls = {0};
        SignedIn.waitFor(() -> {
            if (polls[0]++ % 25 == 0) {
                viewModel.fetchCallAuditInit();
            }
            return ShadowToast.shownToastCount() > toasts || viewModel.getState().getValue().getVideoCount() > before;
        });
        return viewModel.getState().getValue();
    }

    @Test
    public void theGuideOpensOnItsTipAndARobotCallCountsForTheReview() throws Exception {
        AnchorReviewInitInfo review = open();
        Fragment shown = guide.getSupportFragmentManager().findFragmentById(R.id.nav_host_anchor_review)
                .getChildFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof AnchorReviewTipFragment);
        assertTrue(review.getCanCall());
        assertEquals(0, review.getVideoCount());
        assertEquals(guide.getString(R.string.anchor_review_tip_unlock_live, "3"),
                ((TextView) shown.requireView().findViewById(R.id.tv_tip)).getText().toString());

        assertEquals(1, robotCall().getVideoCount());
    }

    /**
     * The review's call entrance (AnchorReviewCallView's tap) opens the camera page: the camera shows in its preview,
     * and at the end of its countdown the review call is asked for and counted.
     */
    @Test
    public void theCameraPageShowsTheCameraAndAsksForTheReviewCall() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        guide = SignedIn.open(AnchorReviewGuideActivity.class, new Intent(app, AnchorReviewGuideActivity.class)
                .putExtra(AnchorReviewHelper.EXTRA_START_DEST, AnchorReviewHelper.DEST_CAMERA));
        Fragment shown = guide.getSupportFragmentManager().findFragmentById(R.id.nav_host_anchor_review)
                .getChildFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof AnchorReviewCameraFragment);
        assertTrue(((ViewGroup) shown.requireView().findViewById(R.id.camera_preview_view)).getChildAt(0) instanceof TextureView);

        viewModel = new ViewModelProvider(guide).get(AnchorReviewViewModel.class);
        int[] polls = {0};
        SignedIn.waitFor(() -> {
            if (polls[0]++ % 25 == 0) {
                viewModel.fetchCallAuditInit();
            }
            return viewModel.getState().getValue() != null && viewModel.getState().getValue().getVideoCount() == 1;
        });
        assertEquals(guide.getString(R.string.anchor_review_call_arrives_in, "0"),
                ((TextView) shown.requireView().findViewById(R.id.tv_countdown)).getText().toString());
    }

    @Test
    public void onceTheReviewCallsAreUsedUpAnotherIsRefusedWithTheServersMessage() throws Exception {
        open();
        robotCall();
        robotCall();
        AnchorReviewInitInfo done = robotCall();
        assertEquals(3, done.getVideoCount());
        assertFalse(done.getCanCall());
        assertEquals(0, done.getSticker());

        robotCall();
        assertEquals("the review calls are used up", ShadowToast.getTextOfLatestToast());
    }
}
