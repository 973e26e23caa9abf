package cn.peltetro.rq.api.model.record

//计圈数据配置
data class LapSelectModel(
    var duration: Double? = null, //用时
    var distance: Double? = null, //距离
    var maxSpeed: Double? = null, //最大速度
    var heartRate: Double? = null, //心率
    var heartRateReserve: Double? = null, //心率储备
    var maxHR: Double? = null, //最大心率
    var cadence: Double? = null, //步频
    var maxCadence: Double? = null, //最大步频
    var recoverySeconds: Double? = null, //恢复时间
    var stride: Double? = null, //步幅
    var vertical: Double? = null,
    var move: Double? = null,
    var stanceTime: Double? = null, //触地时间
    var ascent: Double? = null, //上升
    var descent: Double? = null, //下降
    var balance: Double? = null, //左右平衡
    var power: Double? = null, //功率
    var maxPower: Double? = null, //最大功率
    var formPower: Double? = null, //跑姿功率
    var horizontalPower: Double? = null, //水平功率
    var hpPercent: Double? = null, //功率水平占比
    var airPower: Double? = null, //气阻功率
    var legSpringStiffness: Double? = null, //腿弹簧刚度
    var runningEffectiveness: Double? = null, //跑步有效性
    var temperature: Double? = null, //温度
    var calorie: Double? = null, //卡路里
)
