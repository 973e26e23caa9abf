/*
 * Holds a month-header view and exposes its legend layout root, whose child text views the header
 * binder fills.
 */
package cn.peltetro.rq.page.record

import android.view.View
import android.widget.LinearLayout
import app.binding.ChartLegendBinding
import com.kizitonwose.calendar.view.ViewContainer

class WeekHeaderContainer(view: View) : ViewContainer(view) {
    val layout: LinearLayout = ChartLegendBinding.bind(view).legendLayout.root
}
