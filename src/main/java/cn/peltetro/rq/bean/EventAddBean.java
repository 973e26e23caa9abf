package cn.peltetro.rq.bean;

/**
 * The whole reply to adding an event: the envelope itself, data being the new event's id.
 */
public class EventAddBean {
    public int syscode;
    public String sysmsg;
    public int data;
}
