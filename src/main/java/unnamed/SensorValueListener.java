/*
 * Appends the first reading of each sensor event to the shared SensorSampler.samples list and
 * ignores accuracy changes.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class SensorValueListener implements SensorEventListener {
    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;
        // Events with an empty values array add nothing.
        Float valueOf = values.length == 0 ? null : Float.valueOf(values[0]);
        if (valueOf != null) {
            float floatValue = valueOf.floatValue();
            SensorSampler.samples.add(Float.valueOf(floatValue));
        }
    }
}
