package app.format

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * Treats strong accelerometer-style readings as step candidates and notifies the listener in
 * batches.
 */
internal class StepCounter(private val stepDetector: StepListener) : SensorEventListener {
    private val steps = ArrayList<Int>()

    override fun onAccuracyChanged(s: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(se: SensorEvent) {
        val x = se.values[0]
        val y = se.values[1]
        val z = se.values[2]
        // An event counts when any axis reaches ±10. After 11 counted events, the listener fires
        // once and the count restarts.
        if (x >= 10 || x <= -10 || y >= 10 || y <= -10 || z >= 10 || z <= -10) {
            addStep(steps, 1)
            if (steps.size > 10) {
                stepDetector.onStepDetected()
                steps.clear()
            }
        }
    }

    interface StepListener {
        fun onStepDetected()
    }

    private fun addStep(list: ArrayList<Int>, item: Int) {
        list.add(item)
    }
}
