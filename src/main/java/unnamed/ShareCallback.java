package unnamed;

import com.qualerix.androidx.international.share.Platform;

/**
 * The host of a share dialog: the dialog hands it the user's choice (an outside platform, or the
 * in-app contacts) and closes. A host handles the choices its dialog offers.
 */
public interface ShareCallback {

    default void shareToPlatform(Platform platform) {
    }

    default void shareToContacts() {
    }

    /** The outcome of a share the host started (the invitation screen only takes note of it). */
    default void onShareResult(String shareId, String platform, java.util.List<?> shareModels) {
    }
}
