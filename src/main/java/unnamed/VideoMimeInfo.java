/*
 * Value type pairing a MIME type and a profile number with an optional compatible video profile;
 * equality, hashing and the text form use all three.
 */
package unnamed;

public final class VideoMimeInfo {

    public final String mimeType;

    public final int profile;

    public final CompatibleVideoProfile compatibleVideoProfile;

    public VideoMimeInfo(String str, int i, CompatibleVideoProfile videoProfile) {
        this.mimeType = str;
        this.profile = i;
        this.compatibleVideoProfile = videoProfile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof VideoMimeInfo) {
            VideoMimeInfo videoMimeInfo = (VideoMimeInfo) obj;
            // mimeType must be non-null here and in hashCode. Only the compatible profile may be
            // null, and two null profiles compare equal.
            if (this.mimeType.equals(videoMimeInfo.mimeType) && this.profile == videoMimeInfo.profile) {
                CompatibleVideoProfile otherProfile = videoMimeInfo.compatibleVideoProfile;
                CompatibleVideoProfile ownProfile = this.compatibleVideoProfile;
                if (ownProfile != null ? ownProfile.equals(otherProfile) : otherProfile == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with 0 changes nothing, and a null profile likewise contributes 0 to the final mix.
        int iHashCode = ((((this.mimeType.hashCode() ^ 1000003) * 1000003) ^ this.profile) * 1000003) ^ 0;
        CompatibleVideoProfile videoProfile = this.compatibleVideoProfile;
        return iHashCode ^ (videoProfile == null ? 0 : videoProfile.hashCode());
    }

    @Override
    public final String toString() {
        return "VideoMimeInfo{mimeType=" + this.mimeType + ", profile=" + this.profile + ", compatibleVideoProfile=" + this.compatibleVideoProfile + "}";
    }
}
