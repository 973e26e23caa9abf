package cn.peltetro.rq.bean;

/**
 * A straight line drawn on a video, from its start point to its end point in view pixels.
 */
public class Line {
    public int startX;
    public int startY;
    public int endX;
    public int endY;

    public Line(int startX, int startY, int endX, int endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }
}
