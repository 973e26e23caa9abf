package app.common2;

import java.util.ArrayList;

public class IconIdSets {

    public static ArrayList<Integer[]> iconIdSets = new ArrayList<>();

    static {
        // 图标资源ID
        Integer[] set0 = new Integer[]{2131231621, 2131231622, 2131231623,
                2131231612, 2131231613, 2131231614, 2131231615};
        iconIdSets.add(set0);
    }

}
