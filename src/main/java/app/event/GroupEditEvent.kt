package app.event

// Posted when a group was edited, so its home page reloads.
class GroupEditEvent
