/*
 * Keeps a static list of icon resource ID arrays; the only set, added when the class loads, sits
 * at index 0 and holds seven watermark drawables.
 */
package app.common2;

import com.peltetro.peltetro.R;
import java.util.ArrayList;

public class IconIdSets {

    public static ArrayList<Integer[]> iconIdSets = new ArrayList<>();

    static {
        // 图标资源ID
        Integer[] set0 = new Integer[]{R.drawable.watermark_icon_1, R.drawable.watermark_icon_2, R.drawable.watermark_icon_3,
                R.drawable.watermark_icon_4, R.drawable.watermark_icon_5, R.drawable.watermark_icon_6, R.drawable.watermark_icon_7};
        iconIdSets.add(set0);
    }

}
