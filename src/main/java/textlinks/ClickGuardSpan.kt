/*
 * Both click methods post a reset of LinkTouchTracker.touched to false 500 ms later. The
 * no-argument Handler needs a thread with a Looper.
 */
package textlinks

import android.os.Handler
import android.text.style.ClickableSpan
import android.view.View

abstract class ClickGuardSpan : ClickableSpan() {

    /**
     * 是否在阻止点击
     */
    var isClickBlocked = false

    /**
     * 点击事件
     *
     * @param widget 点击的控件
     */
    open fun onWidgetClicked(widget: View) {
        // 延迟重置触摸状态
        Handler().postDelayed({ LinkTouchTracker.touched = false }, 500)
    }

    override fun onClick(widget: View) {
        // 延迟重置触摸状态
        Handler().postDelayed({ LinkTouchTracker.touched = false }, 500)
    }
}
