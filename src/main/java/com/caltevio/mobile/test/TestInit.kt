/*
 * Opens a debug network monitor when the device is shaken. When the build flag is on,
 * startMonitoring may schedule the IM message watcher, initialises it, registers this object for
 * accelerometer events and observes the activity's lifecycle. Any accelerometer axis at or above
 * threshold tries to attach a monitor to the current top activity, and onDestroy unregisters the
 * sensor listener.
 */
package com.caltevio.mobile.test

import activitystack.ActivityStackHolder
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_framework.BuildConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import switches.SwitchConfig
import kotlin.math.abs

class TestInit(private val activity: FragmentActivity) : SensorEventListener,
    DefaultLifecycleObserver {

    private var sensorManager: SensorManager? = null
    private var monitor: NetworkMonitor? = null

    private fun attachMonitor() {
        // One shake sends many sensor events, so this check stops a second monitor being created
        // while one is still monitoring.
        if (monitor?.isMonitoring == true) return
        val topActivity = ActivityStackHolder.get().currentActivity()
        if (topActivity.isNull()) return
        if (!topActivity!!.isDestroyed && !topActivity.isFinishing) {
            monitor = NetworkMonitor.create(topActivity)
        }
    }

    fun startMonitoring() {
        if (BuildConfig.NET_MONITOR.not()) {
            return
        }
        if (SwitchConfig.isOn("IM_MSG_SWITCH")) {
            // The coroutine pauses at delay, so init below runs before startWatching, and the
            // pending start is cancelled if the activity is destroyed within that second.
            activity.lifecycleScope.launch {
                delay(1000)
                IMMessageWatcherTest.startWatching()
            }
        }
        IMMessageWatcherTest.init(activity)
        sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager?.let {
            it.registerListener(
                this,
                it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }

        activity.lifecycle.addObserver(this)

    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Uses the same flag as startMonitoring, which registered nothing when the flag was off.
        if (BuildConfig.NET_MONITOR.not()) return
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val sensorType = event.sensor.type
        val values = event.values
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // A strong shake on any axis brings up the monitor on the top activity
            if ((abs(values[0]) >= threshold || abs(values[1]) >= threshold || abs(values[2]) >= threshold)) {
                attachMonitor()
            }
        }
    }

    companion object {
        /**
         * Shared by every instance and compared per axis in m/s²: a reading of (0, 9.8, 21) passes
         * on z, while gravity alone (about 9.8) stays under 20.
         */
        @JvmStatic
        var threshold = 20

    }


}
