package message

// Posted when the condition (fitness status) rewarded ad on the Me tab is dismissed after its reward.
class ShowConditionEvent
