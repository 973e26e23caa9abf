package app.event

// Posted when the runlevel-history rewarded ad is dismissed after its reward.
class RunlevelHistoryRewardAdEvent {
    private var rewarded: Boolean = false

    fun setRewarded(rewarded: Boolean) {
        this.rewarded = rewarded
    }

    fun isRewarded(): Boolean = rewarded
}
