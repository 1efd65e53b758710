/*
 * Creates a MicroViewManager from a context, an object and a set, and rethrows any
 * CameraUnavailableException from its constructor wrapped in an InitializationException.
 */
package unnamed;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import java.util.LinkedHashSet;

public final class CameraFactory {
    public static MicroViewManager createCamera(Context context, Object obj, LinkedHashSet linkedHashSet) throws InitializationException {
        try {
            return new MicroViewManager(context, obj, linkedHashSet);
        } catch (CameraUnavailableException e) {
            throw new InitializationException(e);
        }
    }
}
