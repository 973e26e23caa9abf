/*
 * Declares a redemption adapter whose item count is zero, so RecyclerView never calls
 * onCreateViewHolder or onBindViewHolder. The item_redemption inflate and the empty holder run
 * only if the count becomes positive.
 */
package adapters2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltetro.peltetro.R

class RedemptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_redemption, parent, false)
        return RedemptionViewHolder(view)
    }

    class RedemptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
