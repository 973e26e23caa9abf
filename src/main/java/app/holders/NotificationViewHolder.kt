/*
 * Shows one notification in a list row. bind stores the model and fills the title and date, and a
 * click on the row reports the stored model to the listener.
 */
package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.NotificationAdapter
import app.binding.NotificationItemBinding
import app.format.DateHelper
import cn.peltetro.rq.api.model.NotificationModel
import java.util.Locale

class NotificationViewHolder(
  itemView: View,
  private val listener: NotificationAdapter.OnNotificationListener
) : RecyclerView.ViewHolder(itemView) {

  private val binding = NotificationItemBinding.bind(itemView)

  private var notification: NotificationModel? = null

  init {
    itemView.setOnClickListener { this.handleClick(it) }
  }

  private fun handleClick(view: View) {
    // Nothing is stored before the first bind, so earlier clicks are ignored.
    notification?.let {
      listener.onNotificationClicked(it)
    }
  }

  private fun formatRunningTitle(title: String, date: String): String {
    val locale = Locale.getDefault().toString()
    // The en check runs first, so any English locale gets the English sentence; locales that match
    // no case also fall back to English.
    return when {
      locale.startsWith("en") -> "You're running on $date."
      // Traditional Chinese locales keep the original title
      locale.contains("zh_TW") || locale.contains("Hant") -> title
      locale.contains("zh_CN") || locale.contains("Hans") -> "您于 ${date} 跑步了。"
      else -> "You're running on $date."
    }
  }

  private fun bindTitle(model: NotificationModel) {
    var title = model.title

    val rawTitle = model.title

    if (rawTitle != null && rawTitle.startsWith("您於") && rawTitle.endsWith("跑步了。")) {
      // For a title like 您於 X 跑步了。 the split gives three pieces, and pieces[1], X, is used as the
      // date.
      val pieces = rawTitle.split("\\s+".toRegex())

      if (pieces.size > 1) {
        title = formatRunningTitle(rawTitle, pieces[1])
      }
    }

    binding.titleText.text = title
  }

  fun bind(model: NotificationModel) {
    notification = model

    bindTitle(model)

    // When the timestamp is null, dateText is not set here.
    model.createdAtTs?.let {
      binding.dateText.text = DateHelper.formatTimestamp(it.toInt())
    }
  }

}
