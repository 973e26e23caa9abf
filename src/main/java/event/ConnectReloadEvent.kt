package event

// Posted when a service was linked or unlinked; the connect list reloads on it.
class ConnectReloadEvent
