package event

/** Posted on the EventBus when the personal-bests page resumes and reloads its bests. */
class PbUpdateEvent
