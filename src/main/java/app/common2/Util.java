/*
 * Converts dp to whole pixels at the context's density.
 */
package app.common2;

import android.content.Context;

public class Util {

    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest instead of truncating: 3 dp at density 1.5
        // is 4.5, plus 0.5 gives 5, where a plain cast would give 4.
        return (int) (dp * scale + 0.5f);
    }
}
