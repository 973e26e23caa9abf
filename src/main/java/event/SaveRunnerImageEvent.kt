package event

// Posted to save the tapped record photo (the pre-Q path of the Me tab).
class SaveRunnerImageEvent
