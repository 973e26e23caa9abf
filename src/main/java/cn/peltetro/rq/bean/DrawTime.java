package cn.peltetro.rq.bean;

/**
 * A time mark placed on a video: where its label sits (view pixels) and the playback position
 * when it was placed, from which the label counts.
 */
public class DrawTime {
    public int pointX;
    public int pointY;
    public float startTime;
}
