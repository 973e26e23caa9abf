package app.shoes.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShoesSelectionBinding
import app.shoes.list.ShoesListContract

/**
 * Row for the no-shoe option. Clicking the row or its radio button checks it and notifies the
 * listener.
 */
class ShoesListViewHolder(itemView: View, private val onShoesListListener: ShoesListContract.Listener) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = ShoesSelectionBinding.bind(itemView)

    init {
        itemView.setOnClickListener(this::onItemClick)
        binding.noShoeRadioButton.setOnClickListener(this::onRadioButtonClick)
    }

    private fun onItemClick(view: View) {
        selectItem()
    }

    private fun onRadioButtonClick(view: View) {
        selectItem()
    }

    private fun selectItem() {
        binding.noShoeRadioButton.isChecked = (true)
        onShoesListListener.onNoShoesSelected()
    }

    /**
     * Checks the button without notifying the listener.
     */
    fun checkItem() {
        binding.noShoeRadioButton.isChecked = true
    }
}
