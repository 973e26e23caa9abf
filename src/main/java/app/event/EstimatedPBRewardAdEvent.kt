package app.event

// Posted when the estimated-PB rewarded ad is dismissed after its reward.
class EstimatedPBRewardAdEvent {
    private var rewarded: Boolean = false

    fun setRewarded(rewarded: Boolean) {
        this.rewarded = rewarded
    }

    fun isRewarded(): Boolean = rewarded
}
