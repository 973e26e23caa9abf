/*
 * Binds the "no shoe" row of the shoe list. Tapping the row or its radio button checks the button
 * and tells the listener the selection was cleared. checkItem lets the adapter set the check state
 * without any callback.
 */
package app.shoes.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShoeSelectionBinding
import adapters.ShoesAdapter

class ShoesListViewHolder(itemView: View, private val onShoesListListener: ShoesAdapter.Listener) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = ShoeSelectionBinding.bind(itemView)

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

    /**
     * Notifies the listener on every tap, even when the button was already checked.
     */
    private fun selectItem() {
        binding.noShoeRadioButton.isChecked = (true)
        onShoesListListener.onSelectionCleared()
    }

    /**
     * Checks or unchecks the button without notifying the listener.
     */
    fun checkItem(checked: Boolean) {
        binding.noShoeRadioButton.isChecked = checked
    }
}
