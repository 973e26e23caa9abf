/*
 * Holds the fitness page's results in LiveData. loadFitness computes a start date 42 days back and
 * delegates to fetchFitnessData, which calls FitnessApi.getFitness; fetchTrainingDetail calls
 * FitnessApi.getFitnessDetail. Each success posts its model to its own LiveData. Failures from
 * both requests are logged and posted to the one shared error LiveData, with no marker of which
 * request produced them.
 */
package cn.peltetro.rq.viewModel.analysis

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.FitnessApi
import app.common2.TimeUtil
import app.ext.logTag
import app.format.DateHelper
import cn.peltetro.rq.api.model.fitness.AnalysisTrainingDetailModel
import cn.peltetro.rq.api.model.fitness.FitnessModel
import cn.peltetro.rq.api.rq_enum.DataPeriodEnum
import cn.peltetro.rq.api.rq_enum.DataTypeEnum
import listeners.FitnessDetailListener
import listeners.FitnessListener
import java.util.Calendar

/**
 * The fitness page's data: the whole fitness model for a date range, and the training detail for
 * a period and data type. Results arrive on Retrofit's callback thread, so they are posted.
 */
class FitnessViewModel : ViewModel() {

    private val fitnessLiveData = MutableLiveData<FitnessModel>()
    val fitness: LiveData<FitnessModel> get() = fitnessLiveData

    private val trainingDetailLiveData = MutableLiveData<AnalysisTrainingDetailModel>()
    val trainingDetail: LiveData<AnalysisTrainingDetailModel> get() = trainingDetailLiveData

    private val errorLiveData = MutableLiveData<String>()
    val error: LiveData<String> get() = errorLiveData

    /** The range the page shows first (FitnessAdapter): the 42 days up to today. */
    fun loadFitness() {
        // Calendar.add with -42 on DAY_OF_YEAR rolls back across month and year boundaries and
        // keeps the time of day. Only the date part is formatted afterwards.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -42) }
        // The end date comes from TimeUtil.calcTime with TimeUtil.datePattern. Null period and
        // type are passed to FitnessApi unchanged.
        fetchFitnessData(DateHelper.formatDate(start.time, "yyyy-MM-dd"), TimeUtil.calcTime(TimeUtil.datePattern), null, null)
    }

    fun fetchFitnessData(startDate: String?, endDate: String?, dataPeriod: DataPeriodEnum?, dataType: DataTypeEnum?) {
        FitnessApi.getFitness(startDate, endDate, dataPeriod, dataType, object : FitnessListener {
            override fun onSuccess(data: FitnessModel) {
                // If several posts land before the main thread runs, observers see only the last
                // value, which is how postValue behaves.
                fitnessLiveData.postValue(data)
            }

            override fun onError(error: String) {
                Log.d(logTag(), "getFitness failure: $error")
                errorLiveData.postValue(error)
            }
        })
    }

    fun fetchTrainingDetail(startDate: String?, endDate: String?, dataPeriod: DataPeriodEnum?, dataType: DataTypeEnum?) {
        // Detail results go to a separate LiveData, so a detail fetch never replaces the fitness
        // model shown from fetchFitnessData.
        FitnessApi.getFitnessDetail(startDate, endDate, dataPeriod, dataType, object : FitnessDetailListener {
            override fun onSuccess(data: AnalysisTrainingDetailModel) {
                trainingDetailLiveData.postValue(data)
            }

            override fun onError(error: String) {
                Log.d(logTag(), "getFitnessDetail failure: $error")
                errorLiveData.postValue(error)
            }
        })
    }
}
