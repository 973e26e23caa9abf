package cn.peltetro.rq.viewHolder.fitness

import app.analysis.FitnessAdapter
import java.util.TimerTask

/**
 * Posted by FitnessHeartRateZonesViewHolder, so it runs on the main thread.
 */
class DelayedNotifyTask(private val fitnessListener: FitnessAdapter.OnFitnessListener) : TimerTask() {
    override fun run() {
        fitnessListener.onDetailClicked()
    }
}
