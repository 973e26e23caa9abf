package cn.peltetro.rq.page.record

import android.view.View
import android.widget.LinearLayout
import app.binding.ChartLegendBinding
import yk.f_2

class WeekHeaderContainer(view: View) : f_2(view) {
    /**
     * The weekday labels are the TextView children of this layout.
     */
    val layout: LinearLayout = ChartLegendBinding.bind(view).legendLayout.root
}
