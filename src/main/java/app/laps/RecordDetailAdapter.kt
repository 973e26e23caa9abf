/*
 * Builds a record detail screen as a RecyclerView whose rows are described by string keys in
 * listItems. updateListItems rebuilds that key list from the record, the entity, the fat model and
 * the editable, premium and vip flags. getItemViewType maps each key to a layout ID,
 * onCreateViewHolder turns that ID into a view holder, and onBindViewHolder binds data per key.
 * The plain setters only store state, so they take effect once setFatModel or setRecordEntity
 * rebuilds the list and refreshes the whole adapter.
 */
package app.laps

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.entity.RecordEntity
import app.prefs.PrefHelper
import app.recordlist.ActionOneViewHolder
import app.recordlist.ActionThreeViewHolder
import app.recordlist.ActionTwoViewHolder
import app.recordlist.DurationChartViewHolder
import app.recordlist.HrZoneViewHolder
import app.recordlist.MetricsViewHolder
import app.recordlist.RecordActionViewHolder
import app.recordlist.RecordDetailViewHolder
import app.recordlist.RecordLapsViewHolder
import app.recordlist.RecordMapViewHolder
import app.recordlist.RecordNotesViewHolder
import app.recordlist.RecordPhotoViewHolder
import app.recordlist.RecordPowerViewHolder
import app.recordlist.RecordStatsViewHolder
import app.recordlist.RecordSummaryViewHolder
import app.viewholders.ButtonsViewHolder
import app.viewholders.FatViewHolder
import app.viewholders.ReasonViewHolder
import app.holders.AdViewHolder
import app.holders.ListViewHolder

import cn.peltetro.rq.api.model.record.FatModel
import cn.peltetro.rq.api.model.record.LapV2Model
import cn.peltetro.rq.api.model.record.RecordV2Model
import cn.peltetro.rq.api.rq_enum.ChartEnum
import cn.peltetro.rq.api.rq_enum.recordDetail.RecordSourceEnum

import com.peltetro.peltetro.R

class RecordDetailAdapter(
    private val recordId: Int?,
    private val listener: RecordDetailListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks handed to the view holders built in onCreateViewHolder; the adapter itself calls
     * none of them.
     */
    interface RecordDetailListener {
        fun onClose()
        fun onSummaryClick()
        fun onLapsClick()
        fun onLapsLoaded(listItems: List<LapV2Model>)
        fun onDetailClick()
        fun onFatClick()
        fun onPowerClick()
        fun onPhotoClick()
        fun onNotesClick()
        fun onShoesClick()
        fun onCommentClick()
        fun onUpgradeClick()
        fun onShareRecord()
        fun onDeleteRecord()
        fun onLoadData()
        fun onRetry()
        fun onImageClick(imageView: ImageView)
        fun onShareTap()
        fun onChartSelected(chartType: ChartEnum)
    }

    /**
     * Ordered row keys, one entry per row, with "SEPARATOR" entries placed after most sections.
     */
    private val listItems = arrayListOf<String>()
    private var recordEntity: RecordEntity? = null
    private var record: RecordV2Model? = null
    private var fatModel: FatModel? = null
    /**
     * Gates the FAT row; set by setFatReady or forced true during a rebuild when vip is set, and
     * in that case it stays true afterwards.
     */
    private var fatReady = false
    private var premium = false
    /**
     * Starts true, so the first list includes ANALYZE and, once an entity without shoes is set,
     * ADD_SHOES.
     */
    private var editable = true
    private var vip = false

    /**
     * Builds the list once from default state, with record and entity null and editable true,
     * giving 18 keys: SUMMARY, then ANALYZE, LAP, the four charts, DESCRIPTION and PHOTO each
     * followed by a separator, then SHARE.
     */
    init {
        updateListItems()
    }

    /**
     * Clears and re-adds every key in a fixed order, which is the order rows appear on screen;
     * sections that need the record or entity are skipped while those are null.
     */
    private fun updateListItems() {
        //reset items
        listItems.clear()

        //add summary item
        listItems.add("SUMMARY")

        //add analyze item
        if (editable || premium) {
            // ANALYZE appears when the record is editable or the user is premium.
            listItems.add("ANALYZE")
            listItems.add("SEPARATOR")
        }

        //add lap
        listItems.add("LAP")
        listItems.add("SEPARATOR")

        //add fat item
        record?.hasFat?.let {
            if (it) {
                if (vip) {
                    // vip overrides setFatReady by writing the field itself, so fatReady stays
                    // true on later rebuilds even if vip is cleared.
                    fatReady = true
                }

                //check if fat data is loaded
                if (fatReady) {
                    // FAT needs both readiness and a loaded model; ready without a model still
                    // shows HAS_FAT.
                    if (fatModel != null) {
                        listItems.add("FAT")
                        listItems.add("SEPARATOR")
                    } else {
                        listItems.add("HAS_FAT")
                        listItems.add("SEPARATOR")
                    }
                } else {
                    listItems.add("HAS_FAT")
                    listItems.add("SEPARATOR")
                }
            } else {
                listItems.add("NO_FAT")
                listItems.add("SEPARATOR")
            }
        }

        //add chart items
        listItems.add("PACE")
        listItems.add("SEPARATOR")
        listItems.add("ALTITUDE")
        listItems.add("SEPARATOR")
        listItems.add("HEART_RATE")
        listItems.add("SEPARATOR")
        listItems.add("DURATION") //always last chart
        listItems.add("SEPARATOR")

        //add power item
        addPowerItems()

        //add description
        listItems.add("DESCRIPTION")
        listItems.add("SEPARATOR")

        //add comment item
        addCommentItems()

        //add shoe item
        addShoesItems()

        //add photo item
        listItems.add("PHOTO")
        listItems.add("SEPARATOR")

        //add action item for share
        listItems.add("SHARE")
    }

    /**
     * Needs an entity: existing shoes show SHOES, missing shoes show ADD_SHOES only while
     * editable, and otherwise no row is added.
     */
    private fun addShoesItems() {
        recordEntity?.let { entity ->
            if (entity.shoes != null) {
                listItems.add("SHOES")
                listItems.add("SEPARATOR")
            } else if (editable) {
                listItems.add("ADD_SHOES")
                listItems.add("SEPARATOR")
            }
        }
    }

    private fun addCommentItems() {
        record?.let { record ->
            val comments = record.comments
            /**
             * A null or empty comment list adds no row.
             */
            if (!comments.isNullOrEmpty()) {
                listItems.add("COMMENT")
                listItems.add("SEPARATOR")
            }
        }
    }

    /**
     * With power data, vip or premium gets POWER_VIP followed by POWER_UPGRADE unless the stored
     * IS_VIP preference is true; everyone else gets POWER_BASIC. One separator closes either
     * branch, so premium true with IS_VIP false yields POWER_VIP, POWER_UPGRADE, SEPARATOR.
     */
    private fun addPowerItems() {
        recordEntity?.let { model ->
            if (model.power != null) {
                if (vip || premium) {
                    listItems.add("POWER_VIP")
                    if (!PrefHelper.getBoolean("IS_VIP", false)) {
                        listItems.add("POWER_UPGRADE")
                    }
                } else {
                    listItems.add("POWER_BASIC")
                }
                listItems.add("SEPARATOR")
            }
        }
    }

    fun getRecordEntity(): RecordEntity? {
        return this.recordEntity
    }

    fun getRecord(): RecordV2Model? {
        return this.record
    }

    fun isPremium(): Boolean {
        return this.premium
    }

    fun isEditable(): Boolean {
        return this.editable
    }

    fun isVip(): Boolean {
        return this.vip
    }

    /**
     * These setters only store values; the list reflects them after the next setFatModel or
     * setRecordEntity call.
     */
    fun setPremium(isPremium: Boolean) {
        this.premium = isPremium
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    fun setRecord(record: RecordV2Model?) {
        this.record = record
    }

    fun setFatReady(fatReady: Boolean) {
        this.fatReady = fatReady
    }

    fun setVip(vip: Boolean) {
        this.vip = vip
    }

    /**
     * Stores the model, rebuilds all keys and refreshes every row, since the fat row may switch
     * from HAS_FAT to FAT.
     */
    fun setFatModel(fatModel: FatModel) {
        this.fatModel = fatModel
        updateListItems()
        notifyDataSetChanged()
    }

    /**
     * Same rebuild and full refresh; the entity drives the power and shoes sections, which stay
     * absent until it is set.
     */
    fun setRecordEntity(recordEntity: RecordEntity) {
        this.recordEntity = recordEntity
        updateListItems()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * Uses layout resource IDs as view types, so onCreateViewHolder can inflate the type directly.
     * Unknown keys fall back to the separator layout, and PACE, ALTITUDE and HEART_RATE share one
     * type and therefore one holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return when (listItems[position]) {
            "SEPARATOR" -> R.layout.item_section_separator
            "SUMMARY" -> R.layout.item_record_detail_summary
            "PACE", "ALTITUDE", "HEART_RATE" -> R.layout.item_record_detail_line_chart
            "DURATION" -> R.layout.item_record_detail_duration_chart
            "POWER_VIP" -> R.layout.item_record_detail_power_vip
            "POWER_BASIC" -> R.layout.item_record_detail_power_basic
            "POWER_UPGRADE" -> R.layout.item_record_detail_power_upgrade
            "SHOES" -> R.layout.item_record_detail_shoes
            "ADD_SHOES" -> R.layout.item_record_detail_add_shoes
            "HEART_RATE_RESERVE" -> R.layout.item_record_detail_heart_rate_reserve
            "DESCRIPTION" -> R.layout.item_record_detail_description
            "FAT" -> R.layout.item_record_detail_fat
            "NO_FAT" -> R.layout.item_record_detail_no_fat
            "HAS_FAT" -> R.layout.item_record_detail_has_fat
            "COMMENT" -> R.layout.item_record_detail_comment
            "PHOTO" -> R.layout.item_record_detail_photo
            "LAP" -> R.layout.item_record_detail_lap
            "SHARE" -> R.layout.item_record_detail_share
            "ANALYZE" -> R.layout.item_record_detail_analyze
            "AD_BANNER" -> R.layout.item_ad_banner
            else -> R.layout.item_section_separator
        }
    }

    /**
     * Each branch checks the holder's class first, so a holder of another type is left unbound,
     * and null record or entity data is skipped the same way. SEPARATOR, ANALYZE, SHARE, ADD_SHOES
     * and POWER_UPGRADE have no branch and get no binding here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (listItems[position]) {
            "SUMMARY" -> {
                if (holder is RecordMapViewHolder) {
                    recordEntity?.let { holder.bind(it) }
                    // The map is bound even when no entity is set, while time and source need the
                    // record.
                    holder.bindMap()
                    record?.let {
                        holder.bindTime(it, recordEntity)

                        it.sourceId?.let { id ->
                            RecordSourceEnum.findByType(id.toInt())?.let { source ->
                                holder.bindSource(source)
                            }
                        }
                    }
                }
            }
            "PACE" -> {
                if (holder is RecordDetailViewHolder) {
                    // The three line-chart rows use one holder class and differ only by the
                    // ChartEnum passed.
                    record?.let { holder.bind(ChartEnum.PACE, it) }
                }
            }
            "ALTITUDE" -> {
                if (holder is RecordDetailViewHolder) {
                    record?.let { holder.bind(ChartEnum.ALTITUDE, it) }
                }
            }
            "HEART_RATE" -> {
                if (holder is RecordDetailViewHolder) {
                    record?.let { holder.bind(ChartEnum.HEART_RATE, it) }
                }
            }
            "DURATION" -> {
                if (holder is DurationChartViewHolder) {
                    record?.let { holder.bindRecordModel(it) }
                }
            }
            "POWER_VIP" -> {
                if (holder is RecordPowerViewHolder) {
                    recordEntity?.let { holder.bindRecord(it) }
                }
            }
            "POWER_BASIC" -> {
                if (holder is MetricsViewHolder) {
                    recordEntity?.let { holder.bindRecord(it) }
                }
            }
            "SHOES" -> {
                if (holder is RecordStatsViewHolder) {
                    recordEntity?.let { holder.bindRecord(it) }
                }
            }
            "HEART_RATE_RESERVE" -> {
                if (holder is HrZoneViewHolder) {
                    recordEntity?.let { holder.bindHrZones(it) }
                }
            }
            "DESCRIPTION" -> {
                if (holder is RecordNotesViewHolder) {
                    recordEntity?.let { holder.bindRecord(it) }
                }
            }
            "FAT" -> {
                if (holder is FatViewHolder) {
                    // Binds only while fatReady is still true and a model is present, so a later
                    // setFatReady(false) leaves this row unbound.
                    if (fatReady) {
                        fatModel?.let { holder.bind(it) }
                    }
                }
            }
            "NO_FAT" -> {
                if (holder is ReasonViewHolder) {
                    record?.let {
                        /**
                         * A record without a noFatReason leaves the reason unset.
                         */
                        it.noFatReason?.let { reason ->
                            holder.setReason(reason)
                        }
                    }
                }
            }
            "HAS_FAT" -> {
                if (holder is ButtonsViewHolder) {
                    // nothing to bind
                }
            }
            "COMMENT" -> {
                if (holder is RecordSummaryViewHolder) {
                    // Loads by the constructor's recordId rather than by the record model; a null
                    // id binds nothing.
                    recordId?.let { holder.loadRecord(it) }
                }
            }
            "PHOTO" -> {
                if (holder is RecordPhotoViewHolder) {
                    recordEntity?.let { holder.bindPhoto(it) }
                }
            }
            "LAP" -> {
                if (holder is RecordLapsViewHolder) {
                    record?.let { holder.bindRecord(it) }
                }
            }
            "AD_BANNER" -> {
                if (holder is AdViewHolder) {
                    // The unit id is assigned before the holder is asked to load.
                    holder.adUnitId = "ca-app-pub-0000000000000000/0000000000"
                    holder.loadAd()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)

        // Maps each layout ID to its holder class. Most holders get the listener, the summary
        // holder also gets recordId and this adapter, the line-chart holder gets recordId, and
        // unknown IDs get a plain ListViewHolder.
        return when (viewType) {
            R.layout.item_ad_banner -> AdViewHolder(view)
            R.layout.item_section_separator -> ListViewHolder(view)
            R.layout.item_record_detail_summary -> RecordMapViewHolder(view, recordId, listener, this)
            R.layout.item_record_detail_power_vip -> RecordPowerViewHolder(view, listener)
            R.layout.item_record_detail_power_basic -> MetricsViewHolder(view, listener)
            R.layout.item_record_detail_line_chart -> RecordDetailViewHolder(view, recordId, listener)
            R.layout.item_record_detail_heart_rate_reserve -> HrZoneViewHolder(view)
            R.layout.item_record_detail_description -> RecordNotesViewHolder(view, listener)
            R.layout.item_record_detail_photo -> RecordPhotoViewHolder(view, listener)
            R.layout.item_record_detail_shoes -> RecordStatsViewHolder(view, listener)
            R.layout.item_record_detail_add_shoes -> ActionTwoViewHolder(view, listener)
            R.layout.item_record_detail_comment -> RecordSummaryViewHolder(view, listener)
            R.layout.item_record_detail_lap -> RecordLapsViewHolder(view, listener)
            R.layout.item_record_detail_power_upgrade -> ActionOneViewHolder(view, listener)
            R.layout.item_record_detail_duration_chart -> DurationChartViewHolder(view)
            R.layout.item_record_detail_fat -> FatViewHolder(view, listener)
            R.layout.item_record_detail_no_fat -> ReasonViewHolder(view, listener)
            R.layout.item_record_detail_has_fat -> ButtonsViewHolder(view, listener)
            R.layout.item_record_detail_share -> RecordActionViewHolder(view, listener)
            R.layout.item_record_detail_analyze -> ActionThreeViewHolder(view, listener)
            else -> ListViewHolder(view)
        }
    }

}
