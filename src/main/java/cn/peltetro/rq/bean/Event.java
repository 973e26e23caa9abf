package cn.peltetro.rq.bean;

/**
 * A race event or countdown, as the legacy screens read it: the same JSON object as
 * api.model.training.event.EventModel (/v1/event, /v1/events, /v1/find-events). hold_date is
 * yyyy-MM-dd, countdown_day the days left (negative once past), grade the finish time.
 */
public class Event {
    public int id;
    public String name;
    public String hold_date;
    public int event_type_id;
    public String grade;
    public String medal_photo_url;
    public int countdown_day;
    public int record_id;
    public int type;
    public SingleEventDetail detail;
}
