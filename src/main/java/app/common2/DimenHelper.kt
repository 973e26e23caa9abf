package app.common2

import android.content.Context

object DimenHelper {

    /** Pixels for [dp] at the context's screen density. */
    @JvmStatic
    fun convertPxFromDp(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density).toInt()
}
