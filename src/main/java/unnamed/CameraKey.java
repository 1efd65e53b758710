/*
 * Value key that pairs a lifecycle owner with a camera id. Two keys are equal, and hash alike,
 * when both parts are equal.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** The key used to map a Camera instance */
public final class CameraKey {

    
    public final LifecycleOwner lifecycleOwner;

    
    public final CameraId cameraId;

    public CameraKey(
            LifecycleOwner lifecycleOwner, CameraId cameraId) {
        // equals and hashCode both dereference the owner, so a null owner is reported. Then throw
        // null raises a NullPointerException if the logger call returns.
        if (lifecycleOwner == null) {
            AudioLogger.nullPointer("Null lifecycleOwner");
            throw null;
        }
        this.lifecycleOwner = lifecycleOwner;
        this.cameraId = cameraId;
    }

    
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CameraKey) {
            CameraKey that = (CameraKey) o;
            // Keys of other types, including null, fall through to false.
            return this.lifecycleOwner.equals(that.lifecycleOwner)
                    && this.cameraId.equals(that.cameraId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The result is ((1 * 1000003) ^ owner hash) * 1000003 ^ id hash, and int overflow wraps
        // silently. Because of this, swapping the owner and id hashes changes the result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= lifecycleOwner.hashCode();
        h$ *= 1000003;
        h$ ^= cameraId.hashCode();

        return h$;
    }

    @Override
    public String toString() {
        return "Key{"
                + "lifecycleOwner=" + lifecycleOwner + ", "
                + "cameraId=" + cameraId
                + "}";
    }
}
