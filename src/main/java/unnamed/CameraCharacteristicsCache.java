/*
 * Reads camera characteristics for one camera id through an accessor chosen by API level. Values
 * are cached per key, and the stream configuration wrapper is built once and reused.
 * getStreamConfigMap gets its map through getValue, so it shares the same per-key cache.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

import java.util.HashMap;

public final class CameraCharacteristicsCache {
    public final String cameraId;
    public final MultiTypeHolder characteristicsAccessor;
    public final HashMap characteristicsCache = new HashMap();
    public LeakRetainer cachedStreamConfig = null;

    public CameraCharacteristicsCache(CameraCharacteristics cameraCharacteristics, String str) {
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and above a CameraCharacteristicsApi28Accessor is used; both branches pass
            // the characteristics and 15, and getValue reads the characteristics back through
            // payload.
            this.characteristicsAccessor = new CameraCharacteristicsApi28Accessor(cameraCharacteristics, 15);
        } else {
            this.characteristicsAccessor = new MultiTypeHolder(cameraCharacteristics, 15);
        }
        this.cameraId = str;
    }

    public final Object getValue(CameraCharacteristics.Key key) {
        Object obj;
        // SENSOR_ORIENTATION is never cached, so each call reads it again from the
        // characteristics.
        if (key.equals(CameraCharacteristics.SENSOR_ORIENTATION)) {
            return ((CameraCharacteristics) this.characteristicsAccessor.payload).get(key);
        }
        // The lock on this covers the check and the insert, so two threads cannot both miss and
        // overwrite each other's entry.
        synchronized (this) {
            obj = this.characteristicsCache.get(key);
            if (obj == null) {
                obj = ((CameraCharacteristics) this.characteristicsAccessor.payload).get(key);
                // Null results are not stored, so a key the device does not report is queried
                // again on every call.
                if (obj != null) {
                    this.characteristicsCache.put(key, obj);
                }
            }
        }
        return obj;
    }

    public final LeakRetainer getStreamConfigMap() {
        // Once built, the same wrapper is returned on every later call.
        LeakRetainer configMap = this.cachedStreamConfig;
        if (configMap != null) {
            return configMap;
        }
        StreamConfigurationMap streamConfigurationMap;
        try {
            streamConfigurationMap = (StreamConfigurationMap) getValue(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        } catch (NullPointerException | AssertionError e) {
            // If throwIllegalArgumentMessage returns instead of throwing, the caller gets null and
            // nothing is cached, so the next call tries again.
            SdkToggleTask.throwIllegalArgumentMessage(e.getMessage());
            return null;
        }
        if (streamConfigurationMap == null) {
            SdkToggleTask.throwIllegalArgumentMessage("StreamConfigurationMap is null!");
            return null;
        }
        ViewBindingDelegate viewBindingDelegate = new ViewBindingDelegate(this.cameraId);
        LeakRetainer streamConfig = new LeakRetainer();
        streamConfig.sizeCache = new HashMap();
        streamConfig.formatCache = new HashMap();
        new HashMap();
        streamConfig.switchCallback = new SwitchCallback(streamConfigurationMap, 1);
        streamConfig.delegate = viewBindingDelegate;
        // Only a successfully built wrapper is cached.
        this.cachedStreamConfig = streamConfig;
        return streamConfig;
    }
}
