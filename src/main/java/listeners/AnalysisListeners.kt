/*
 * Gives each analysis result type its own listener name as a typealias of ResultCallback. The view
 * models' anonymous objects and the API calls therefore share one callback interface.
 */
package listeners

import callback.ResultCallback
import cn.peltetro.rq.api.model.RunlevelDetailModel
import cn.peltetro.rq.api.model.RunlevelHistoryModel
import cn.peltetro.rq.api.model.RunlevelModel
import cn.peltetro.rq.api.model.fitness.AnalysisTrainingDetailModel
import cn.peltetro.rq.api.model.fitness.FitnessModel

// The listener names app/api4 uses for callback.ResultCallback of each analysis result.
typealias RunlevelListener = ResultCallback<RunlevelModel>
typealias RunlevelDetailListener = ResultCallback<RunlevelDetailModel>
/**
 * Among these aliases, only the history listener takes a nullable list, so its onSuccess may
 * receive null.
 */
typealias RunlevelHistoryListener = ResultCallback<List<RunlevelHistoryModel>?>
typealias FitnessListener = ResultCallback<FitnessModel>
typealias FitnessDetailListener = ResultCallback<AnalysisTrainingDetailModel>
