/*
 * Immutable value that pairs a request id with the ImageCaptureException that request failed with;
 * it is compared and hashed on both fields.
 */
package unnamed;

import androidx.camera.core.ImageCaptureException;

public final class CaptureError {
    public final int requestId;
    public final ImageCaptureException imageCaptureException;

    public CaptureError(int requestId, ImageCaptureException imageCaptureException) {
        this.requestId = requestId;
        this.imageCaptureException = imageCaptureException;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CaptureError{requestId=" + this.requestId + ", imageCaptureException=" + this.imageCaptureException + "}";
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CaptureError)) {
            return false;
        }
        CaptureError captureError = (CaptureError) o;
        // The exception must be non-null, because equals and hashCode call its methods directly.
        return this.requestId == captureError.requestId && this.imageCaptureException.equals(captureError.imageCaptureException);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The id is mixed with 1000003 before the exception hash is XOR-ed in. For requestId 0 the
        // id part is 1000003 * 1000003, which wraps on int overflow.
        return ((this.requestId ^ 1000003) * 1000003) ^ this.imageCaptureException.hashCode();
    }
}
