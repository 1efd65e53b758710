/*
 * Wraps an OutputConfigParams held in the base class's value. Surface additions and surface
 * sharing are forwarded to its camera2 OutputConfiguration, while the physical camera ID and
 * dynamic range profile are kept on the params object itself.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

public class SurfaceOutputConfiguration extends SurfaceConfigBase {
    public SurfaceOutputConfiguration(Object outputConfig) {
        super(outputConfig);
    }

    @Override
    public Object getOutputConfig() {
        Object value = this.value;
        // Only this getter checks the type of value. A value that is not an OutputConfigParams
        // fails the check here before the cast is reached.
        Preconditions.checkArgument(value instanceof OutputConfigParams);
        return ((OutputConfigParams) value).outputConfiguration;
    }

    @Override
    public final void addSurface2(Surface surface) {
        ((OutputConfiguration) this.getOutputConfig()).addSurface(surface);
    }

    /**
     * Always throws an AssertionError. Callers on this path must not ask whether surface sharing
     * is enabled.
     */
    @Override
    public final boolean isSurfaceSharingEnabled2() {
        throw new AssertionError("isSurfaceSharingEnabled() should not be called on API >= 26");
    }

    @Override
    public final void enableSurfaceSharing2() {
        ((OutputConfiguration) this.getOutputConfig()).enableSurfaceSharing();
    }

    @Override
    public String getPhysicalCameraId() {
        // Casts without the instanceof check that getOutputConfig makes, so a value of another
        // type gives ClassCastException here and in the two setters below.
        return ((OutputConfigParams) value).physicalCameraId;
    }

    @Override
    public void setDynamicRangeProfile(long profile) {
        ((OutputConfigParams) value).dynamicRangeProfile = profile;
    }

    @Override
    public void setPhysicalCameraId(String physicalCameraId) {
        ((OutputConfigParams) value).physicalCameraId = physicalCameraId;
    }

}
