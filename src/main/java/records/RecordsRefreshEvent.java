package records;

/** Posted on the EventBus when the race records page comes back, so the host can refresh. */
public class RecordsRefreshEvent {
}
