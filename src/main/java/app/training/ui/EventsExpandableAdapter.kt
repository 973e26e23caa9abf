/*
 * Feeds an ExpandableListView with events grouped by year: each group is a year header, and its
 * children are that year's event cards. The adapter holds one list of year models and answers
 * every group and child query from it by position. Headers and cards are inflated from their own
 * layouts, reused through convertView, and filled by their view holders. When the list view passes
 * no parent, a blank View is returned instead of an inflated row.
 */
package app.training.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import app.events.ui.EventCardViewHolder
import app.events.ui.YearHeaderViewHolder
import cn.peltetro.rq.MyApplication
import cn.peltetro.rq.api.model.training.event.EventModel
import cn.peltetro.rq.api.model.training.event.EventsByYearModel
import com.peltetro.peltetro.R

class EventsExpandableAdapter(private val onEventAdapterListener: EventAdapterListener) :
    BaseExpandableListAdapter() {

    private var eventsByYear: ArrayList<EventsByYearModel> = ArrayList()

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up after the
     * next refresh.
     */
    fun setEventsByYear(eventsByYear: ArrayList<EventsByYearModel>) {
        this.eventsByYear = eventsByYear
        notifyDataSetChanged()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // A year without an events list yields a plain Any placeholder instead of throwing.
        return eventsByYear[groupPosition].events?.get(childPosition) ?: Any()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Child ids are positions within a group, so the same id repeats across years.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        return if (parent != null) {
            var view = convertView
            if (convertView == null) {
                // Inflated without a parent, so layout params from the root of the layout are not
                // applied.
                view = LayoutInflater.from(parent.context).inflate(R.layout.event_layout, null)
            }
            // A new holder is built on every call, even when a view is recycled.
            val viewHolder = EventCardViewHolder(view!!, onEventAdapterListener)
            convertView?.tag = viewHolder
            // A year whose events list is null leaves the card unbound.
            eventsByYear[groupPosition].events?.let {
                viewHolder.bindEvent(it[childPosition])
            }
            return view
        } else {
            View(MyApplication.getContext())
        }
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // An empty list gives zero children for any group position, and a null events list also
        // gives zero.
        return if (eventsByYear.isNotEmpty())
            eventsByYear[groupPosition].events?.size ?: 0
        else
            0
    }

    override fun getGroup(groupPosition: Int): Any {
        // Returns the integer 0 when there are no years; callers must not assume a year model.
        return if (eventsByYear.isNotEmpty())
            eventsByYear[groupPosition]
        else
            0
    }

    override fun getGroupCount(): Int {
        return eventsByYear.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        return if (parent != null) {
            // Reuses the recycled header view when one is given, otherwise inflates a new one.
            val view = if (convertView == null) {
                LayoutInflater.from(parent.context).inflate(R.layout.event_year_layout, null)
            } else {
                convertView
            }
            val holder = YearHeaderViewHolder(view)
            // The holder is kept in the view's tag alongside the bound year.
            view.tag = holder
            holder.bindYear(eventsByYear[groupPosition])
            return view
        } else {
            View(MyApplication.getContext())
        }
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    interface EventAdapterListener {
        fun onEventClicked(event: EventModel)
    }
}
