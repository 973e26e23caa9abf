package cn.peltetro.rq.bean;

/**
 * One personal best (GradeModel): value in seconds (metres for the farthest run), the day and
 * the record it comes from.
 */
public class Pb {
    public String name;
    public int record_id;
    public String training_at;
    public int value;
}
