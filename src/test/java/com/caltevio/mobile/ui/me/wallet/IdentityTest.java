/*
 * Signs in with the user, withdraw and file cores and drives the face check through
 * PictureSelector's camera. The first test loads the user's info and opens WithdrawActivity, then
 * follows its identity row into IdentityActivity. There it taps the check, waits for the camera
 * fragment, supplies a photo with SignedIn.take, and waits for the progress dialog to close. Back
 * on a paused and resumed Withdraw, the row must show the verified string. The second test opens
 * IdentityActivity directly and takes two photos in a row, and each must close its own spinner.
 */
package com.caltevio.mobile.ui.me.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.wallet.income.WithdrawActivity;
import com.caltevio.mobile.ui.me.wallet.income.identity.IdentityActivity;
import com.luck.picture.lib.PictureOnlyCameraFragment;
import com.luck.picture.lib.config.SelectorProviders;
import com.pelridor.xchat_core.file.FileStorageCoreImpl;
import com.pelridor.xchat_core.file.IFileCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;
import com.pelridor.xchat_core.withdraw.IWithdrawCore;
import com.pelridor.xchat_core.withdraw.WithdrawCoreImpl;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ServiceLocator;

/**
 * The identity check (Withdraw's identity row, IdentityActivity): the server lets the face check start, the camera
 * opens, the photo taken is uploaded and sent to the face check (the stand-in's compares no faces: it takes a photo
 * the user uploaded), and back on Withdraw the row reads verified.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IdentityTest {
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class},
            new Class[]{IWithdrawCore.class, WithdrawCoreImpl.class}, new Class[]{IFileCore.class, FileStorageCoreImpl.class});

    @Test
    public void thePhotoTakenIsCheckedAndWithdrawShowsTheUserVerified() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Grants the camera permission and both the newer media permission and the older storage
        // pair up front, so the tap on the check meets no permission request on any SDK level.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ServiceLocator.getCore(IUserCore.class).requestUserInfo(me.uid); // the signed-in app holds his info
        SignedIn.waitFor(() -> ServiceLocator.getCore(IUserCore.class).getCacheLoginUserInfo() != null);
        // Built by hand rather than with SignedIn.open so the controller can be kept to pause and
        // resume Withdraw later; the theme is set before setup, so the views inflate under
        // AppTheme.
        ActivityController<WithdrawActivity> withdraw = Robolectric.buildActivity(WithdrawActivity.class, new Intent(app, WithdrawActivity.class));
        withdraw.get().setTheme(R.style.AppTheme);
        WithdrawActivity screen = withdraw.setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The two withdraw items show the page has loaded before its identity row is tapped.
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        Drawn.assertShows(screen.findViewById(R.id.tv_identity));
        screen.findViewById(R.id.tv_identity).performClick();
        // Opens the intent Withdraw just started, so the row's click must have started
        // IdentityActivity or this fails.
        IdentityActivity identity = SignedIn.open(IdentityActivity.class, shadowOf(screen).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a device is up for more than PictureSelector's double-tap guard
        Drawn.assertShows(identity.findViewById(R.id.tv_verification));
        identity.findViewById(R.id.tv_verification).performClick();
        // The camera fragment, found by its tag, shows the selector has reached the camera before
        // a photo is supplied.
        SignedIn.waitFor(() -> identity.getSupportFragmentManager().findFragmentByTag(PictureOnlyCameraFragment.TAG) != null);
        SignedIn.take(identity, "face.png", 8, 8); // the photo the camera takes
        // The latest dialog right after the photo is the progress spinner; a reference is kept so
        // the wait below watches that same dialog.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        SignedIn.waitFor(() -> !spinner.isShowing()); // the face check answered

        identity.finish();
        // Pausing and resuming Withdraw after the identity screen finishes lets the page react to
        // coming back; the row is then polled until it shows the verified text.
        withdraw.pause().resume(); // back on Withdraw
        TextView row = screen.findViewById(R.id.tv_identity);
        SignedIn.waitFor(() -> row.getText().toString().equals(screen.getString(R.string.had_verify_face)));
    }

    /** A photo taken again (as after a check that failed) is checked too: its spinner closes. */
    @Test
    public void aPhotoTakenAgainIsCheckedToo() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IdentityActivity identity = SignedIn.open(IdentityActivity.class, new Intent(app, IdentityActivity.class));
        // Two rounds: the second tap must start a fresh camera run, and its photo must still be
        // checked.
        for (int photo = 0; photo < 2; photo++) {
            // Keeps the selector's current result listener so the wait below can tell that this
            // round's tap installed a new one, which marks a new camera run.
            Object camera = SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past PictureSelector's double-tap guard
            identity.findViewById(R.id.tv_verification).performClick();
            SignedIn.waitFor(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != camera);
            SignedIn.take(identity, "face" + photo + ".png", 8, 8);
            // Taken again in each round, so each wait watches the spinner of that round's photo.
            Dialog spinner = ShadowDialog.getLatestDialog();
            SignedIn.waitFor(() -> !spinner.isShowing());
        }
    }
}
