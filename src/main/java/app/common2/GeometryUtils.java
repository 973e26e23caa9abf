package app.common2;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * 几何相关计算，距离、角度等
 */

public class GeometryUtils {

    /**
     * x0--x1到x0--x2的夹角（角度制），由余弦定理求得
     */
    public static float angleAtPoint(float x0, float y0, float x1, float y1, float x2, float y2) {
        float a = distance(x0, y0, x1, y1);
        float b = distance(x0, y0, x2, y2);
        float c = distance(x1, y1, x2, y2);
        return (float) (Math.acos((Math.pow(a, 2) + Math.pow(b, 2) - Math.pow(c, 2)) / (a * 2 * b)) * (180 / Math.PI));
    }

    /**
     * 两点之间的距离
     */
    public static float distance(float x0, float y0, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(y0 - y2, 2) + Math.pow(x0 - x2, 2));
    }

    /**
     * 两点之间距离
     */
    public static float pointDistance(Point p1, Point p2) {
        return (float) Math.sqrt(Math.pow(p1.y - p2.y, 2) + Math.pow(p1.x - p2.x, 2));
    }

    /**
     * 计算角度
     */
    public static int getAngle(float cX, float cY, float eX, float eY) {
        double left, right, angle = 0;
        left = (double) (cY - cY) / (2 * cX - cX);
        right = (double) (eY - cY) / (eX - cX);
        angle = Math.atan(Math.abs(left - right) / (1 + left * right)) / Math.PI * 180;
        if (eX > cX && eY < cY) {
            return (int) (90 - angle);
        }
        if (eX > cX && eY > cY) {
            return (int) (90 + angle);
        }
        if (eX < cX && eY > cY) {
            return (int) (270 - angle);
        }
        if (eX < cX && eY < cY) {
            return (int) (270 + angle);
        }

        if (eX == cX && eY < cY) {
            return 0;
        }
        if (eX == cX && eY > cY) {
            return 180;
        }
        return 0;
    }


    /**
     * 点是否在线段两侧 W 距离范围内
     *
     * @param W  点距离直线两侧的距离
     * @param ax 点坐标
     * @param ay 点坐标
     * @param bx 线段x坐标
     * @param by 线段y坐标
     */
    public static boolean isTouchNearLine(float W, float ax, float ay, int bx, int by, int cx, int cy) {
        float length = distance(bx, by, cx, cy); //求出BC线段的长度
        float offsetX = (cy - by) * W / length; //BC法线方向上距离W的x分量
        float offsetY = (bx - cx) * W / length; //BC法线方向上距离W的y分量
        float n1x = bx - offsetX;
        float n2x = bx + offsetX;
        float n3x = cx + offsetX;
        float n4x = cx - offsetX;

//以下沿BC法线方向求BC两线段两端平移出构成矩形的围成的范围的坐标.
        float x2 = n1x;
        float y2 = by - offsetY;
        float x3 = n2x;
        float y3 = by + offsetY;

        float x4 = n3x;
        float y4 = cy + offsetY;

        float x5 = n4x;
        float y5 = cy - offsetY;
//以下通过Region类判断点是否在平移出来包含B/C点的矩形范围内：
        Region rgn = new Region();
        Path path = new Path();
        RectF rect = new RectF();

        path.moveTo(x2, y2);
        path.lineTo(x3, y3);
        path.lineTo(x4, y4);
        path.lineTo(x5, y5);
        path.close();

        path.computeBounds(rect, true);
        // The clip is the path's own bounds, so setPath keeps the whole quadrilateral.
        rgn.setPath(path, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));

        return rgn.contains((int) ax, (int) ay);
    }
}
