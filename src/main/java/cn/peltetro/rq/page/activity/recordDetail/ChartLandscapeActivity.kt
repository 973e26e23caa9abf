/*
 * Shows a ChartLandscapeFragment inside chart_landscape_layout, with the view-binding root as the
 * content view.
 */
package cn.peltetro.rq.page.activity.recordDetail

import android.os.Bundle
import app.binding.ActivityChartLandscapeBinding
import app.ext.logTag
import cn.peltetro.rq.page.recordDetail.ChartLandscapeFragment
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.peltetro.peltetro.R

class ChartLandscapeActivity : LocalizationActivity() {
    private lateinit var binding: ActivityChartLandscapeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChartLandscapeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores the earlier fragment itself, so adding it
        // again would stack a duplicate on top.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.chart_landscape_layout, ChartLandscapeFragment(), ChartLandscapeFragment().logTag()).commit()
        }
    }

}
