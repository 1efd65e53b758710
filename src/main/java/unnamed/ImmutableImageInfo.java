/*
 * Holds one image's metadata (tag bundle, timestamp, rotation and sensor-to-buffer matrix) as an
 * immutable value whose equals and hashCode compare all four fields.
 */
package unnamed;

import android.graphics.Matrix;

public final class ImmutableImageInfo implements ImageInfo {
    public final TagBundle tagBundle;
    public final long timestamp;
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransformMatrix;

    public ImmutableImageInfo(TagBundle tagBundle, long j, int i, Matrix matrix) {
        // A null tagBundle makes construction fail with the exception from NullChecks.throwNpe;
        // throw null covers the case where that call returns.
        if (tagBundle == null) {
            NullChecks.throwNpe("Null tagBundle");
            throw null;
        }
        this.tagBundle = tagBundle;
        this.timestamp = j;
        this.rotationDegrees = i;
        this.sensorToBufferTransformMatrix = matrix;
    }

    @Override
    public final void populateExifData(ExifDataBuilder exifData) {
        exifData.setRotationDegrees(this.rotationDegrees);
    }

    @Override
    public final TagBundle getTagBundle() {
        return this.tagBundle;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        if (obj == this) {
            equal = true;
        } else {
            equal = false;
            if (obj instanceof ImmutableImageInfo) {
                ImmutableImageInfo immutableImageInfo = (ImmutableImageInfo) obj;
                if (this.tagBundle.equals(immutableImageInfo.tagBundle) && this.timestamp == immutableImageInfo.timestamp && this.rotationDegrees == immutableImageInfo.rotationDegrees && this.sensorToBufferTransformMatrix.equals(immutableImageInfo.sensorToBufferTransformMatrix)) {
                    equal = true;
                }
            }
        }
        return equal;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final int hashCode() {
        long j = this.timestamp;
        // Multiply-xor hash with 1000003 over tagBundle, timestamp, rotation and matrix, so equal
        // objects hash equally; the long timestamp is folded as upper xor lower 32 bits, e.g.
        // 2^32+5 gives 1^5 = 4.
        return this.sensorToBufferTransformMatrix.hashCode() ^ ((((((this.tagBundle.hashCode() ^ 1000003) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ this.rotationDegrees) * 1000003);
    }

    @Override
    public final String toString() {
        return "ImmutableImageInfo{tagBundle=" + this.tagBundle + ", timestamp=" + this.timestamp + ", rotationDegrees=" + this.rotationDegrees + ", sensorToBufferTransformMatrix=" + this.sensorToBufferTransformMatrix + "}";
    }
}
