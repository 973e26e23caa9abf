package cn.peltetro.rq.bean;

/**
 * The whole reply to deleting an event: the envelope, with no data the screens read.
 */
public class EventDeleteBean {
    public int syscode;
    public String sysmsg;
}
