/*
 * Shows a LapLandscapeFragment inside lap_landscape_layout, tagged with its qualified class name.
 */
package cn.peltetro.rq.page.activity.recordDetail

import android.os.Bundle
import cn.peltetro.rq.page.recordDetail.LapLandscapeFragment
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.peltetro.peltetro.R

class LapLandscapeActivity : LocalizationActivity() {
    /**
     * Set only when onCreate adds a new fragment; after recreation it stays null because the
     * restored fragment is not looked up.
     */
    private var fragment: LapLandscapeFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lap_landscape)

        if (savedInstanceState == null) {
            val f = LapLandscapeFragment()
            fragment = f
            supportFragmentManager.beginTransaction()
                .add(R.id.lap_landscape_layout, f, LapLandscapeFragment::class.qualifiedName)
                .commit()
        }
    }
}
