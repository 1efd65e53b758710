/*
 * Adapts an OutputConfigBase whose impl holds a platform OutputConfiguration, exposing it through
 * getOutputConfig and setting its physical camera id through setName.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

public class CameraOutputConfig extends OutputConfigBase {
    @Override // unnamed.OutputConfigBase
    public Object getOutputConfig() {
        Object obj = this.impl;
        // Fails the argument check unless impl is an OutputConfigurationHolder; setName relies on
        // this because it goes through this method.
        ArgumentChecks.checkArgument(obj instanceof OutputConfigurationHolder);
        return ((OutputConfigurationHolder) obj).configuration;
    }

    @Override // unnamed.OutputConfigBase
    public final String getName() {
        return null;
    }

    @Override // unnamed.OutputConfigBase
    public void setTimestamp(long j) {
        ((OutputConfigurationHolder) this.impl).generation = j;
    }

    @Override // unnamed.OutputConfigBase
    public final void setName(String str) {
        ((OutputConfiguration) getOutputConfig()).setPhysicalCameraId(str);
    }

    public CameraOutputConfig(Object obj) {
        super(obj);
    }
}
