package app.event

// Posted when the fitness-status rewarded ad (opened from Analysis) is dismissed after its reward.
class FitnessStatusRewardEvent {
    var isLoading: Boolean = false
}
