/*
 * A mutable holder of nullable fields, including a CameraX Timebase, with no logic of its own.
 */
package unnamed;

import androidx.camera.core.impl.Timebase;

public final class CameraConfigData extends BaseConfigData {
    public String name;
    public Integer code;
    public Timebase timebase;
    public Integer primaryValue;
    public Integer secondaryValue;
    public Integer tertiaryValue;
}
