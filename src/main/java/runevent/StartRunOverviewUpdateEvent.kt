package runevent

/** Posted on the EventBus after a run record is saved or edited, so the Record tab reloads. */
class StartRunOverviewUpdateEvent
