/*
 * Hosts ConnectFragment in the connect_layout container of its inflated layout.
 */
package cn.peltetro.rq.page.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.peltetro.rq.page.more.connect.ConnectFragment
import com.peltetro.peltetro.R
import app.binding.ConnectActivityBinding
import app.ext.logTag

class ConnectActivity : AppCompatActivity() {
    private lateinit var binding: ConnectActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConnectActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing ConnectFragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.connect_layout, ConnectFragment(),
                    logTag(ConnectFragment()) // 可有可无, 主要用于查询
                )
                .commit()
        }
    }
}
