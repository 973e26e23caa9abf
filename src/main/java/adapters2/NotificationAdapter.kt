/*
 * Shows notifications in a RecyclerView, one item_notification row each, with every row's holder
 * given the same click listener. addNotifications either adopts the first list it receives or
 * appends later lists to it, then redraws everything. onBindViewHolder reads that same list by
 * position and goes through indexOrNull before indexing.
 */
package adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.indexOrNull
import app.holders.NotificationViewHolder
import cn.peltetro.rq.api.model.NotificationModel
import com.peltetro.peltetro.R
import java.util.ArrayList

class NotificationAdapter(private val listener: OnNotificationListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnNotificationListener {
        fun onNotificationClicked(notification: NotificationModel)
    }

    var loaded: Boolean = false
    var notifications: ArrayList<NotificationModel>? = null
        private set

    fun addNotifications(notificationList: ArrayList<NotificationModel>) {
        if (notifications == null) {
            // The first list is stored by reference, so later calls append into that same
            // ArrayList object.
            notifications = notificationList
        } else {
            notifications?.addAll(notificationList)
        }
        // Redraws every row, even when rows were only appended.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NotificationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false),
            listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is NotificationViewHolder -> {

                // Nothing is bound while the list is null or when indexOrNull gives null for this
                // position.
                notifications?.let { notificationList ->
                    indexOrNull(position, notificationList.size)?.let { safeIndex ->
                        holder.bind(notificationList[safeIndex])
                    }
                }

            }
        }
    }

    override fun getItemCount(): Int {
        // A null list, before the first addNotifications call, counts as zero rows.
        return (notifications?.size ?: 0)
    }
}
