package cn.peltetro.rq.bean;

/**
 * How many half marathons and marathons the user has run (EventSummaryModel).
 */
public class EventsRecordSummary {
    public int half;
    public int marathon;
}
