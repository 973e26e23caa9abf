package cn.peltetro.rq.bean;

/**
 * An angle drawn on a video: the vertex (cross point) and the ends of its two arms, in view
 * pixels. isSelected shows its handles and lets them be dragged.
 */
public class DrawAngle {
    public int crossPointX;
    public int crossPointY;
    public int endPoint1X;
    public int endPoint1Y;
    public int endPoint2X;
    public int endPoint2Y;
    public boolean isSelected;

    public DrawAngle() {
    }

    public DrawAngle(int crossPointX, int crossPointY, int endPoint1X, int endPoint1Y, int endPoint2X, int endPoint2Y) {
        this.crossPointX = crossPointX;
        this.crossPointY = crossPointY;
        this.endPoint1X = endPoint1X;
        this.endPoint1Y = endPoint1Y;
        this.endPoint2X = endPoint2X;
        this.endPoint2Y = endPoint2Y;
    }
}
