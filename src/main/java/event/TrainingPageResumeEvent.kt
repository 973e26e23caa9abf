package event

/** Posted on the EventBus when the training tools page resumes. */
class TrainingPageResumeEvent
