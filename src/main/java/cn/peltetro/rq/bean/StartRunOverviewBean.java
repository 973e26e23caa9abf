package cn.peltetro.rq.bean;

/**
 * Summary of a run being recorded: times in epoch seconds, distance in metres, avg_speed as
 * seconds per kilometre (TimeUtil.calcSecondsPerUnit), max_speed as the fastest fix speed.
 */
public class StartRunOverviewBean {
    public int start_time;
    public int end_time;
    public int total_distance;
    public int total_calories;
    public int total_timer_time;
    public float avg_speed;
    public double max_speed;
}
