/*
 * Supplies a fragment's argument Bundle on demand, throwing IllegalStateException when the
 * fragment has no arguments.
 */
package cn.peltetro.rq.page.recordDetail

import android.os.Bundle
import androidx.fragment.app.Fragment

// navArgs 委托使用：返回 Fragment 的参数，参数为空时抛出异常。
class ArgumentsBundleProvider(private val fragment: Fragment) : Function0<Bundle> {

    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

}
