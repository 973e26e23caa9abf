package event

// Posted by the COROS web page when the authorisation reached its success URL.
class ConnectCorosSuccessEvent
