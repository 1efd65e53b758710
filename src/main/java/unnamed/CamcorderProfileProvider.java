/*
 * Looks up camcorder profiles by camera ID and quality level.
 */
package unnamed;

import android.media.CamcorderProfile;

public interface CamcorderProfileProvider {
    CamcorderProfile getProfile(int cameraId, int quality);

    boolean hasProfile(int cameraId, int quality);
}
