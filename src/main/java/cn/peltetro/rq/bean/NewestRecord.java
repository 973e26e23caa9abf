package cn.peltetro.rq.bean;

import java.io.Serializable;

/**
 * A record's figures handed to the watermark editor (intent extra "record"): distance in metres,
 * total_time in seconds, avg_speed in km/h; a runlevel of 0 means the record has none.
 */
public class NewestRecord implements Serializable {
    public int id;
    public float avg_speed;
    public int distance;
    public int total_time;
    public float runlevel;
    public int no_rl_reason;
    public String training_at;
}
