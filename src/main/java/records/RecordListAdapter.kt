/*
 * Turns record lists into RecyclerView rows through a parallel list of row-type names that decides
 * each position's layout and binding. showRecords, appendRecords and replaceRecords update the
 * records and then rebuild those names and notify the view. rebuildRows also marks the first
 * record of each calendar month through isMonth and may put a device hint row first, which binding
 * offsets when mapping positions back to records.
 */
package records

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.indexOrNull
import app.prefs.PrefHelper
import app.records.ui.RecordEmptyViewHolder
import app.records.ui.RecordViewHolder
import cn.peltetro.rq.api.model.record.list.RecordOfListModel
import com.peltetro.peltetro.R
import java.util.Calendar
import java.util.Date

class RecordListAdapter(
    private val listener: RecordListListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface RecordListListener {
        fun onRecordClick(record: RecordOfListModel)
        fun onStartRecording()
        fun onMoreRecords()
    }

    /**
     * One name per visible row; getItemCount, getItemViewType and onBindViewHolder all index into
     * it, so it must be rebuilt whenever records change.
     */
    private val rowTypes = ArrayList<String>()
    private var records: ArrayList<RecordOfListModel>? = null
    private var monthDate: Date? = null
    private var moreAvailable: Boolean = true

    /**
     * Before any records arrive, the list shows a single empty-state row.
     */
    init {
        rowTypes.clear()
        rowTypes.add("NO_RECORD")
    }

    /**
     * Compares year and month in the default time zone, so the 1st and the 31st of one month
     * match, while the same month in different years does not.
     */
    private fun isSameMonth(d1: Date, d2: Date): Boolean {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.time = d1
        cal2.time = d2
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
    }

    fun isMoreAvailable(): Boolean = moreAvailable

    fun getRecords(): ArrayList<RecordOfListModel>? = records

    /**
     * Null or empty records yield one NO_RECORD row; otherwise an optional NO_CONNECT_DEVICE hint,
     * read from PrefHelper on each call, comes before one RECORD row per record.
     */
    fun rebuildRows() {
        this.rowTypes.clear()
        this.monthDate = null
        this.records?.let { records ->
            if (records.isEmpty()) {
                rowTypes.add("NO_RECORD")
            } else {
                val isConnectedDevice = PrefHelper.getBoolean("IS_CONNECT_DEVICE", false)
                if (!isConnectedDevice) {
                    this.rowTypes.add("NO_CONNECT_DEVICE")
                }
                // Records with a null date are skipped; each record whose month differs from the
                // last marked one is flagged and becomes the new reference, so dates in March,
                // March and February flag the first and third records.
                records.forEach { record ->
                    if (monthDate == null && record.date != null) {
                        monthDate = record.date
                        record.isMonth = true
                    }
                    monthDate?.let { monthDate ->
                        record.date?.let { date ->
                            if (!isSameMonth(date, monthDate)) {
                                this.monthDate = record.date
                                record.isMonth = true
                            }
                        }
                    }
                    rowTypes.add("RECORD")
                }
            }
        } ?: run {
            rowTypes.add("NO_RECORD")
        }
        notifyDataSetChanged()
    }

    /**
     * A batch of 10 or more suggests another page, while 9 or fewer ends paging. Nothing is
     * appended while records is still null, so showRecords must run first.
     */
    fun appendRecords(records: ArrayList<RecordOfListModel>) {
        moreAvailable = records.size >= 10
        this.records?.addAll(records)
        rebuildRows()
    }

    fun showRecords(records: ArrayList<RecordOfListModel>) {
        moreAvailable = records.size >= 10
        this.records = records
        rebuildRows()
    }

    /**
     * Skips the hint row, month flags and moreAvailable, and an empty list leaves zero rows rather
     * than a NO_RECORD row.
     */
    fun replaceRecords(records: ArrayList<RecordOfListModel>) {
        this.records = records
        this.rowTypes.clear()
        records.forEach {
            rowTypes.add("RECORD")
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return rowTypes.size
    }

    /**
     * Layout ids double as view types, so onCreateViewHolder inflates the type directly; both
     * empty-state names share one layout and differ only in binding.
     */
    override fun getItemViewType(position: Int): Int {
        val name = rowTypes[position]
        return when (name) {
            "RECORD" -> R.layout.item_record_list_record
            "NO_CONNECT_DEVICE" -> R.layout.item_no_record_in_list
            "NO_RECORD" -> R.layout.item_no_record_in_list
            else -> R.layout.item_record_list_record
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val name = rowTypes[position]
        when (name) {
            "RECORD" -> {
                if (holder is RecordViewHolder) {
                    // With rows [NO_CONNECT_DEVICE, RECORD, RECORD], position 2 minus the first
                    // RECORD index 1 selects records[1].
                    val record = records?.let { records ->
                        // a hint row before the records shifts them by one
                        indexOrNull(position - rowTypes.indexOf("RECORD"), records.size)?.let {
                            records[it]
                        }
                    }

                    record?.let {
                        holder.bind(it)
                    }
                }
            }
            "NO_CONNECT_DEVICE" -> {
                if (holder is RecordEmptyViewHolder) {
                    holder.getNoRecordTitleView().setText(holder.itemView.context.getString(R.string.how_to_start))
                }
            }
            "NO_RECORD" -> {}
            else -> {}
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_record_list_record -> RecordViewHolder(view, listener)
            R.layout.item_no_record_in_list -> RecordEmptyViewHolder(view, listener)
            else -> RecordViewHolder(view, listener)
        }
    }
}
