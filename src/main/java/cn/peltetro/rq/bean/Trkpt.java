package cn.peltetro.rq.bean;

/**
 * One track point of a run being recorded (StartRunFragment fills it each fix or tick and the
 * record cache keeps a copy; EditRecordFragment uploads the list). Times are epoch seconds.
 */
public class Trkpt {
    public boolean is_pause;
    public double altitude;
    public double distance;
    public double position_lat;
    public double position_long;
    public int sec;
    public double speed;
    public long timestamp;
}
