/*
 * Value wrapper around a SurfaceOutputHandle, where equality depends on the identity of the handle
 * rather than on its equals method.
 */
package unnamed;

public final class SurfaceOutputEvent {
    public final SurfaceOutputHandle surfaceOutput;

    public SurfaceOutputEvent(SurfaceOutputHandle surfaceOutput) {
        this.surfaceOutput = surfaceOutput;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SurfaceOutputEvent) {
            // This is a reference comparison, so two events are equal only when they hold the same
            // handle object.
            return this.surfaceOutput == ((SurfaceOutputEvent) obj).surfaceOutput;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null handle makes this throw NullPointerException.
        return this.surfaceOutput.hashCode() ^ 0xd5009d89;
    }

    @Override
    public final String toString() {
        // eventCode is a fixed 0 in the text and is not a field.
        return "Event{eventCode=0, surfaceOutput=" + this.surfaceOutput + "}";
    }
}
