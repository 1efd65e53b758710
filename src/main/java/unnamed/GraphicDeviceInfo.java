/*
 * Immutable value holding GL and EGL version and extension strings, with equality, hashing and
 * text built from all four fields.
 */
package unnamed;

public final class GraphicDeviceInfo {
    public final String glVersion;
    public final String eglVersion;
    public final String glExtensions;
    public final String eglExtensions;

    public GraphicDeviceInfo(String glVersion, String eglVersion, String glExtensions, String eglExtensions) {
        this.glVersion = glVersion;
        this.eglVersion = eglVersion;
        this.glExtensions = glExtensions;
        this.eglExtensions = eglExtensions;
    }

    /**
     * Identity returns true at once; otherwise each field is compared with equals, so no field may
     * be null.
     */
    @Override
    public final boolean equals(Object obj) {
        GraphicDeviceInfo deviceInfo;
        if (obj != this) {
            if (!(obj instanceof GraphicDeviceInfo)) {
                return false;
            }
            deviceInfo = (GraphicDeviceInfo) obj;
            if (!glVersion.equals(deviceInfo.glVersion) || !eglVersion.equals(deviceInfo.eglVersion) || !glExtensions.equals(deviceInfo.glExtensions) || !eglExtensions.equals(deviceInfo.eglExtensions)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in order by multiplying by 1000003 and xoring each hash, so objects
        // that are equal under equals always hash alike.
        int hashCode = (glVersion.hashCode() ^ 1000003) * 1000003;
        hashCode ^= eglVersion.hashCode();
        hashCode = (hashCode * 1000003) ^ glExtensions.hashCode();
        return (hashCode * 1000003) ^ eglExtensions.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GraphicDeviceInfo{glVersion=");
        sb.append(glVersion);
        sb.append(", eglVersion=");
        sb.append(eglVersion);
        sb.append(", glExtensions=");
        sb.append(glExtensions);
        sb.append(", eglExtensions=");
        // Appends the last field with a closing brace suffix, giving text such as
        // GraphicDeviceInfo{glVersion=..., eglExtensions=...}.
        return StringUtils.appendWithSuffix(sb, eglExtensions, "}");
    }
}
