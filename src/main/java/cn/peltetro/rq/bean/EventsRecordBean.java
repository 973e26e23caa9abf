package cn.peltetro.rq.bean;

import java.util.List;

/**
 * /v1/find-events (api.model.training.event.AllEventsModel): race counts, the next countdown and
 * the events grouped by year.
 */
public class EventsRecordBean {
    public EventsRecordSummary summary;
    public Countdown countdown;
    public List<YearEvents> events;
}
