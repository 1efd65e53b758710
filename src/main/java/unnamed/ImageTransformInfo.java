/*
 * Value type with final fields for an image's crop rectangle, rotations, camera-transform flag,
 * sensor-to-buffer matrix and mirroring, with equality, hashing and text built from all six
 * fields. A null crop rectangle is rejected at construction.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class ImageTransformInfo {

    public ImageTransformInfo(Rect cropRect, int rotationDegrees, int targetRotation, boolean hasCameraTransform, Matrix sensorToBufferTransform, boolean isMirroring) {
        // throwNullPointer receives the message; the following throw null ends the branch with a
        // NullPointerException even if the helper returns.
        if (cropRect == null) {
            SdkToggleTask.throwNullPointer("Null getCropRect");
            throw null;
        } else {
            this.cropRect = cropRect;
            this.rotationDegrees = rotationDegrees;
            this.targetRotation = targetRotation;
            this.hasCameraTransform = hasCameraTransform;
            this.sensorToBufferTransform = sensorToBufferTransform;
            this.isMirroring = isMirroring;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ImageTransformInfo) {
            ImageTransformInfo other = (ImageTransformInfo) o;
            // Rect and Matrix compare by their values, so separate objects with equal coordinates
            // and matrix entries are equal.
            return this.cropRect.equals(other.cropRect) && this.rotationDegrees == other.rotationDegrees && this.targetRotation == other.targetRotation && this.hasCameraTransform == other.hasCameraTransform && this.sensorToBufferTransform.equals(other.sensorToBufferTransform) && this.isMirroring == other.isMirroring;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by the prime 1000003 and XOR-ing; booleans map to
        // 1231 for true and 1237 for false, as Boolean.hashCode does.
        return (((((this.cropRect.hashCode() ^ 1000003) * 1000003 ^ this.rotationDegrees) * 1000003 ^ this.targetRotation) * 1000003 ^ (this.hasCameraTransform ? 1231 : 1237)) * 1000003 ^ this.sensorToBufferTransform.hashCode()) * 1000003 ^ (this.isMirroring ? 1231 : 1237);
    }

    @Override
    public String toString() {
        // The text uses a TransformationInfo heading and getter-style labels, with fields in
        // declaration order.
        return StringConcatUtils.buildWith(new StringBuilder("TransformationInfo{getCropRect=").append(this.cropRect)
                .append(", getRotationDegrees=").append(this.rotationDegrees)
                .append(", getTargetRotation=").append(this.targetRotation)
                .append(", hasCameraTransform=").append(this.hasCameraTransform)
                .append(", getSensorToBufferTransform=").append(this.sensorToBufferTransform)
                .append(", isMirroring="), this.isMirroring, "}");
    }

    public final Rect cropRect;
    public final int rotationDegrees;
    public final int targetRotation;
    public final boolean hasCameraTransform;
    public final Matrix sensorToBufferTransform;
    public final boolean isMirroring;
}
