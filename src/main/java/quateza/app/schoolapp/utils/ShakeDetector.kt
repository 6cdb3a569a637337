/*
 * Turns sensor events into shake callbacks. Each event's acceleration magnitude, in multiples of
 * Earth gravity, is compared with a threshold, and accepted shakes are spaced at least 500 ms
 * apart by a timestamp kept between events.
 */
package quateza.app.schoolapp.utils

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    private var listener: (() -> Unit)? = null

    /**
     * This is set only when a shake is accepted; starting at 0 lets the first shake through.
     */
    private var shakeTimestamp: Long = 0

    fun setOnShakeListener(listener: (() -> Unit)?) {
        this.listener = listener
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    override fun onSensorChanged(event: SensorEvent) {
        if (listener == null) return

        if (calculateGravityForce(event) < SHAKE_THRESHOLD_GRAVITY) return

        if (isCloseToPreviousShake()) return

        shakeTimestamp = System.currentTimeMillis()
        listener?.invoke()
    }

    private fun isCloseToPreviousShake(): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        return (shakeTimestamp + SHAKE_SLOP_TIME_MS) > currentTimestamp
    }

    private fun calculateGravityForce(event: SensorEvent): Float {
        val gX = event.values[0] / SensorManager.GRAVITY_EARTH
        val gY = event.values[1] / SensorManager.GRAVITY_EARTH
        val gZ = event.values[2] / SensorManager.GRAVITY_EARTH
        // Example: values (20, 15, 9.81) give about 2.04, 1.53 and 1.0 g, a magnitude near 2.74,
        // just over the 2.7 threshold; a device at rest reads about 1.
        return sqrt(gX * gX + gY * gY + gZ * gZ)
    }

    companion object {
        private const val SHAKE_THRESHOLD_GRAVITY = 2.7f
        private const val SHAKE_SLOP_TIME_MS = 500
    }
}
