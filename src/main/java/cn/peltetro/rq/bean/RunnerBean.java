package cn.peltetro.rq.bean;

/**
 * The runner tab's state (/v2/my, api.model.me.MeModel): who the user is, the latest record (if
 * isRecord), the quote, and the condition with its icon index.
 */
public class RunnerBean {
    public String full_name;
    public String photo_url;
    public float runlevel;
    public boolean isVip;
    public boolean isRecord;
    public NewestRecord record;
    public Sentence sentence;
    public Condition condition;
    public int conditionIndex;
}
