/*
 * Immutable pair of a processing request and the captured image it applies to; equality, hashing
 * and text form are all taken from both fields.
 */
package unnamed;

public final class InputPacket {

    public final CaptureController2 processingRequest;

    public final CapturedImage imageProxy;

    /**
     * The request must be non-null: a null one is reported through NullChecks.fail, and
     * construction then ends with a thrown exception. The image is stored without a check.
     */
    public InputPacket(CaptureController2 processingRequest, CapturedImage imageProxy) {
        if (processingRequest == null) {
            NullChecks.fail("Null processingRequest");
            throw null;
        }
        this.processingRequest = processingRequest;
        this.imageProxy = imageProxy;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InputPacket) {
            InputPacket inputPacket = (InputPacket) obj;
            return this.processingRequest.equals(inputPacket.processingRequest) && this.imageProxy.equals(inputPacket.imageProxy);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The request hash is scrambled with 1000003 before the XOR with the image hash, so the
        // fields do not combine symmetrically.
        return ((this.processingRequest.hashCode() ^ 1000003) * 1000003) ^ this.imageProxy.hashCode();
    }

    @Override
    public String toString() {
        return "InputPacket{processingRequest=" + this.processingRequest + ", imageProxy=" + this.imageProxy + "}";
    }
}
