/*
 * A single menu-button row. setMenuItem records which GroupMenuEnum the row stands for, and a tap
 * passes that value to GroupHomeListener.onMenuSelected. Taps do nothing until setMenuItem
 * receives a non-null value. Besides the click listener, this holder sets nothing on menuButton.
 */
package app.group.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupHomeBinding
import app.group.ui.GroupHomeFragmentAdapter
import cn.peltetro.rq.api.rq_enum.discover.group.GroupMenuEnum
import com.google.android.material.button.MaterialButton

class GroupMenuViewHolder(itemView:View, private val listener: GroupHomeFragmentAdapter.GroupHomeListener) :RecyclerView.ViewHolder(itemView) {

    private val binding: GroupHomeBinding = GroupHomeBinding.bind(itemView)
    private var menuItem:GroupMenuEnum? = null
    val menuButton:MaterialButton = binding.groupHomeMenuButton

    init {
        menuButton.setOnClickListener { onMenuClick(it) }
    }

    private fun onMenuClick(view:View) {
        menuItem?.let {
            listener.onMenuSelected(it)
        }
    }

    fun setMenuItem(menuItem:GroupMenuEnum?) {
        this.menuItem = menuItem
    }
}
