/*
 * Drives a monthly overview screen: a month calendar with coloured dots per day, a statistics
 * summary, a per-zone duration bar chart and a record list. onViewCreated registers observers,
 * builds the views, then pushes the current date into overviewViewModel. The date observer updates
 * the title, scrolls the calendar and, when logged in, fetches statistics. The statistic observer
 * fills the runlevel, badge and summary, refreshes nearby calendar months and rebuilds the chart.
 * Arrows, the date picker and calendar swipes all change the date through the view model. Day taps
 * in DayContainer set selectedDate and ask recordListViewModel for that day's records.
 */
package cn.peltetro.rq.page.record

import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentOverviewBinding
import app.ext.indexOrNull
import app.ext.logTag
import app.ext.showInfoDialog
import app.format.DateHelper
import app.format.PaceUtils
import app.format.UnitFormatter
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.statistic.StatisticModel
import cn.peltetro.rq.api.model.record.list.RecordOfListModel
import cn.peltetro.rq.api.rq_enum.discover.group.SportTypeEnum
import cn.peltetro.rq.database.AsyncDatabaseAccess
import cn.peltetro.rq.page.BaseFragment
import cn.peltetro.rq.view.dialog.DatePickerFragment
import cn.peltetro.rq.viewModel.record.OverviewViewModel
import cn.peltetro.rq.viewModel.record.RecordListViewModel
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.Utils
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.peltetro.peltetro.R
import java.text.NumberFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Date
import java.util.Locale
import records.RecordListAdapter
import session.UserSession
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder

class OverviewFragment : BaseFragment() {


    /**
     * Holds the shown date, the statistics, the per-day sport types and the chart state that the
     * observers and the chart formatters read.
     */
    private val overviewViewModel: OverviewViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; every requireBinding or binding!!
     * access outside that window throws.
     */
    private var binding: FragmentOverviewBinding? = null
    /**
     * Created in setupRecordList; the record-list observer uses a safe call, so list updates that
     * arrive before it exists are dropped.
     */
    var adapter: RecordListAdapter? = null // 初始化为null
        private set
    /**
     * Internal so DayContainer can ask for the records of a tapped date.
     */
    internal val recordListViewModel: RecordListViewModel by viewModels()
    /**
     * Written by DayContainer on taps, where null means no selection; the day binder reads it to
     * decide which cell to highlight.
     */
    internal var selectedDate: LocalDate? = null
    /**
     * Captured once when the fragment is created, so the highlighted day does not move if the
     * screen stays open past midnight.
     */
    private val today = LocalDate.now() // 当前日期
    /**
     * Starts true so that the first month-scroll callback is dropped; every later scroll moves the
     * view model's date.
     */
    private var suppressScroll: Boolean = true
    //==================================本地变量============================================
    private val requireBinding get() = binding!!
    //==================================生命周期============================================


    /**
     * Step 1 — inflates the view and returns its root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here because the fragment manager attaches it.
        binding = FragmentOverviewBinding.inflate(inflater, container, false)

        return requireBinding.root
    }

    /**
     * Step 2 — call any display methods of binding views.
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        setupViews()
        // Pushing the current date triggers the date observer, which sets the title, scrolls the
        // calendar and, if logged in, starts the statistics fetch.
        overviewViewModel.setDate(Date())
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree; observers tied to viewLifecycleOwner stop
        // before this point.
        binding = null
    }





    //===================================Internal============================================

    internal fun notifyParentTab(tabId: Int) {
        // Only a RecordTopFragment parent can open the record detail; under any other parent the
        // tap does nothing.
        val parent = parentFragment
        if (parent is RecordTopFragment) {
            parent.openRecordDetail(tabId)
        }
    }

    //===================================Bind ViewModel============================================

    private fun bindViewModel() {
        observeViewModel()
    }

    //===================================Display============================================


    private fun showMonthTitle(date: Date) {
        val language = UnitFormatter.currentLanguage()
        // Chinese languages get a "year 年 month 月" pattern; every other language gets the full
        // month name, a comma and the year.
        val monthTitle: String? = if (language == "zh-TW" ||
            language == "zh-CN"
        ) {
            DateHelper.formatDate(date, "yyyy 年 M 月")
        } else {
            DateHelper.formatDate(date, "MMMM, yyyy")
        }
        requireBinding.periodLayout.periodTextView.text = monthTitle
        // The same title goes to both the text view and the button that opens the date picker.
        requireBinding.periodLayout.periodButton.text = monthTitle
    }

    private fun showBadge(statistic: StatisticModel) {

            val level = statistic.badgeLevel
            level?.let {
                // The badge level indexes the icon array directly, so it must lie within that
                // array's range.
                val index = it.toInt()
                val iconIds = UserSession.BadgeIcons.iconIds


                // Glide bound to the fragment cancels the load when the fragment stops; the same
                // icon also serves as the placeholder.
                Glide.with(this)
                    .load(iconIds[index])
                    .placeholder(iconIds[index])
                    .into(requireBinding.runlevelLayout.runnerBadgeImageView)
            }


    }

    private fun showRunlevel(statistic: StatisticModel) {

            val runlevel = statistic.runlevel
            runlevel?.let {
                requireBinding.runlevelLayout.runnerRunlevelTextView.text = UnitFormatter.roundToMaxDigits(it.toDouble(), 1)
            }
        }


    private fun showSummary(statistic: StatisticModel) {


            // Each statistic field is handled on its own; a null field leaves that view's previous
            // text in place.
            val recordCount = statistic.count
            recordCount?.let {
                val intRecordCount = it.toInt()
                if (intRecordCount > 0)
                    requireBinding.summaryLayout.summaryNumbersTextView.text =
                        intRecordCount.toString()
                else
                    requireBinding.summaryLayout.summaryNumbersTextView.text =
                        getString(R.string.no_value)
            }

            statistic.meters?.let {
                // Meters are truncated to an integer and then divided into kilometres, so 12345.6
                // becomes 12.345 before formatting.
                requireBinding.summaryLayout.summaryDistanceTextView.text = overviewViewModel.formatPercent(it.toInt() / 1000.0)
            }

            statistic.avgSpeed?.let {
                // A speed of zero or below shows the no-value string rather than a pace.
                if (it.toDouble() > 0.0)
                    requireBinding.summaryLayout.summaryPaceTextView.text = (PaceUtils.formatPace(it.toDouble()))
                else
                    requireBinding.summaryLayout.summaryPaceTextView.text = getString(R.string.no_value)
            }


            statistic.point?.let {
                requireBinding.summaryLayout.summaryTrainingPointTextView.text = overviewViewModel.formatPercent(it.toDouble())
            }

            statistic.seconds?.let {
                val seconds = it.toInt()
                // A positive duration is shown as elapsed time, for example 3725 seconds becomes
                // "1:02:05"; zero or below shows the no-value string.
                if (seconds > 0) requireBinding.summaryLayout.summaryDurationTextView.text = (DateUtils.formatElapsedTime(seconds.toLong()))
                else requireBinding.summaryLayout.summaryDurationTextView.text = getString(R.string.no_value)
            }

            // ascent (m)
            statistic.ascent?.let {
                val ascentMeters = it.toDouble()
                if (ascentMeters > 0.0) {
                    // At 10000 m or more the ascent is shown in kilometres (12500 becomes 12.5
                    // plus " km"); below that it is truncated to whole metres, so 850.7 shows "850
                    // m".
                    if(ascentMeters >= 10000)
                    {
                        val ascentKm = overviewViewModel.formatPercent(ascentMeters / 1000) + " km"
                        requireBinding.summaryLayout.summaryAscentTextView.text = ascentKm
                    }
                    else
                    {
                        val ascentText = "${ascentMeters.toInt()} m"
                        requireBinding.summaryLayout.summaryAscentTextView.text = ascentText
                    }

                } else {
                    requireBinding.summaryLayout.summaryAscentTextView.text = getString(R.string.no_value)
                }
            }

        }


    private fun showDatePicker() {
        val datePicker = DatePickerFragment(object : DatePickerFragment.DatePickerListener {
            override fun onDateSelected(date: Date) {

                // The picked date flows through the date observer like any other date change.
                overviewViewModel.setDate(date)
            }
        })

        // Shown on the child fragment manager, so the dialog belongs to this fragment.
        datePicker.show(childFragmentManager, datePicker.logTag())
    }

    private fun setupViews() {
        // The title is filled from the current date before the view model first emits.
        val date = Date()
        showMonthTitle(date)
        setupTitleClick()
        setupMonthArrows()
        setupRunnerProfile()
        setupCalendar()
        setupDurationChart()
        setupRecordList()
    }

    private fun tintDot(imageView: View, @ColorRes colorResId: Int) {
        imageView.visibility = View.VISIBLE
        val color =
            ContextCompat.getColor(requireContext(), colorResId)
        imageView.background.setTint(color)
    }

    private fun setDayDots(
        day: CalendarDay,
        dot1ImageView: View,
        dot2ImageView: View,
        dot3ImageView: View
    ) {
        // All three dots are hidden first, so a recycled cell never keeps the dots of the day it
        // showed before.
        dot1ImageView.visibility = View.INVISIBLE
        dot2ImageView.visibility = View.INVISIBLE
        dot3ImageView.visibility = View.INVISIBLE

        // Keys are "yyyy-MM-dd" strings and values are sport-type codes; every key is parsed and
        // compared for each bound day.
        val datesWithEvent = overviewViewModel.datesWithEvent.value as Map<String, ArrayList<Int>>?
        if (datesWithEvent != null) {
            for (key in datesWithEvent.keys) {
                val date = DateHelper.parseDate(key, "yyyy-MM-dd")
                if (date != null && day.date == DateHelper.toLocalDate2(date)) {
                    val sportTypeList = datesWithEvent[key]
                    // The list is copied; a key that is present is expected to map to a non-null
                    // list.
                    val sportType = ArrayList(sportTypeList!!)
                    val colorList = ArrayList<Int>()
                    for (type in sportType) {
                        val stType = SportTypeEnum.findByType(type)
                        // Unknown sport types add no colour, so colorList can be shorter than
                        // sportType; indexOrNull then skips the missing dots, so two types with
                        // one unknown tint only dot 1.
                        if (stType != null) {
                            colorList.add(stType.colorId)
                        }
                    }
                    // One type uses the middle dot, two use dots 1 and 2, and three or more use
                    // the first three colours while the rest are ignored.
                    if (sportType.size == 1) {
                        indexOrNull(0, colorList.size)?.let { tintDot(dot2ImageView, colorList[it]) }
                    } else if (sportType.size == 2) {
                        indexOrNull(0, colorList.size)?.let { tintDot(dot1ImageView, colorList[it]) }

                        indexOrNull(1, colorList.size)?.let { tintDot(dot2ImageView, colorList[it]) }

                    } else if (sportType.size >= 3) {
                        indexOrNull(0, colorList.size)?.let { tintDot(dot1ImageView, colorList[it]) }
                        indexOrNull(1, colorList.size)?.let { tintDot(dot2ImageView, colorList[it]) }
                        indexOrNull(2, colorList.size)?.let { tintDot(dot3ImageView, colorList[it]) }
                    }
                }
            }
        }
    }


    private fun updateDurationChart() {
        val barChart = requireBinding.durationLayout.barChart
        // Both the stored bar data and the chart are cleared first, so a null durationOfZones
        // leaves the chart showing its no-data text.
        overviewViewModel.clearBarData()
        barChart.clear()
        val durationOfZones = overviewViewModel.durationOfZones.value
        if (durationOfZones != null) {

            val runningTimeList: ArrayList<Int>? =
                durationOfZones.pace?.let { ArrayList(it) }

            val heartTimeList: ArrayList<Int>? =
                durationOfZones.heartRate?.let { ArrayList(it) }
            // The pace list is set first and then replaced by the segment's choice; a position
            // other than 0 or 1 keeps the pace list.
            overviewViewModel.setEventDays(runningTimeList)


            val selectedPosition =
                requireBinding.durationLayout.segmentedButtonGroup.position
            // Position 0 charts the pace zones and position 1 charts the heart-rate zones.
            when (selectedPosition) {
                0 -> overviewViewModel.setEventDays(runningTimeList)
                1 -> overviewViewModel.setEventDays(heartTimeList)
            }
            val eventDays = overviewViewModel.eventDays.value
            eventDays?.let {


                val barEntries = ArrayList<BarEntry>()
                // The total and the zone labels are reset on every rebuild so that repeated
                // redraws do not accumulate.
                overviewViewModel.setTotalValue(0.0)
                overviewViewModel.setZoneStrings(ArrayList())
                for ((zone, eventDay) in eventDays.withIndex()) {
                    // 心率只顯示前六個區間
                    if (requireBinding.durationLayout.segmentedButtonGroup.position ==
                        1 && zone == 6
                    ) break
                    // Each charted zone becomes a bar with x set to the zone index and y set to
                    // its seconds, and those seconds are added to the total used for percentages.
                    overviewViewModel.addToTotal(eventDay)
                    barEntries.add(
                        BarEntry(
                            zone.toFloat(),
                            eventDay.toFloat()
                        )
                    )

                    val sZoneLabel =
                        binding!!.root.context.resources
                            .getString(R.string.zone_only_int)
                    // The label resource is filled with the zone index, so labels count from zero.
                    val zoneLabel = String.format(sZoneLabel, zone)
                    overviewViewModel.addZone(zoneLabel)
                }
                overviewViewModel.setPercentStrings(ArrayList())
                // Percentages are computed for every entry in eventDays against the total of the
                // charted entries; the x-axis formatter looks them up by zone index.
                for (eventDay in eventDays) {
                    val total = overviewViewModel.totalValue.value
                    if (total != null) {
                        // A zero total makes every label "0%" instead of formatting a division by
                        // zero.
                        if (total <= 0.0) {
                            overviewViewModel.addPercent("0%")
                            continue
                        }
                        // For example, 300 s out of a 1200 s total gives 0.25, which the locale's
                        // percent format prints as "25%".
                        val percent =
                            NumberFormat.getPercentInstance()
                                .format(eventDay / total)
                        overviewViewModel.addPercent(percent)
                    }
                }

                // Bar 颜色
                val record = BarDataSet(barEntries, "")
                // Colours are assigned by entry index, so zone i uses intensity_i.
                applyZoneColors(record)
                record.valueTextSize = 12f


                // The bar-value formatter leaves zero-length bars without a label.
                setBarValueFormatter(record)

                overviewViewModel.setBarData(BarData(record))
                // The chart reads the data back from the view model, so the view model and the
                // chart hold the same BarData.
                barChart.data = overviewViewModel.barData.value


                barChart.invalidate()
            }

        }
    }


    private fun configureEmptyChart() {
        val barChart = requireBinding.durationLayout.barChart
        // 沒資料文字 & 顏色
        barChart.setNoDataText(binding!!.root.resources.getString(R.string.no_data_yet))
        barChart.setNoDataTextColor(Color.BLACK)

        // 字體大小
        barChart.getPaint(Chart.PAINT_INFO).textSize = Utils.convertDpToPixel(16f)
    }


    //===================================Calendar============================================
    private fun setupCalendar() {
        val daysOfWeek = getWeekDays()

        val currentMonth = YearMonth.now()
        val calendarView = binding!!.calendarView
        // Months can be browsed from 48 months before the current month to 6 months after it,
        // starting each week on the first entry of getWeekDays.
        binding!!.calendarView.setup(
            currentMonth.minusMonths(48),
            currentMonth.plusMonths(6),
            daysOfWeek.first()
        )
        binding!!.calendarView.scrollToMonth(currentMonth)


        binding!!.calendarView.dayBinder = object : MonthDayBinder<DayContainer> {
            // Each cell's container gets this fragment and the calendar so that a tap can update
            // selectedDate and refresh the affected cells.
            override fun create(view: View): DayContainer =
                DayContainer(this@OverviewFragment, calendarView, view)

            override fun bind(container: DayContainer, day: CalendarDay) {
                // The day must be stored before anything else, because the container's tap
                // listener reads this lateinit field.
                container.day = day

                val tvDate = container.binding.dayTextView
                val imgDot1 = container.binding.dot1View
                val imgDot2 = container.binding.dot2View
                val imgDot3 = container.binding.dot3View

                tvDate.text = day.date.dayOfMonth.toString()

                setDayDots(day, imgDot1, imgDot2, imgDot3)

                // Only days of the shown month are black or highlighted; the leading and trailing
                // days of neighbouring months are grey with no background.
                if (day.position == DayPosition.MonthDate) {
                    tvDate.setTextColor(Color.BLACK)
                    // The selected date and today share the same green highlight.
                    if (day.date == selectedDate || day.date == today) {

                        // When the fragment has no context the highlight is skipped and the text
                        // stays black.
                        context?.let {
                            tvDate.setTextColor(ContextCompat.getColor(it, R.color.green_light))
                            tvDate.setBackgroundResource(R.drawable.calendar_selected_date_background)
                        }


                    } else {
                        tvDate.setTextColor(Color.BLACK)
                        tvDate.background = null
                    }
                } else {
                    tvDate.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                    tvDate.background = null
                }
            }
        }

        binding!!.calendarView.monthHeaderBinder =
            object : MonthHeaderFooterBinder<WeekHeaderContainer> {
                override fun create(view: View) = WeekHeaderContainer(view)
                override fun bind(container: WeekHeaderContainer, data: CalendarMonth) {
                    // The tag marks a header that is already filled; the labels do not depend on
                    // the month, so each header view is written only once.
                    if (container.layout.tag == null) {
                        container.layout.tag = data.yearMonth
                        // Every child is cast to TextView, and each child's index selects one of
                        // the seven labels, so the header holds at most seven children.
                        val weekNumbers = container.layout.children.map { it as TextView }
                        weekNumbers.forEachIndexed { index, textViewWeek ->
                            // 對應語言的星期標籤
                            val chineseWeekDays = listOf("一", "二", "三", "四", "五", "六", "日")
                            val englishWeekDays = listOf("M", "T", "W", "T", "F", "S", "S")

                            val currentLang = UnitFormatter.currentLanguage()
                            textViewWeek.text =
                                if (currentLang == "zh-TW" || currentLang == "zh-CN") {
                                    chineseWeekDays[index]
                                } else {
                                    englishWeekDays[index]
                                }
                            textViewWeek.setTextColor(Color.BLACK)
                        }
                    }
                }
            }

        binding!!.calendarView.monthScrollListener = { month ->
            // 忽略初次設定時的捲動
            if (suppressScroll) {
                // The first callback is dropped; every later month change moves the view model's
                // date.
                suppressScroll = false

            } else {


                // Row 0 can start in the previous month, but the first cell of row 1 always falls
                // between the 2nd and 8th of the month, so the new date stays in the scrolled
                // month.
                val firstDate =
                    month.weekDays[1][0].date.atStartOfDay(ZoneId.systemDefault())
                        .toInstant()
                overviewViewModel.setDate(Date.from(firstDate))
            }

        }
    }

    //====================================DurationChart======================================
    private fun setupDurationChart() {
        configureEmptyChart()
        configureDurationChart()
        // Touch is off, so the chart cannot be tapped or zoomed.
        binding!!.durationLayout.barChart.setTouchEnabled(false)

        // Switching the segment rebuilds the chart from the last durationOfZones without a new
        // fetch.
        binding!!.durationLayout.segmentedButtonGroup.setOnPositionChangedListener {
            updateDurationChart()
        }
    }

    //===============================================================================
    private fun applyZoneColors(record: BarDataSet) {
        // Seven colours cover zone indexes 0 through 6.
        val colorsRes = arrayOf(
            R.color.intensity_0,
            R.color.intensity_1,
            R.color.intensity_2,
            R.color.intensity_3,
            R.color.intensity_4,
            R.color.intensity_5,
            R.color.intensity_6,
        )
        val ctx = requireContext()
        val colors = colorsRes.map { ContextCompat.getColor(ctx, it) }

        record.setColors(colors)
    }

    private fun setBarValueFormatter(record: BarDataSet) {
        record.valueFormatter = OptionalDurationFormatter()
    }

    private fun configureDurationChart() {
        val chart = requireBinding.durationLayout.barChart

        chart.description = Description().apply { isEnabled = false }

        chart.legend.isEnabled = false
        chart.setDoubleTapToZoomEnabled(false)
        chart.setPinchZoom(false)

        chart.setExtraBottomOffset(8f)
        chart.setExtraRightOffset(30f)

        val yL = chart.axisLeft
        yL.isEnabled = false      // 隱藏左 Y 軸
        yL.axisMinimum = 0f       // 起點從 0 開始

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textSize = 12f

        // X-axis labels combine the zone's percentage and its label.
        setXAxisFormatter(xAxis)

        val yR = chart.axisRight
        yR.textSize = 9f
        // Right-axis labels show seconds as elapsed time.
        setAxisDurationFormatter(yR)
    }

    private fun setAxisDurationFormatter(axis: YAxis) {
        axis.valueFormatter = ElapsedTimeFormatter()
    }



    private fun setXAxisFormatter(xAxis: XAxis) {
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {

                val list = overviewViewModel.zoneStrings.value

                // The x value is truncated to a list index; an out-of-range index gives an empty
                // string, so a missing zone prints " / ".
                val sZone = list
                    ?.let { zones -> indexOrNull(value.toInt(), zones.size)?.let { zones[it] } }
                    ?: ""
                val percentList = overviewViewModel.percentStrings.value
                val sPercent = percentList
                    ?.let { percents -> indexOrNull(value.toInt(), percents.size)?.let { percents[it] } }
                    ?: ""
                // For example, value 2.0 with percentages ["10%","15%","25%"] gives "25% / "
                // followed by the zone label at index 2.
                return "${sPercent} / ${sZone}"
            }
        }
    }


    //===================================RecordList============================================
    private fun setupRecordList() {
        binding!!.recordListRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Only a record click has an effect: it hands the record id to the parent, while the other
        // callbacks only log.
        adapter = RecordListAdapter(object : RecordListAdapter.RecordListListener {
            override fun onStartRecording() {
                Log.d(this.logTag(), "onDeviceTap")
            }

            override fun onMoreRecords() {
                Log.d(this.logTag(), "onRunTap")
            }

            override fun onRecordClick(model: RecordOfListModel) {
                Log.d(this.logTag(), "onRecordTap")
                // A null id is ignored; otherwise the id is narrowed with toInt before it is
                // passed to the parent.
                model.id?.let { notifyParentTab(it.toInt()) }
            }
        })
        binding!!.recordListRecyclerView.adapter = adapter
    }


    //===================================Month Navigation============================================
    private fun setupMonthArrows() {
        // Each arrow shifts the view model's date by one step in its direction, and the new date
        // reaches the date observer.
        requireBinding.periodLayout.nextButton.setOnClickListener { _ ->
            overviewViewModel.shiftDate(1)

        }

        requireBinding.periodLayout.previousButton.setOnClickListener { _ ->
            overviewViewModel.shiftDate(-1)
        }

    }



    //===================================Title Clicked============================================
    private fun setupTitleClick() {
        requireBinding.periodLayout.periodButton.setOnClickListener {
            showDatePicker()
        }
    }


    //===================================Runner Profile============================================

    private fun setupRunnerProfile() {

        // Falls back to the nickname string when no user name is stored.
        val userName = PrefHelper.getString("USER_NAME", getString(R.string.nickname))
        requireBinding.runlevelLayout.runnerNameTextView.text = userName

        // 注入图片
        val runnerAvatarImageView = requireBinding.runlevelLayout.runnerAvatarImageView
        val runnerFrameImageView = requireBinding.runlevelLayout.runnerFrameImageView

        // frame image
        val callback = FrameImageCallback(runnerFrameImageView)
        // The frame is loaded from the database asynchronously; the callback moves the result to
        // the main thread.
        AsyncDatabaseAccess.querySelectedFrameAsync(callback)

        // avatar
        val userPhotoUrl = PrefHelper.getString("USER_PHOTO_URL", "")
        // The same portrait drawable covers the loading, error and fallback states, and the loaded
        // image is cropped to a circle.
        val options =
            com.bumptech.glide.request.RequestOptions()
                .error(R.drawable.ap_portrait_placeholder_lg)
                .fallback(R.drawable.ap_portrait_placeholder_lg)
                .placeholder(R.drawable.ap_portrait_placeholder_lg)
                .circleCrop()

        Glide.with(runnerAvatarImageView)
            .load(userPhotoUrl)
            .apply(options)
            .into(runnerAvatarImageView)
    }


    //===================================Observe============================================
    private fun observeViewModel() {

        // An empty list hides the list view without replacing the adapter's items; loading is
        // dismissed in both cases.
        recordListViewModel.recordListLiveData.observe(viewLifecycleOwner) { list ->


            if (list.isEmpty()) {
                binding!!.recordListRecyclerView.visibility = View.GONE
            } else {
                binding!!.recordListRecyclerView.visibility = View.VISIBLE
                adapter?.replaceRecords(list)

            }

            dismissLoading()

        }

        overviewViewModel.date.observe(viewLifecycleOwner) { date: Date ->
            showMonthTitle(date)
            scrollCalendarToDate(date)

            val isLoggedIn: Boolean =
                PrefHelper.getBoolean("IS_LOGIN_3", false)
            // Statistics are fetched only when the IS_LOGIN_3 preference is true; otherwise the
            // title and calendar still follow the date.
            if (isLoggedIn)
                fetchStatisticsFor(date)
        }

        overviewViewModel.statisticLiveData.observe(viewLifecycleOwner) { model:
                                                                      StatisticModel ->
            Log.d(this.logTag(), "durationOfZones: ${model.durationOfZones}")
            showRunlevel(model)
            showBadge(model)
            showSummary(model)
            // Refreshing the shown month and its neighbours makes the day cells rebind, so their
            // dots reflect the current per-day data.
            scrollToSelectedMonths()
            updateDurationChart()
            dismissLoading()
        }

        // Errors also dismiss loading, so a failed fetch does not leave the spinner showing.
        overviewViewModel.errorLiveData.observe(viewLifecycleOwner) { error: String ->
            dismissLoading()
            Log.d(this.logTag(), "API error: $error")
            showInfoDialog("API 錯誤", error)
        }
    }

    //========================Calendar (kizitonwose.calendar )==============================

    private fun getWeekDays(): Array<DayOfWeek> {
        // A Sunday-first locale gives MONDAY, so the order stays Monday to Sunday. A
        // Saturday-first locale gives SUNDAY, so the order starts on Sunday. A Monday-first locale
        // keeps MONDAY.
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
            .let { if (it == DayOfWeek.MONDAY) it else it.plus(1) }
        // The values start at Monday and end at Sunday, in ordinal order.
        var days = DayOfWeek.values()

        // Order `days` so that `firstDayOfWeek` is at the start of the list.
        if (firstDayOfWeek != DayOfWeek.MONDAY) {
            // With SUNDAY (ordinal 6) as the first day, the right-hand slice is [SUNDAY] and the
            // left-hand slice is Monday to Saturday, which gives a Sunday-first order.
            val rhs = days.sliceArray(firstDayOfWeek.ordinal..days.indices.last)
            val lhs = days.sliceArray(0 until firstDayOfWeek.ordinal)
            days = rhs + lhs
        }
        return days

    }


    private fun scrollCalendarToDate(date: Date) {
        val yearMonth = DateHelper.toYearMonth(date)
        // Only the date's year and month matter here; the day is ignored.
        binding!!.calendarView.scrollToMonth(yearMonth)
    }

    private fun fetchStatisticsFor(date: Date) {
        val dateYMD = DateHelper.formatDate(date, "yyyy-MM-dd")
        // If formatting yields null, nothing is fetched and no loading is shown.
        dateYMD?.let {
            // The loading indicator is dismissed by the statistic observer or the error observer.
            showLoading()  // 顯示 loading
            overviewViewModel.fetchStatistic(it)
        }
    }

    private fun scrollToSelectedMonths() {
        // 用 ViewModel 中的 date LiveData
        val dateYM = overviewViewModel.date.value

        if (dateYM != null) {
            val yearMonth = DateHelper.toYearMonth(dateYM)
            // The shown month and the months on either side are refreshed, so every visible
            // leading or trailing cell redraws too.
            binding!!.calendarView.notifyMonthChanged(yearMonth)

            val calendar = Calendar.getInstance()
            calendar.time = dateYM

            // 下個月
            calendar.add(Calendar.MONTH, 1)
            // Calendar.add rolls the year over, so December plus one month becomes January of the
            // next year.
            val nextMonth = DateHelper.toYearMonth(calendar.time)
            binding!!.calendarView.notifyMonthChanged(nextMonth)

            // 上個月
            calendar.time = dateYM
            // The time is reset to the stored date before stepping back, so the earlier +1 month
            // is not counted.
            calendar.add(Calendar.MONTH, -1)
            val prevMonth = DateHelper.toYearMonth(calendar.time)
            binding!!.calendarView.notifyMonthChanged(prevMonth)
        }
    }

    companion object {
        /**
         * The fragment takes no arguments, so the factory only constructs it.
         */
        fun newInstance(): OverviewFragment = OverviewFragment()
    }

}
