package cn.peltetro.rq.page

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.kaopiz.kprogresshud.KProgressHUD

/**
 * Base of the legacy activities (VideoRecordActivity, PhotoListActivity, TrainingCoachDetailActivity,
 * WatermarkCustomActivity): a log tag, a loading indicator and a short message.
 */
open class BaseActivity : AppCompatActivity() {
    @JvmField
    protected val TAG: String = javaClass.simpleName

    private var progressDialog: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPaths()
    }

    // Subclasses prepare the file paths they write to (e.g. a camera photo) here.
    open fun initPaths() {
    }

    // Subclasses that offer the QR scanner (MoreActivity) start it here.
    open fun startScanner() {
    }

    // The wrapper activities sit on top of the main screen, so closing this one returns there.
    fun backToHome() {
        finish()
    }

    fun showLoading() {
        if (progressDialog?.isShowing() == true) return
        progressDialog = KProgressHUD.create(this).setDimAmount(0.5f).show()
    }

    fun hideLoading() {
        progressDialog?.let {
            if (it.isShowing()) it.dismiss()
        }
        progressDialog = null
    }

    // Tells the user what went wrong in a short toast.
    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onPause() {
        super.onPause()
        hideLoading()
    }
}
