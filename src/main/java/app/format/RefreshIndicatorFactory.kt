/*
 * Builds a circular progress drawable in the app's green, with a 5 px stroke and a 30 px radius.
 * It is already started, so it spins as soon as it is shown.
 */
package app.format

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.peltetro.peltetro.R

object RefreshIndicatorFactory {
    fun createRefreshIndicator(context: Context): CircularProgressDrawable {
        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.centerRadius = 30f
        circularProgressDrawable.setColorSchemeColors(ContextCompat.getColor(context, R.color.greenRQ))
        circularProgressDrawable.start()
        return circularProgressDrawable
    }
}
