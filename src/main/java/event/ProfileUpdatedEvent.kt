package event

// Posted after the user's profile changed, so the Me tab redraws and fetches /v2/my again.
class ProfileUpdatedEvent
