package app.event

// Posted when a new group was created on the web page, so the groups page fetches again.
class GroupCreatedEvent
