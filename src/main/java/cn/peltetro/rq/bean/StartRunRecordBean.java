package cn.peltetro.rq.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A recorded run as the edit screen uploads it (serialised as run.rq): the overview figures of
 * StartRunOverviewBean, the start/end points and the route's bounding box (nec = north-east
 * corner, swc = south-west corner), and the track points.
 */
public class StartRunRecordBean {
    public List<Trkpt> trkpt = new ArrayList<>();
    public int start_time;
    public int end_time;
    public int total_distance;
    public int total_calories;
    public int total_timer_time;
    public float avg_speed;
    public double max_speed;
    public float start_position_lat;
    public float start_position_long;
    public float end_position_lat;
    public float end_position_long;
    public float nec_lat;
    public float nec_long;
    public float swc_lat;
    public float swc_long;
}
