package cn.peltetro.rq.bean;

/**
 * The legacy layer's envelope, read with Gson: {"syscode":200,"sysmsg":"ok","data":...}. A syscode
 * other than 200 is a refusal explained by sysmsg.
 */
public class Result<T> {
    public int syscode;
    public String sysmsg;
    public T data;
}
