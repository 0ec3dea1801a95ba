/*
 * Turns accelerometer readings into a tilt angle and sends it as a local broadcast.
 * startAngleListener gets the broadcast and sensor managers from the given context and registers
 * for accelerometer updates at UI rate. onSensorChanged computes and sends the angle for each
 * reading, and stopAngleListener unregisters. Callers reach the object through getInstance, which
 * creates it once and returns the same one afterwards.
 */
package com.talmeria.camera_library2.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Broadcasts the device's tilt from upright (degrees) as the "angle" extra of
 * [ACTION_SENSOR_CHANGED] while the listener runs.
 */
class DeviceAngleService : Service(), SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var broadcastManager: LocalBroadcastManager? = null

    fun startAngleListener(context: Context?) {
        // A null context leaves the listener off, and nothing is broadcast.
        context ?: return
        broadcastManager = LocalBroadcastManager.getInstance(context)
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            // A device without an accelerometer yields no sensor, so no listener is registered.
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun stopAngleListener() {
        sensorManager?.unregisterListener(this)
        // With the manager nulled, a second stop does nothing.
        sensorManager = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values
        // Gives the angle between gravity and the y axis: upright is atan2(0, 9.8) = 0°, lying
        // flat (y 0, z 9.8) is 90° and upside down is 180°.
        val angle = Math.toDegrees(atan2(sqrt(x * x + z * z), y).toDouble())
        broadcastManager?.sendBroadcast(Intent(ACTION_SENSOR_CHANGED).putExtra("angle", angle))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val ACTION_SENSOR_CHANGED = "com.talmeria.camera_library2.service.ON_SENSOR_CHANGED"
        private var instance: DeviceAngleService? = null

        /**
         * Creates the shared object on first use and keeps it in the companion for as long as the
         * class stays loaded.
         */
        fun getInstance(): DeviceAngleService = instance ?: DeviceAngleService().also { instance = it }
    }
}
