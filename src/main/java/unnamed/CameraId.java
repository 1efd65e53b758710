/*
 * Value object pairing a non-null camera id string with a config key, with equality, hashing and
 * text form all taken from both fields so two instances for the same camera and config behave as
 * one key.
 */
package unnamed;

/**
 * Identifier of a camera, pairing the camera id string with its config id.
 */
public final class CameraId {

    public final String cameraIdString;

    public final CameraConfigKey cameraConfigId;

    /**
     * A null id string is reported through NullChecks.fail and then construction ends with a
     * thrown exception, since throw null raises a NullPointerException; the config key is stored
     * without a check.
     */
    public CameraId(String cameraIdString, CameraConfigKey cameraConfigId) {
        if (cameraIdString == null) {
            NullChecks.fail("Null cameraIdString");
            throw null;
        }
        this.cameraIdString = cameraIdString;
        this.cameraConfigId = cameraConfigId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof CameraId) {
                CameraId other = (CameraId) obj;
                if (cameraIdString.equals(other.cameraIdString) && cameraConfigId.equals(other.cameraConfigId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The string hash is scrambled with the odd constant 1000003 before the XOR with the
        // config hash, so the two fields do not combine symmetrically; the int product simply
        // wraps on overflow.
        int h = (cameraIdString.hashCode() ^ 1000003) * 1000003;
        return cameraConfigId.hashCode() ^ h;
    }

    @Override
    public String toString() {
        return "CameraId{cameraIdString=" + cameraIdString + ", cameraConfigId=" + cameraConfigId + "}";
    }
}
