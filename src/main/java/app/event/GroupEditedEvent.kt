package app.event

// Posted when a group was saved on the web edit page.
class GroupEditedEvent
