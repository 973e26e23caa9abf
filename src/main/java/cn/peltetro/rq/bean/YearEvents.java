package cn.peltetro.rq.bean;

import java.util.List;

/**
 * One year's events (EventsByYearModel): the year, their count and the events.
 */
public class YearEvents {
    public int year;
    public int count;
    public List<Event> data;
}
