/*
 * Hosts NotificationFragment in notification_layout of its inflated layout, and adds it only when
 * there is no saved state.
 */
package cn.peltetro.rq.page.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.peltetro.peltetro.R
import cn.peltetro.rq.page.me.NotificationFragment
import app.binding.NotificationActivityBinding

class NotificationActivity : AppCompatActivity() {
    private lateinit var binding: NotificationActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)
        if (savedInstanceState == null) { // 避免横竖屏切换，调用onCreate方法执行多遍
            // The fragment is tagged with its class's simple name, so it can be looked up later
            // with findFragmentByTag.
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.notification_layout, NotificationFragment(),
                    NotificationFragment::class.java.simpleName
                )
                .commit()
        }
    }
}
