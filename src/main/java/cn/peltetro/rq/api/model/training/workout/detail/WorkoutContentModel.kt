/*
 * Mutable holder for one workout step's name, type, duration and target range; every field is
 * nullable and defaults to null, so any subset may be set.
 */
package cn.peltetro.rq.api.model.training.workout.detail

data class WorkoutContentModel(

    var targetText: String? = null,
    var name: String? = null,

    var type: Int? = null,

    var durationType: Int? = null,  // 时长类型
    var duration: Int? = null,  // 课表持续时间

    var targetType: Int? = null,

    var referenceId: Int? = null,

    var convertedTargetMax: Double? = null,
    var convertedTargetMin: Double? = null,

    var targetMax: Double? = null, // 课表目标最大值
    var targetMin: Double? = null, // 课表目标最小值

)
