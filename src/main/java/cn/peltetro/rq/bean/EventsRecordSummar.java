package cn.peltetro.rq.bean;

/**
 * How many half marathons and marathons the user has run (EventSummaryModel).
 */
public class EventsRecordSummar {
    public int half;
    public int marathon;
}
