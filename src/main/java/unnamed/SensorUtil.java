package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The light sensor that the video master room samples while it is live: the room registers
 * {@link #listener} on {@link #sensor} and posts {@link #checkTask}; every five seconds the task hands
 * the median and the average of the readings taken since the last check to {@link #changeAction}.
 * {@link #release()} stops it all.
 */
public final class SensorUtil {
    public static SensorManager sensorManager;
    public static Sensor sensor;
    public static Handler handler;
    public static SensorValueListener listener;
    /** Hears (median, average) of each check's readings. */
    public static Function2<Float, Float, Unit> changeAction;

    public static final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            List<Float> samples;
            synchronized (SensorSampler.samples) {
                samples = new ArrayList<>(SensorSampler.samples);
                SensorSampler.samples.clear();
            }
            if (!samples.isEmpty() && changeAction != null) {
                Collections.sort(samples);
                int size = samples.size();
                float median = size % 2 == 1 ? samples.get(size / 2)
                        : (samples.get(size / 2 - 1) + samples.get(size / 2)) / 2f;
                float sum = 0f;
                for (Float value : samples) {
                    sum += value;
                }
                changeAction.invoke(median, sum / size);
            }
            Handler current = handler;
            if (current != null) {
                current.postDelayed(this, 5000L);
            }
        }
    };

    private SensorUtil() {
    }

    /** Unregisters the listener, drops the pending check and the readings. */
    public static void release() {
        Handler current = handler;
        if (current != null) {
            current.removeCallbacks(checkTask);
            handler = null;
        }
        if (sensorManager != null && listener != null) {
            sensorManager.unregisterListener(listener);
        }
        changeAction = null;
        synchronized (SensorSampler.samples) {
            SensorSampler.samples.clear();
        }
    }
}
