/*
 * Binds one record's summary card in the detail list: title, user, avatar and frame, metrics,
 * weather, source badge and a route map. For the map, bindMap first tries a snapshot bitmap cached
 * under the record id. Otherwise it draws from points already in latLngList, or loads the record
 * and its track points from the database, filters them into latLngList and calls updateMap on the
 * main thread. The GoogleMap from getMapAsync and the points can arrive in either order, so
 * onMapReady and the load path both call updateMap, which waits until both exist. Once the drawn
 * map finishes loading, its snapshot is saved under the record id so later binds show the image
 * instead.
 */
package app.recordlist

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRecordDetailSummaryBinding
import app.converter.AppExecutors
import app.converter.ImageStorage
import app.entity.RecordEntity
import app.entity.TrkptEntity
import app.ext.dpToPx
import app.ext.logTag
import app.format.DateHelper
import app.format.UnitFormatter
import app.laps.RecordDetailAdapter
import app.prefs.PrefHelper
import cn.peltetro.rq.api.model.record.RecordV2Model
import cn.peltetro.rq.api.rq_enum.recordDetail.RecordPrivacyEnum
import cn.peltetro.rq.api.rq_enum.recordDetail.RecordSourceEnum
import cn.peltetro.rq.database.AsyncDatabaseAccess
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.peltetro.peltetro.R
import java.util.Date

/**
 * recordId may be null; then no snapshot is read or saved and no route is loaded. adapter is used
 * only for the VIP/premium check in bindWeather.
 */
class RecordMapViewHolder(itemView: View, private val recordId: Int?, onRecordDetailListener: RecordDetailAdapter.RecordDetailListener, private val adapter: RecordDetailAdapter) : RecyclerView.ViewHolder(itemView), OnMapReadyCallback {
    /**
     * Set only in onMapReady; updateMap and clearMap check isInitialized before touching it.
     */
    private lateinit var map: GoogleMap
    private val listener: RecordDetailAdapter.RecordDetailListener = onRecordDetailListener
    private val binding: ItemRecordDetailSummaryBinding = ItemRecordDetailSummaryBinding.bind(itemView)
    private val mapView: MapView = binding.recordDetailMapView
    /**
     * Filtered route points shared by updateMap, fitBoundsToRoute, addMarkers, drawRoutePolyline
     * and the map click listener; setRoutePoints clears it before refilling.
     */
    val latLngList = ArrayList<LatLng>()

    init {
        binding.recordDetailThermometerButton.setOnClickListener { onRecordDetailListener.onDeleteRecord() }
        binding.recordDetailHygrometerButton.setOnClickListener { onRecordDetailListener.onShoesClick() }
        binding.recordDetailRunlevelButton.setOnClickListener { onRecordDetailListener.onPhotoClick() }
        // onCreate must reach the MapView before getMapAsync; with a null bundle no saved map
        // state is restored.
        mapView.onCreate(null)
        mapView.getMapAsync(this)
    }

    private fun bindDistance(recordEntity: RecordEntity) {
        // The stored distance is divided by 1000, so 5234 becomes 5.234 before being rounded with
        // a limit of 2.
        val distanceKm = recordEntity.distance.toDouble() / 1000
        binding.detailDistanceValueTextView.text = UnitFormatter.roundToMaxDigits(distanceKm, 2)
    }

    @SuppressLint("SetTextI18n")
    private fun bindHeartRate(recordEntity: RecordEntity) {
        // A null, zero or negative average leaves the text view unchanged; toInt truncates, so
        // 148.7 shows as 148.
        if (recordEntity.avgHr != null) {
            val heartRate: Double = recordEntity.avgHr!!.toDouble()
            if (heartRate > 0) {
                binding.detailHeartRateValueTextView.text = heartRate.toInt().toString()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindWeather(recordEntity: RecordEntity) {
        // Without VIP or premium, both buttons keep their drawables and text.
        if (adapter.isVip() || adapter.isPremium()) {
            if (recordEntity.temperature != null) {
                val temperatureValue = recordEntity.temperature!!.toDouble()
                // Removing the compound drawables lets the value text stand in for the icon.
                binding.recordDetailThermometerButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.recordDetailThermometerButton.text = "${UnitFormatter.roundToMaxDigits(temperatureValue, 1)}°"
            }

            if (recordEntity.humidity != null) {
                val humidity = recordEntity.humidity!!.toDouble()
                binding.recordDetailHygrometerButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.recordDetailHygrometerButton.text = "${UnitFormatter.roundToMaxDigits(humidity, 1)}%"
                binding.recordDetailHygrometerButton.layoutParams.width = 55.dpToPx()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindRunlevel(recordEntity: RecordEntity) {
        if (recordEntity.runLevel != null) {
            val runLevel = recordEntity.runLevel

            // Only a positive level is shown; zero or below keeps the previous text.
            if (runLevel!!.toDouble() > 0) {
                binding.recordDetailRunlevelValueTextView.text = UnitFormatter.roundToMaxDigits(runLevel, 1)
            }
        }

        val noRunLevelReason = recordEntity.noRunLevelReason
        // Only a reason of exactly 0 hides the button, and INVISIBLE keeps its layout space; null
        // or other reasons leave visibility as it is.
        if (noRunLevelReason != null && noRunLevelReason == 0
        ) {
            binding.recordDetailRunlevelButton.visibility = View.INVISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindMap() {
        // A cached snapshot ends the bind here, so the map is neither loaded nor tagged.
        if (showCachedSnapshot()) return

        // Points may already be present from setRoutePoints or an earlier load; then they are
        // drawn without querying the database again.
        if (latLngList.size > 0) {
            updateMap()
        } else {
            loadRecordMap()
        }

        mapView.tag = this
    }

    private fun showCachedSnapshot(): Boolean {
        val context = itemView.context ?: return false
        val id = recordId ?: return false
        // The key is the record id as a string, the same key saveMapSnapshot writes.
        val bitmap = ImageStorage.loadBitmap(context, id.toString())

        if (bitmap != null) {
            binding.recordDetailMapImageView.setImageBitmap(bitmap)
            binding.recordDetailMapImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.recordDetailMapImageView.setOnClickListener { listener.onUpgradeClick() }
            return true
        }
        return false
    }

    fun loadRecordMap() {
        val id = recordId ?: return

        AsyncDatabaseAccess.queryRecordByIdAsync(id) { record ->
            if (record != null) {
                /**
                 * A missing USER_ID preference reads as 0, so it is compared to the record's
                 * userId as 0.
                 */
                val diffUser = PrefHelper.getInt("USER_ID", 0) != record.userId
                val privacy = record.privacy
                val isCoach = record.isCoach

                /**
                 * The route is hidden only when every condition holds: another user's record,
                 * isCoach explicitly false, and privacy set to anything but PUBLIC. A null record
                 * or null field lets the route load.
                 */
                if (diffUser && isCoach != null && !isCoach && privacy != null
                    && privacy != RecordPrivacyEnum.PUBLIC.type) { // 결과를 강제로 보여주지 않는다.
                    showEmptyMap()
                    return@queryRecordByIdAsync
                }
            }

            // Track points are queried even when the record lookup returned null.
            AsyncDatabaseAccess.queryTrkptsByRecordIdAsync(id) { trkptList ->
                if (trkptList != null) {
                    // latLngList and the map views are only changed inside this main-thread task.
                    AppExecutors.getInstance().mainThread().execute {
                        setRoutePoints(trkptList)
                        if (latLngList.size < 1) {
                            showEmptyMap()
                        } else {
                            updateMap()
                        }
                    }
                }
            }
        }
    }

    fun setRoutePoints(points: List<TrkptEntity>) {
        latLngList.clear()

        // The loop iterates a fresh copy of the passed list, not the list itself.
        for (track in ArrayList(points)) {
            val latitude = track.latitude?.toDouble() ?: continue
            val longitude = track.longitude?.toDouble() ?: continue

            // A coordinate of exactly 0.0 on either axis drops the point, so (37.5, 0.0) is
            // skipped.
            if (latitude == 0.0 || longitude == 0.0) {
                continue
            }
            latLngList.add(LatLng(latitude, longitude))
        }
    }

    private fun updateMap() {
        // If the map callback has not arrived yet, onMapReady calls this again once map is set.
        if (!::map.isInitialized) return

        // This guard guarantees at least one point for the index-0 and last-index reads in
        // fitBoundsToRoute and addMarkers.
        if (latLngList.size < 1) {
            showEmptyMap()
            return
        }

        val uiSettings = map.uiSettings
        uiSettings.isZoomControlsEnabled = false
        // Hiding the image view lets the live map show.
        binding.recordDetailMapImageView.visibility = View.INVISIBLE

        fitBoundsToRoute()
        addMarkers()
        drawRoutePolyline()

        map.mapType = GoogleMap.MAP_TYPE_NORMAL
        binding.recordDetailMapView.visibility = View.VISIBLE

        // Each call replaces the previous click listener; clicks forward only while points exist.
        map.setOnMapClickListener { latLng ->
            Log.d(map.logTag, "OnMapClick")
            if (latLngList.size > 0) {
                listener.onUpgradeClick()
            }
        }

        // The snapshot waits until the map reports that it has finished loading.
        map.setOnMapLoadedCallback { saveMapSnapshot() }
    }

    private fun saveMapSnapshot() {
        Log.d(this.logTag, "saveMapSnapshot")

        val context = itemView.context ?: return
        val id = recordId ?: return

        // The snapshot arrives asynchronously; a null bitmap is not stored, so the next bind will
        // draw the map again.
        map.snapshot { bitmap ->
            if (bitmap != null) {
                ImageStorage.saveBitmap(context, bitmap, id.toString())
            }
        }
    }

    fun clearMap() {
        // Before the map arrives this does nothing; otherwise it removes markers and polylines,
        // and MAP_TYPE_NONE stops tiles until updateMap sets MAP_TYPE_NORMAL again.
        if (!::map.isInitialized) return
        map.clear()
        map.mapType = GoogleMap.MAP_TYPE_NONE
    }

    private fun fitBoundsToRoute() {
        // Every point lies between the min and max latitude and longitude points, so including
        // those extremes makes the bounds cover the whole route; a single-point route yields
        // one-point bounds.
        val start = latLngList[0]
        val finish = latLngList[latLngList.size - 1]
        val maxLat = this.latLngList.maxByOrNull { it.latitude }
        val maxLng = this.latLngList.maxByOrNull { it.longitude }
        val minLat = this.latLngList.minByOrNull { it.latitude }
        val minLng = this.latLngList.minByOrNull { it.longitude }

        val builder = LatLngBounds.Builder()
        builder.include(start)
        builder.include(finish)

        maxLat?.let { builder.include(it) }
        maxLng?.let { builder.include(it) }
        minLat?.let { builder.include(it) }
        minLng?.let { builder.include(it) }

        val bounds = builder.build()
        // 24 is the padding in pixels kept between the bounds and the map edges.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 24))
    }

    private fun addMarkers() {
        // For a one-point route both markers sit on the same spot.
        val start = latLngList[0]
        val finish = latLngList[latLngList.size - 1]

        // Draw start marker
        map.addMarker(MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_start_24)))

        // Draw end marker
        map.addMarker(MarkerOptions().position(finish).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_finish_24)))
    }

    private fun drawRoutePolyline() {
        // Set polyline options to color the route and draw it
        val simplified = PolyUtil.simplify(latLngList, 1.0)
        val polylineOptions = PolylineOptions().apply {
            width(8f)
            color(-0x10000) // color: red
            addAll(simplified)
            jointType(2)
        }

        map.addPolyline(polylineOptions)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // If points are not yet loaded, updateMap returns early and the main-thread task in
        // loadRecordMap draws them later.
        MapsInitializer.initialize(itemView.context)
        this.map = googleMap
        updateMap()
    }

    fun showEmptyMap() {
        // Posted to the main thread because loadRecordMap calls it from a database callback; it
        // shows the image view but does not hide the map view.
        AppExecutors.getInstance().mainThread().execute {
            binding.recordDetailMapImageView.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(recordEntity: RecordEntity) {
        // bind fills only text and images; the map is handled separately by bindMap.
        bindHeaderImages(recordEntity)
        binding.recordDetailUserNameTextView.text = recordEntity.userName

        // A null name leaves the title as it was; an empty name shows the running_record string.
        recordEntity.name?.let { title ->
            if (title.isNotEmpty()) {
                binding.recordDetailSummaryTitleTextView.text = title
            } else {
                binding.recordDetailSummaryTitleTextView.text = itemView.context.getString(R.string.running_record)
            }
        }

        // An unparsable or null trainingAt leaves the date text unchanged.
        DateHelper.parseDateTime(recordEntity.trainingAt)?.let { date ->
            binding.detailDateTextView.text = DateHelper.formatRelativeDateTime(date)
        }
        bindRunlevel(recordEntity)
        bindDistance(recordEntity)
        recordEntity.avgSpeed?.let { speed ->
            binding.detailPaceValueTextView.text = UnitFormatter.formatPace(speed.toDouble(), false)
        }
        binding.detailTrainingPointValueTextView.text = UnitFormatter.roundToMaxDigits(recordEntity.totalPoint, 1)
        binding.detailDurationValueTextView.text = UnitFormatter.formatDuration(recordEntity.totalTime)
        bindHeartRate(recordEntity)
        bindWeather(recordEntity)
    }

    private fun bindHeaderImages(recordEntity: RecordEntity) {
        Glide
            .with(itemView.context)
            .load(recordEntity.photoUrl)
            .apply(com.bumptech.glide.request.RequestOptions().error(R.drawable.img_profile).fallback(R.drawable.img_profile).placeholder(R.drawable.img_profile).circleCrop())
            .into(binding.recordDetailAvatarImageView)

        // The frame is looked up asynchronously and its bitmap set on the main thread; a null
        // frame or image keeps the current frame image.
        recordEntity.frameId?.let { frameId ->
            AsyncDatabaseAccess.queryFrameByIdAsync(frameId.toInt()) { frame ->
                if (frame != null) {
                    val image = frame.image
                    if (image != null) {
                        AppExecutors.getInstance().mainThread().execute {
                            binding.recordDetailFrameImageView.setImageBitmap(image)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindTime(model: RecordV2Model, recordEntity: RecordEntity?) {
        // The timestamp is in seconds, so 1000 becomes Date(1000000) in milliseconds. With an
        // offset the result is shown and the return leaves bindTime; without one the timestamp
        // alone is used, then trainingAt from the entity.
        model.timestamp?.let { timestamp ->
            model.minutesFromGMT?.let { offset ->
                binding.detailDateTextView.text = DateHelper.formatRelativeDateTimeWithOffset(Date(timestamp.toLong() * 1000), offset.toInt())
                return
            }
        }
        if (model.timestamp != null) {
            binding.detailDateTextView.text = DateHelper.formatRelativeDateTime(Date(model.timestamp!!.toLong() * 1000))
        } else if (recordEntity != null) {
            DateHelper.parseDateTime(recordEntity.trainingAt)?.let { date ->
                binding.detailDateTextView.text = DateHelper.formatRelativeDateTime(date)
            }
        }
    }

    fun bindSource(recordSourceEnum: RecordSourceEnum) {
        // An image id shows the image and hides the label card; otherwise the label shows in the
        // card. INVISIBLE keeps both views' space in the layout.
        val sourceImageResId = recordSourceEnum.imageId
        if (sourceImageResId != null) {
            val drawable = ContextCompat.getDrawable(itemView.context, sourceImageResId)
            binding.recordDetailSourceImageView.setImageDrawable(drawable)
            binding.recordDetailSourceImageView.visibility = View.VISIBLE
            binding.recordDetailSourceCardView.visibility = View.INVISIBLE
        } else {
            binding.recordDetailSourceTextView.setText(recordSourceEnum.label)
            binding.recordDetailSourceCardView.visibility = View.VISIBLE
            binding.recordDetailSourceImageView.visibility = View.INVISIBLE
        }
    }
}
