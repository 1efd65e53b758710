package com.caltevio.mobile.ui.me.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.wallet.income.identity.IdentityActivity;
import com.luck.picture.lib.PictureOnlyCameraFragment;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The identity check (IdentityActivity): the server lets the face check start, and the screen opens the camera
 * (PictureSelector's camera page). The face comparison needs a real face, so the check ends there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IdentityTest {
    @Rule
    public final SignedIn me = new SignedIn();

    @Test
    public void theServerLetsTheCheckStartAndTheCameraOpens() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IdentityActivity screen = SignedIn.open(IdentityActivity.class, new Intent(app, IdentityActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a device is up for more than PictureSelector's double-tap guard
        screen.findViewById(R.id.tv_verification).performClick();
        SignedIn.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(PictureOnlyCameraFragment.TAG) != null);
    }
}
