/*
 * Binds the about-group row and forwards each tap on its leave button to
 * GroupAboutListener.onAboutClick. The tapped view and any group data are not passed on, so the
 * listener must already know which group is shown.
 */
package app.group.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.AboutGroupBinding
import app.group.ui.GroupHomeAdapter

class GroupAboutViewHolder(itemView:View, private val listener: GroupHomeAdapter.GroupAboutListener) :RecyclerView.ViewHolder(itemView) {

    private val binding:AboutGroupBinding = AboutGroupBinding.bind(itemView)

    init {
        binding.leaveButton.setOnClickListener { onButtonClick(it) }
    }

    private fun onButtonClick(view:View) {
        listener.onAboutClick()
    }

}
