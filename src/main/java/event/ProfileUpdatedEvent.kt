package event

// Posted after the profile was saved on the server, so screens showing it reload.
class ProfileUpdatedEvent
