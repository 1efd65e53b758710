/*
 * Holds an immutable pair of a camera state type and an optional error. equals and hashCode both
 * use the two fields, and a null error matches only another null error.
 */
package unnamed;

import androidx.camera.core.CameraState$Type;

public final class CameraState {
    public final CameraError error;
    public final CameraState$Type type;

    public CameraState(CameraState$Type type, CameraError error) {
        // type is rejected when null, so equals and hashCode can dereference it without a check;
        // error may be null.
        if (type == null) {
            SdkToggleTask.throwNullPointer("Null type");
            throw null;
        }
        this.type = type;
        this.error = error;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        CameraError cameraError;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CameraState)) {
            return false;
        }
        CameraState cameraState = (CameraState) obj;
        // The error comparison is null-safe in both directions.
        if (!this.type.equals(cameraState.type) || ((cameraError = this.error) != null ? !cameraError.equals(cameraState.error) : cameraState.error != null)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes the type hash with the constant 1000003, then XORs in the error hash (0 when error
        // is null), which keeps it consistent with equals.
        int hashCode = (this.type.hashCode() ^ 1000003) * 1000003;
        CameraError cameraError = this.error;
        return (cameraError == null ? 0 : cameraError.hashCode()) ^ hashCode;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CameraState{type=" + this.type + ", error=" + this.error + "}";
    }
}
