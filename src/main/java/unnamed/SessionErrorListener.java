/*
 * Callback contract handing over a CameraSession and its SessionConfig.SessionError.
 */
package unnamed;

import androidx.camera.core.impl.SessionConfig;

public interface SessionErrorListener {
    void onSessionError(CameraSession ca, SessionConfig.SessionError sError);
}
