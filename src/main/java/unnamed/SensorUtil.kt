package unnamed

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Handler

/**
 * The ambient light check of the video room owner's screen. The room registers [listener] on the
 * light sensor (type 5) and posts [checkTask] 5 s later: the readings gathered meanwhile
 * (SensorSampler.samples) are reduced to their median and average and handed to [changeAction],
 * and the sensor is let go. [release] undoes the registration when the room's views go.
 */
object SensorUtil {
    @JvmField
    var sensorManager: SensorManager? = null

    @JvmField
    var sensor: Sensor? = null

    @JvmField
    var handler: Handler? = null

    @JvmField
    var listener: SensorValueListener? = null

    /** Gets the median and the average of the readings when the check runs. */
    @JvmField
    var changeAction: ((Float, Float) -> Unit)? = null

    @JvmField
    val checkTask = Runnable {
        val readings = ArrayList(SensorSampler.samples)
        changeAction?.invoke(SensorSampler.median(readings), SensorSampler.average(readings))
        unregister()
    }

    private fun unregister() {
        listener?.let { sensorManager?.unregisterListener(it) }
        SensorSampler.samples.clear()
    }

    /** Stops listening, drops a pending check and the readings; the manager and sensor stay cached. */
    @JvmStatic
    fun release() {
        handler?.removeCallbacks(checkTask)
        handler = null
        unregister()
        changeAction = null
    }
}
