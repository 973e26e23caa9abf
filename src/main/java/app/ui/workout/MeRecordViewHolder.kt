/*
 * Binds one MeRecordModel into a fixed-width card showing date, name, metrics, a sport icon, and
 * either a photo loaded with Glide or a route map. For the route, refreshRoute first tries a
 * bitmap cached on disk under the record id. Failing that, it draws from latLngs if they are
 * already filled, or queries track points from the database, converts them with setPoints and
 * draws on the main thread. showRoute needs both the GoogleMap from getMapAsync and a non-empty
 * latLngs, so whichever of the two arrives last triggers the drawing. Once the tiles load, the map
 * is snapshotted into the image view and saved to disk, so later binds can reuse that bitmap.
 */
package app.ui.workout

import android.graphics.Color
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import adapters.MeAdapter
import app.binding.MeRecordBinding
import app.callbacks3.OnItemsLoadedListener
import app.common2.ResUtil
import app.converter.AppExecutors
import app.converter.ImageStorage
import app.entity.TrkptEntity
import app.ext.logTag
import app.format.DateHelper
import app.format.RefreshIndicatorFactory
import app.format.UnitFormatter
import cn.peltetro.rq.api.model.me.MeRecordModel
import cn.peltetro.rq.api.rq_enum.discover.group.SportTypeEnum
import cn.peltetro.rq.database.AsyncDatabaseAccess
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.PolyUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.peltetro.peltetro.R
import java.util.Date

class MeRecordViewHolder(itemView: View, onMeListener: MeAdapter.OnMeListener) : RecyclerView.ViewHolder(itemView) {

    private val binding = MeRecordBinding.bind(itemView)

    private val listener: MeAdapter.OnMeListener = onMeListener

    private val mapView: MapView = binding.mapView
    /**
     * Assigned only inside the getMapAsync callback; the helpers that use it run only from
     * showRoute, after its isInitialized check.
     */
    private lateinit var map: GoogleMap
    /**
     * Set by bind and null until the first bind, so the click handlers and route loading do
     * nothing that needs an id before then.
     */
    private var model: MeRecordModel? = null
    /**
     * Route points that have both coordinates non-zero; refilled only by setPoints, and when
     * non-empty, reused by refreshRoute to redraw without a database query.
     */
    private val latLngs = ArrayList<LatLng>()

    init {
        binding.recordCardView.context?.let { context ->
            val displayMetrics = context.resources.displayMetrics
            // The screen width is taken in dp, 32 dp is subtracted, and the result is converted
            // back to pixels: 1080 px at density 2.625 gives 411.43 dp, then 379.43 dp, then 996
            // px.
            val dpWidth = displayMetrics.widthPixels / displayMetrics.density
            val cardWidth = (dpWidth - 32) * displayMetrics.density
            val layoutParams = binding.recordCardView.layoutParams
            layoutParams.width = cardWidth.toInt() // Set the width in pixels
            binding.recordCardView.layoutParams = layoutParams
        }

        binding.recordCardView.setOnClickListener {
            // When model or its id is null, the elvis branch sends the click to
            // onFitnessStatusClick instead of opening a record.
            model?.id?.let { listener.onRecordClick(it.toInt()) } ?: listener.onFitnessStatusClick()
        }

        binding.recordImageView.setOnClickListener {
            model?.let {
                listener.onRecordImageClick(binding.recordImageView, it)
            }
        }

        // Initialize the map
        mapView.onCreate(null)
        // The MapView gets onCreate with null, so no saved state is restored, before the map is
        // requested. The callback can arrive after bind has loaded points, so it calls showRoute
        // itself to draw them.
        mapView.getMapAsync { readyMap ->
            MapsInitializer.initialize(itemView.context)
            map = readyMap
            showRoute()
        }
    }

    private fun addStartEndMarkers() {
        // Requires a non-empty latLngs, which showRoute checks; with a single point, the start and
        // end markers share one position.
        val (start, end) = Pair(latLngs[0], latLngs[latLngs.count() - 1])
        // start marker
        map.addMarker(
            MarkerOptions()
                .position(start)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.point_start_2))
        )
        // end marker
        map.addMarker(
            MarkerOptions()
                .position(end)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.point_end_2))
        )
    }

    private fun drawPolyline(){
        // Simplify the route before drawing it
        val rdpEpsilon = 1.0
        // Douglas-Peucker simplification with a 1 metre tolerance drops points lying within that
        // distance of the simplified line, so long tracks add fewer vertices to the map. The first
        // and last points are kept.
        val rdpArr = PolyUtil.simplify(latLngs, rdpEpsilon)

        // Convert simplified array to PolylineOptions
        val pline = PolylineOptions()
            .width(8f)
            .color(Color.RED)
            .addAll(rdpArr)
            .zIndex(2f)

        // Add the simplified polyline to the map
        map.addPolyline(pline)
    }

    private fun setSportIcon(sportType: SportTypeEnum) {
        binding.typeImageView.setImageResource(sportType.imageId)
        binding.typeImageView.setColorFilter(ContextCompat.getColor(itemView.context, sportType.colorId))
        binding.typeImageView.visibility = View.VISIBLE
    }

    /**
     * Returns true only when a bitmap stored under this record's id exists. A missing model, id or
     * file gives false, so the caller goes on to draw the route.
     */
    private fun tryLoadCachedSnapshot(): Boolean {
        itemView.context?.let { context ->
            model?.id?.let { modelId ->
                val bitmap = ImageStorage.loadBitmap(context, modelId.toInt().toString())
                if (bitmap != null) {
                    binding.recordImageView.setImageBitmap(bitmap)
                    return true
                }
            }
        }
        return false
    }

    private fun fetchRoutePoints() {
        model?.id?.let { recordId ->
            AsyncDatabaseAccess.queryTrkptsByRecordIdAsync(recordId.toInt(), object: OnItemsLoadedListener {
                // A null list is ignored. An empty list, or one whose points all lack coordinates,
                // leaves latLngs empty, so the early return skips drawing.
                override fun onItemsLoaded(items: List<TrkptEntity>?) {
                    items?.let { result ->
                        AppExecutors.getInstance().mainThread().execute {
                            setPoints(points = result)
                            if (latLngs.count() < 1) return@execute
                            showRoute()
                        }
                    }
                }
            })
        }
    }

    /**
     * The cached snapshot is checked first, so a record drawn once before skips the map work
     * entirely; in that case mapView.tag is not set.
     */
    private fun refreshRoute() {
        if (tryLoadCachedSnapshot()) return
        if (latLngs.count() > 0) {
            showRoute()
        } else {
            fetchRoutePoints()
        }
        // Remember which holder currently owns the map view
        mapView.tag = this
    }

    /**
     * Does nothing before the map is ready. Otherwise it removes markers and the polyline and sets
     * MAP_TYPE_NONE, so no tiles are drawn until showRoute sets NORMAL again.
     */
    fun clearMap() {
        if (::map.isInitialized) {
            map.clear()
            map.mapType = GoogleMap.MAP_TYPE_NONE
        }
    }

    private fun saveMapSnapshot() {
        Log.d(logTag(this), "saveMapSnapshot")
        itemView.context?.let { context ->
            model?.id?.let { recordId ->
                val id = recordId.toInt()
                // Reached only from the map-loaded callback, so the tiles are rendered when the
                // asynchronous snapshot is taken. A null bitmap is skipped; otherwise it is shown
                // at once and written under the same key that tryLoadCachedSnapshot reads.
                map.snapshot { bitmap ->
                    if (bitmap != null) {
                        binding.recordImageView.setImageBitmap(bitmap)
                        ImageStorage.saveBitmap(context, bitmap, id.toString())
                    }
                }
            }
        }
    }

    private fun zoomToBounds() {
        // positions
        val (start, end) = Pair(latLngs[0], latLngs[latLngs.count() - 1])
        // The northern, eastern, southern and western extremes already enclose every point, so the
        // bounds cover the whole route. The OrNull results are null only for an empty list, which
        // showRoute excludes.
        val north = latLngs.maxByOrNull { d -> d.latitude }
        val east = latLngs.maxByOrNull { d -> d.longitude }
        val south = latLngs.minByOrNull { d -> d.latitude }
        val west = latLngs.minByOrNull { d -> d.longitude }

        // bounds
        val builder = LatLngBounds.builder()
        builder.include(start)
        builder.include(end)
        north?.let { builder.include(it) }
        east?.let { builder.include(it) }
        south?.let { builder.include(it) }
        west?.let { builder.include(it) }
        val bounds = builder.build()

        // The 24 pixel padding keeps the markers at the edge of the route from touching the map
        // border.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 24))
    }

    private fun showRoute() {
        // Both checks are needed because the map and the points arrive independently; the caller
        // that finishes second does the drawing.
        if (!::map.isInitialized) return
        if (latLngs.count() < 1) return

        map.uiSettings.isZoomControlsEnabled = false
        zoomToBounds()
        addStartEndMarkers()
        drawPolyline()

        // Reverses clearMap's MAP_TYPE_NONE so tiles load, which in turn fires the loaded
        // callback.
        map.mapType = GoogleMap.MAP_TYPE_NORMAL
        map.setOnMapLoadedCallback {
            saveMapSnapshot()
        }
    }

    fun hideRouteViews() {
        binding.imageCardView.visibility = View.GONE
        binding.dateTextView.visibility = View.GONE
    }

    fun bind(model: MeRecordModel) {
        this.model = model

        // date and time
        val timestamp = model.timestamp
        val minutesFromGMT = model.minutesFromGMT
        val trainingAt = model.trainingAt
        // The date is chosen in order: timestamp with a GMT offset, timestamp alone, then parsed
        // trainingAt. If all are null or parsing fails, the text view keeps whatever it showed
        // before.
        if (timestamp != null && minutesFromGMT != null){
            // The timestamp is in seconds; the fractional part is dropped before scaling to
            // milliseconds, so 12.9 becomes 12000 ms.
            val epoch = Date(timestamp.toDouble().toLong() * 1000)
            binding.dateTextView.text = DateHelper.formatRelativeDateTimeWithOffset(epoch, minutesFromGMT.toInt())
        } else if (timestamp != null) {
            val epoch = Date(timestamp.toDouble().toLong() * 1000)
            binding.dateTextView.text = DateHelper.formatRelativeDateTime(epoch)
        } else if (trainingAt != null){
            DateHelper.parseDateTime(trainingAt)?.let {
                binding.dateTextView.text = DateHelper.formatRelativeDateTime(it)
            }
        }

        // name
        if (!model.name.isNullOrEmpty()) {
            binding.nameTextView.text = model.name
        }

        // metrics
        model.runlevel?.toDouble()?.let {
            // A runlevel of zero or less leaves the text view unchanged.
            if (it > 0) {
                binding.runlevelTextView.text = UnitFormatter.roundToMaxDigits(it, 1)
            }
        }

        model.distance?.let {
            // The distance is in metres and is truncated before conversion: 5234.7 becomes 5234 m,
            // which is 5.234 km, before roundToMaxDigits with 2.
            binding.distanceTextView.text = UnitFormatter.roundToMaxDigits(it.toInt() * 1.0 / 1000, 2)
        }
        model.seconds?.let {
            // Shown as elapsed time, so 3725 seconds becomes 1:02:05.
            binding.durationTextView.text = DateUtils.formatElapsedTime(it.toInt().toLong())
        }
        model.speed?.let {
            binding.paceTextView.text = UnitFormatter.formatPace(it.toDouble(), withKm = false)
        }
        model.point?.let {
            binding.trainingPointTextView.text = UnitFormatter.roundToMaxDigits(it.toDouble(), 1)
        }
        model.heartRate?.let {
            binding.heartRateTextView.text = it.toInt().toString()
        }
        // An unknown sport id leaves the icon as it was.
        model.sportId?.let { sportId ->
            SportTypeEnum.findByType(sportId.toInt())?.let { sportType ->
                setSportIcon(sportType)
            }
        }

        // route or image
        if (model.photoUrlString != null) {
            // A photo takes priority over the route, so no map drawing or snapshot happens for
            // records that have photoUrlString.
            val options = RequestOptions.bitmapTransform(
                RoundedCorners(ResUtil.dpToPx(5)))
                .placeholder(RefreshIndicatorFactory.createRefreshIndicator(itemView.context))

            // Using the application context ties the request to the application lifecycle instead
            // of the hosting screen.
            Glide.with(itemView.context.applicationContext)
                .load(model.photoUrlString)
                .apply(options)
                .placeholder(RefreshIndicatorFactory.createRefreshIndicator(itemView.context))
                .signature(ObjectKey(System.currentTimeMillis()))
                .into(binding.recordImageView)

            binding.recordImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            // With no photo, recordImageView gets the cached snapshot, or later the new snapshot
            // of the drawn route.
            refreshRoute()
        }
    }

    fun setCardMarginStart() {
        val dpMarginStart = 16
        val density = itemView.context.resources.displayMetrics.density
        val marginStart = dpMarginStart * density
        // The cast fails unless the card sits in a ConstraintLayout. At density 3, the 16 dp
        // margin becomes 48 px.
        val layoutParams = binding.recordCardView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = marginStart.toInt()
        binding.recordCardView.layoutParams = layoutParams
    }

    fun getLatLngsCopy() : ArrayList<LatLng> {
        return this.latLngs
    }

    /**
     * Clears and rebuilds the list without drawing; callers call showRoute afterwards. Points with
     * a null coordinate are skipped, and so are points where either coordinate is exactly 0.0.
     */
    fun setPoints(points: List<TrkptEntity>) {
        latLngs.clear()
        // Iterates a copy of points rather than the caller's list itself.
        for (trkpt in ArrayList(points)) {
            val latitude = trkpt.latitude?.toDouble() ?: continue
            val longitude = trkpt.longitude?.toDouble() ?: continue
            if (latitude != 0.0 && longitude != 0.0) {
                latLngs.add(LatLng(latitude, longitude))
            }
        }
    }
}
