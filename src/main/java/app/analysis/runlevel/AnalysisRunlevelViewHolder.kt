/*
 * Fills the row that summarises the user's runlevel: the current value from the database, a badge
 * image, a percentile line and a marker under the badge scale. Nothing runs at construction, so
 * the owner must call updateRunlevel to populate the row. The runlevel arrives asynchronously and
 * is posted to the main thread, while the badge, percent and marker come synchronously from
 * preferences. Those three can therefore appear before the number.
 */
package app.analysis.runlevel

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import session.UserSession.BadgeIcons
import app.billing2.UserEntity
import app.binding.ItemAnalysisRunlevelCurrentBinding
import app.callbacks.ResultListener
import app.converter.AppExecutors
import app.prefs.PrefHelper
import cn.peltetro.rq.database.AsyncDatabaseAccess
import com.bumptech.glide.Glide
import com.peltetro.peltetro.R
import java.math.BigDecimal
import java.text.DecimalFormat

class AnalysisRunlevelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding=ItemAnalysisRunlevelCurrentBinding.bind(view)
    private val currentRunlevelTextView:TextView=binding.currentText
    private val badgeImageView:ImageView=binding.badgeImage
    private val percentTextView:TextView=binding.percentText
    private val triangleLayout:LinearLayout=binding.triangleLayout
    fun updateRunlevel(){
        val userId=PrefHelper.getInt("USER_ID",0)
        AsyncDatabaseAccess.queryUserByIdAsync(userId,object :ResultListener{
            override fun onResult(user: UserEntity?) {
                if (user != null) {
                    user.currentRunlevel?.let {rl->
                        val finalRl=rl.toDouble()
                        // Shows at most one decimal: 7.26 displays as "7.3" and 7.0 as "7".
                        val decimationFormat=DecimalFormat("#.#")
                        AppExecutors.getInstance().mainThread().execute {  currentRunlevelTextView.setText(decimationFormat.format(finalRl)) }
                    }
                }
            }
        })
        val badgeLevel=PrefHelper.getInt("BADGE_LEVEL",0)
        // BADGE_LEVEL indexes BadgeIcons.icons directly, so it must lie within that array's
        // bounds. The same icon also serves as the placeholder.
        Glide.with(itemView).load(BadgeIcons.icons[badgeLevel]).placeholder(BadgeIcons.icons[badgeLevel]).into(badgeImageView)

        val percent=PrefHelper.getFloat("RUNLEVEL_BAR_RATIO",0f)
        // A ratio of 0 or less leaves the text as it was. For example, 0.456 becomes 45.6, rounds
        // half-up to 46 and is inserted into the surpass string as "46".
        if(percent>0f) {
            val percent=BigDecimal(percent*100.0).setScale(0, BigDecimal.ROUND_HALF_UP)
            val percentFormat=DecimalFormat("0.#".toString())
            val value = String.format(
                itemView.context.getString(R.string.surpass_format_runners),
                percentFormat.format(percent))
            percentTextView.text =value
        }

        // Every marker is hidden first, so only one stays visible after the badge changes.
        val count=triangleLayout.childCount
        for (i in 0 until count){
            val triangleImageView=triangleLayout.getChildAt(i) as ImageView
            triangleImageView.visibility=View.INVISIBLE
        }
        // Badge 3 shows marker 2, and badges 0 and 1 both show marker 0. The layout must hold at
        // least badgeLevel children.
        val position=(badgeLevel-1).let {s-> if(s==-1) 0 else s }
        triangleLayout.getChildAt(position).visibility=View.VISIBLE
    }
}
