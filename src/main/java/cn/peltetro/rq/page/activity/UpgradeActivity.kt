/*
 * Opens the upgrade flow by placing an UpgradeIntroFragment into upgrade_layout on first creation.
 */
package cn.peltetro.rq.page.activity

import android.os.Bundle
import app.binding.ActivityUpgradeBinding
import app.ext.logTag
import cn.peltetro.rq.page.more.upgrade.UpgradeIntroFragment
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.peltetro.peltetro.R

class UpgradeActivity : LocalizationActivity() {
    private lateinit var binding: ActivityUpgradeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After a recreation the fragment manager restores the existing fragment, so adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                    R.id.upgrade_layout,
                    UpgradeIntroFragment(),
                    UpgradeIntroFragment().logTag()
            ).commit()
        }
    }
}
