/*
 * Fills one group list row from a RecordV2Model. bind stores the record as currentRecord, then
 * sets avatar, user name, date, sport icon, title, level, duration and distance through the
 * private helpers. currentRecord is shared state: the async frame lookup checks it before drawing,
 * and a row click reads it to pass the record to GroupHomeListener.onRecordClick.
 */
package app.group.holder

import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import app.callbacks2.FrameListener
import cn.peltetro.rq.api.model.record.RecordV2Model
import cn.peltetro.rq.api.rq_enum.discover.group.SportTypeEnum
import cn.peltetro.rq.database.AsyncDatabaseAccess
import com.bumptech.glide.Glide
import com.peltetro.peltetro.R
import app.binding.GroupRecordItemBinding
import app.converter.AppExecutors
import app.format.DateHelper
import app.format.UnitFormatter
import app.frame.FrameEntity
import app.group.ui.GroupHomeFragmentAdapter.GroupHomeListener
import java.util.Date

class RecordViewHolder(itemView: View, onGroupHomeListener: GroupHomeListener): RecyclerView.ViewHolder(itemView){

    private val binding = GroupRecordItemBinding.bind(itemView)

    /**
     * Set by bind and replaced on every rebind. It stays null before the first bind, and clicks
     * then do nothing.
     */
    private var currentRecord: RecordV2Model? = null

    private val listener: GroupHomeListener = onGroupHomeListener

    init {
        itemView.setOnClickListener{ v -> onItemClick(this, v) }
    }

    fun bind(record: RecordV2Model){
        currentRecord = record

        bindPhoto(record)

        binding.nameTextView.text = record.userName

        bindTime(record)

        bindSportType(record)

        bindName(record)

        bindRunlevel(record)

        // totalTime is passed as seconds, so 3725 is shown as 1:02:05.
        binding.durationTextView.text = DateUtils.formatElapsedTime(record.totalTime.toLong())

        bindDistance(record)
    }

    private fun bindPhoto(record: RecordV2Model){
        // Cleared before anything else, so a recycled row doesn't keep the previous record's frame
        // while the new lookup runs.
        binding.frameImageView.setImageDrawable(null)
        // Without a photo URL, the avatar shows the fallback and no frame is loaded.
        record.photoUrl.let {photoUrl->
            Glide.with(itemView.context)
                .load(photoUrl)
                .apply(
                    RequestOptions()
                        .error(R.drawable.com_facebook_profile_picture_blank_square)
                        .fallback(R.drawable.com_facebook_profile_picture_blank_square)
                        .placeholder(R.drawable.com_facebook_profile_picture_blank_square)
                        .circleCrop()
                )
                .into(binding.avatarImageView)

            if (photoUrl == null) return
            record.frameId?.let {
                val frameId = it.toInt()
                AsyncDatabaseAccess.queryFrameByIdAsync(frameId, object : FrameListener {
                    override fun accept(model: FrameEntity?) {
                        // post runs the update on the view's thread, whichever thread the query
                        // answers on.
                        itemView.post {
                            // Identity check drops the frame if the holder was rebound to another
                            // record before the query answered.
                            if (currentRecord === record) {
                                model?.image?.let {
                                    binding.frameImageView.setImageBitmap(it)
                                }
                            }
                        }
                    }
                })

            }
        }
    }

    private fun bindTime(record: RecordV2Model){
        // Picks the first usable source: timestamp with the GMT offset, then timestamp alone, then
        // parsed trainingAt. If none yields a date, the text keeps its earlier value.
        var setWithRelativeDate = false
        record.timestamp?.let {
            val timestamp = it.toDouble()

            record.minutesFromGMT?.let {
                val minutesFromGMT = it.toInt()
                // timestamp counts seconds and is truncated before conversion to milliseconds, so
                // 12.9 becomes 12 and then 12000.
                val date = Date(timestamp.toLong() * 1000)
                binding.dateTextView.text = DateHelper.formatRelativeDateTimeWithOffset(date, minutesFromGMT)

                setWithRelativeDate = true
            }
        }

        if (!setWithRelativeDate) {
            record.timestamp?.let{
                val timestamp = it.toDouble()

                val date = Date(timestamp.toLong() * 1000)
                binding.dateTextView.text = DateHelper.formatRelativeDateTime(date)

                setWithRelativeDate = true
            }

            if (!setWithRelativeDate) {
                val date = DateHelper.parseDateTime(record.trainingAt)
                date?.let {
                    binding.dateTextView.text = DateHelper.formatRelativeDateTime(date)
                }
            }
        }


    }

    private fun bindSportType(record: RecordV2Model){

        // Stays OTHER when sportId is null or findByType has no match.
        var sportType = SportTypeEnum.OTHER

        record.sportId?.let {
            val sportId = it.toInt()
            SportTypeEnum.findByType(sportId)?.let {
                sportType = it
            }
        }

        binding.typeImageView.setImageResource(sportType.imageId)

        val typeColor = ContextCompat.getColor(itemView.context, sportType.colorId)

        binding.typeImageView.setColorFilter(typeColor)
        binding.typeImageView.visibility = View.VISIBLE

    }

    private fun bindName(record: RecordV2Model){
        // An empty name shows the running_record string. A null name leaves the title unchanged.
        record.name?.let {
            if (it.isNotEmpty()){
                binding.titleTextView.text = it
            } else {
                binding.titleTextView.text = itemView.context.getString(R.string.running_record)
            }
        }

    }


    private fun bindRunlevel(record: RecordV2Model){
        // Positive levels are shown with at most one decimal digit. Zero, negative and null values
        // all show the full-width dash.
        record.realtimeRunlevel?.let{
            if (it.toDouble() > 0.0){
                binding.runLevelTextView.text = UnitFormatter.roundToMaxDigits(record.realtimeRunlevel, 1)
            } else {
                binding.runLevelTextView.text = "－"
            }
        } ?: run{
            binding.runLevelTextView.text = "－"
        }
    }

    private fun bindDistance(record: RecordV2Model){
        // Multiplying by 1.0 forces floating-point division, so 5234 becomes 5.234 before it is
        // formatted to at most two decimal digits.
        val distance = record.distance * 1.0 / 1000
        binding.distanceTextView.text = UnitFormatter.roundToMaxDigits(distance, 2)
    }

    companion object {
        /**
         * Reads currentRecord at click time, so the latest bind decides which record is reported.
         */
        private fun onItemClick(holder: RecordViewHolder, view: View) {
            holder.currentRecord?.let {holder.listener.onRecordClick(it) }
        }
    }
}
