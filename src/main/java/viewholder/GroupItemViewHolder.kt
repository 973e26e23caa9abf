package viewholder

import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupChildBinding
import app.format.RefreshIndicatorFactory
import app.group.ui.AllGroupsAdapter
import cn.peltetro.rq.api.model.discover.group.GroupModel
import com.bumptech.glide.Glide
import com.peltetro.peltetro.R

class GroupItemViewHolder(itemView: View, onGroupListener: AllGroupsAdapter.GroupListener) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val binding: GroupChildBinding = GroupChildBinding.bind(itemView)
    private val listener: AllGroupsAdapter.GroupListener = onGroupListener

    private var group: GroupModel? = null

    private val cardView: CardView = binding.childCardView


    init {
        itemView.setOnClickListener(this)

        // Calculate the width and height of the CardView based on the screen width
        cardView.context?.let { context ->
            val displayMetrics = context.resources.displayMetrics
            // Screen width in dp, e.g. 1080px at density 3.0 gives 360dp.
            val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
            // E.g. a 360dp screen gives 156dp per card, which is 468px at density 3.0.
            val desiredWidthDp = ( screenWidthDp / 2  ) - 24// Half of the screen width minus 24dp
            val desiredHeightDp = desiredWidthDp // Equal to desiredWidthDp for a square layout
            val desiredWidthPx = (desiredWidthDp * displayMetrics.density).toInt()
            val desiredHeightPx = (desiredHeightDp * displayMetrics.density).toInt()

            // Assigning the params back makes the new size take effect; changing the fields alone
            // does not request a layout.
            val layoutParams = cardView.layoutParams
            layoutParams.width = desiredWidthPx
            layoutParams.height = desiredHeightPx
            cardView.layoutParams = layoutParams
        }
    }

    /**
     * When coverUrl is null the image view shows the fallback placeholder.
     */
    fun bind(group: GroupModel) {
        this.group = group

        binding.childTitleTextView.text = group.name


        group.coverUrl.let { coverUrl ->
            Glide.with(binding.childImageView).load(coverUrl)
                .fallback(R.drawable.placeholder_square)
                .placeholder(
                    RefreshIndicatorFactory.createRefreshIndicator(itemView.context)
                )
                .error(R.drawable.placeholder_square)
                .into(this.binding.childImageView)
        }


    }


    /**
     * Applies a 16dp start margin to the CardView's layout parameters.
     */
    fun applyCardMargin() {
        val displayMetrics = this.itemView.context.resources.displayMetrics
        // 16dp in pixels, e.g. 32px at density 2.0; toInt truncates any fraction.
        val margin = 16 * displayMetrics.density


        // Apply the margin to the CardView's layout parameters
        val layoutParams = cardView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = margin.toInt()
        cardView.layoutParams = layoutParams
    }

    /**
     * Implemented method of [View.OnClickListener].
     * Propagates event to the listener.
     */
    override fun onClick(view: View) {
        // Clicks before the first bind have no group and are ignored.
        group?.let { group ->
            listener.onGroupClick(group)
        }
    }

}
