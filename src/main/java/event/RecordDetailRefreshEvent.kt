package event

// Posted after a record was saved or edited, so an open record detail reloads it.
class RecordDetailRefreshEvent
