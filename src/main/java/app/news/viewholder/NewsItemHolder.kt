/*
 * Holds a plain layout item view, bound once at construction, and sets no data.
 */
package app.news.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlainLayoutBinding

class NewsItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = PlainLayoutBinding.bind(itemView)

}
