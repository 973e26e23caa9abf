/*
 * Hosts MoreFragment and handles what the scanner returns. startScanner launches ScannerActivity
 * with request code 1, and onActivityResult sorts the returned "url" extra three ways. Site URLs
 * get user and token appended by UnitFormatter and open through BrowserLauncher. Other valid URLs
 * first ask for confirmation in a ConfirmAlertFragment whose listener is this activity. Anything
 * else is shown as plain text in an OkAlertFragment.
 */
package cn.peltetro.rq.page.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.URLUtil
import cn.peltetro.rq.page.BaseActivity
import com.peltetro.peltetro.R
import app.browser.BrowserLauncher
import app.ext.logTag
import app.format.UnitFormatter
import app.common2.ResUtil
import m4.ConfirmAlertFragment
import m4.ConfirmAlertFragment.ConfirmListener
import m4.OkAlertFragment
import cn.peltetro.rq.page.more.MoreFragment
import app.binding.MoreActivityBinding

class MoreActivity : BaseActivity(), ConfirmListener {
    private lateinit var binding: MoreActivityBinding

    private fun readIntentExtras() {
        if (intent == null) {
            return
        }
        intent.getBooleanExtra("IS_GO_TO_COUPON", false)
        intent.getStringExtra("COUPON_CODE")
    }

    /**
     * Expects non-null text; the !! throws on null.
     */
    override fun openInApp(text: String?) {
        BrowserLauncher.openUrl(this, text!!)
    }

    fun navigateHome() {
        backToHome()
    }

    /**
     * Like showScanResult, this does nothing while the activity is finishing.
     */
    fun showWebConfirm(url: String?) {
        if (isFinishing) {
            return
        }
        val fragment =
            ConfirmAlertFragment.newInstance(
                ResUtil.getString(R.string.go_to_web_confirm),
                url
            )
        fragment.listener = this
        if (fragmentManager != null) {
            fragment.show(supportFragmentManager, "ConfirmAlert")
        }
    }

    fun showScanResult(content: String?) {
        if (isFinishing) {
            return
        }
        val fragment =
            OkAlertFragment.newInstance(ResUtil.getString(R.string.scan_result), content)
        if (fragmentManager != null) {
            fragment.show(supportFragmentManager, "OkAlert")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 matches the request code used in startScanner; cancelled results and a missing
        // intent are ignored.
        if (
            requestCode == 1 &&
            resultCode == Activity.RESULT_OK &&
            data != null
        ) {
            val url = data.getStringExtra("url")
            Log.d(TAG, "url: $url")
            if (url != null && url.startsWith("https://www.stridescore.example/")) {
                // When appendUserAndToken returns null, nothing is opened.
                val path = UnitFormatter.appendUserAndToken(url)
                if (path != null) {
                    BrowserLauncher.openUrl(this, path)
                }
            } else if (URLUtil.isValidUrl(url)) {
                showWebConfirm(url)
            } else {
                showScanResult(url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MoreActivityBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        readIntentExtras()
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.more_layout, MoreFragment(),
                    logTag(MoreFragment()) // 可有可无, 主要用于查询
                )
                .commit()
        }
    }

    override fun startScanner() {
        super.startScanner()
        startActivityForResult(Intent(this, ScannerActivity::class.java), 1)
    }
}
