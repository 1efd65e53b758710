package unnamed;

import android.app.Activity;

/**
 * The auto-match screen as AutoMatchPhotoView's photo listener: the view opens the gallery and the
 * preview on its host.
 */
public final class ActivityPickPhotoListener implements AutoMatchPickPhotoListener {

    public final Activity host;

    public ActivityPickPhotoListener(Activity host) {
        this.host = host;
    }
}
