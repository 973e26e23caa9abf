package app.event

// Posted when a group was joined, left or changed, so group lists fetch again.
class GroupReloadEvent
