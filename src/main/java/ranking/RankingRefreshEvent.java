package ranking;

/** Posted on the EventBus when the ranking page asks its host to refresh. */
public class RankingRefreshEvent {
}
