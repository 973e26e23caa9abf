package cn.peltetro.rq.viewHolder.fitness

import app.analysis.FitnessAdapter
import java.util.TimerTask

/**
 * Runs on the Timer's thread, not the main thread.
 */
class DelayedNotifyTask(private val fitnessListener: FitnessAdapter.OnFitnessListener) : TimerTask() {
    override fun run() {
        fitnessListener.onDetailClicked()
    }
}
