/*
 * Holds zero-shutter-lag capture state for one camera: the constructor checks the camera's
 * capabilities for private reprocessing, notes whether a ZslDisablerQuirk is registered and
 * creates the ring buffer, while the remaining fields start false or null.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.media.ImageWriter;

import androidx.camera.camera2.internal.compat.quirk.ZslDisablerQuirk;

public final class ZslControl
{
    public final CameraCharacteristicsCache characteristics;
    public boolean closed;
    public boolean capturing;
    public boolean reprocessingSupported;
    public boolean zslDisabled;
    public Reprocessor reprocessor;
    public SessionConfig sessionConfig;
    public ReprocessingState reprocessingState;
    public final ZslRingBuffer zslRingBuffer;
    public ImageWriter imageWriter;

    public ZslControl(CameraCharacteristicsCache characteristics)
    {
        closed = false;
        capturing = false;
        reprocessingSupported = false;
        zslDisabled = false;
        this.characteristics = characteristics;
        int[] capabilities = (int[]) characteristics.getValue(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        boolean supported = false;
        if (capabilities != null)
        {
            int capLim = capabilities.length;
            // Any one PRIVATE_REPROCESSING entry sets supported and stops the scan; a null
            // capability array leaves it false.
            for (int i = 0; i < capLim; ++i) {
                if (capabilities[i] == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_PRIVATE_REPROCESSING) {
                    supported = true;
                    break;
                }
            }
        }

        this.reprocessingSupported = supported;
        // True only when QuirkRegistry2.quirks holds an entry for ZslDisablerQuirk.
        zslDisabled = (QuirkRegistry2.quirks.get(ZslDisablerQuirk.class) != null) ? true : false;
        zslRingBuffer = new ZslRingBuffer(3, new ActionDispatcher2(6));
    }
}
