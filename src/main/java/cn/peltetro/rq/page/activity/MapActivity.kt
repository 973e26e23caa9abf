/*
 * Shows one recorded route on a Google map. The record id and title come from the launching
 * intent, and the record and its track points are read from the database on every resume. The
 * points become a LatLng list that drives the camera bounds, the start and end markers and a red
 * polyline. latLngList is the state shared between the database callbacks, which refill it on the
 * main thread, and setupMap, which reads it. readIntentExtras must run before initViews because
 * the title shown depends on it.
 */
package cn.peltetro.rq.page.activity

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import app.binding.MapActivityBinding
import app.callbacks3.OnErrorListener
import app.callbacks3.OnItemsLoadedListener
import app.converter.AppExecutors
import app.entity.RecordEntity
import app.entity.TrkptEntity
import app.ext.logTag
import app.prefs.PrefHelper
import cn.peltetro.rq.api.rq_enum.recordDetail.RecordPrivacyEnum
import cn.peltetro.rq.database.AsyncDatabaseAccess
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.peltetro.peltetro.R

/**
 * Map drawing needs both the map from onMapReady and the loaded track points, and these can arrive in
 * either order. setupMap is called from both paths and returns early until both are present.
 */
class MapActivity : LocalizationActivity(), OnMapReadyCallback {
    private lateinit var binding: MapActivityBinding
    /**
     * Stays null unless the intent carries a "recordId" extra, in which case fetchRecord returns
     * without querying anything.
     */
    private var recordId: Int? = null
    private var title: String? = null
    /**
     * Written only by populatePoints, which clears it first, so each resume replaces the previous
     * route instead of appending to it.
     */
    private var latLngList: ArrayList<LatLng> = arrayListOf()
    /**
     * Assigned only in onMapReady, and setupMap checks isInitialized before use because the points
     * may load first.
     */
    private lateinit var map: GoogleMap

    /** Android Life Cycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initial layout and map
        readIntentExtras()
        initViews()
        initMap()
    }

    override fun onResume() {
        super.onResume()

        // Fetching here rather than in onCreate reloads the route each time the activity returns
        // to the foreground.
        fetchRecord()
    }

    /** Data Fetch */
    private fun fetchRecord() {
        // The local copy shadows the nullable field, so both nested queries get a plain Int.
        val recordId = recordId ?: return

        AsyncDatabaseAccess.queryRecordByIdAsync(
                recordId,
                object : OnErrorListener {
                    // Despite its name, this callback receives the looked-up record; a null record
                    // skips the privacy check and the points are still queried.
                    override fun onError(record: RecordEntity?) {
                        record?.let {

                            // if the record is not shared
                            val userId: Int = PrefHelper.getInt("USER_ID", 0)
                            /**
                             * Hidden only when all four conditions hold. For example, the user's
                             * own record is drawn whatever its privacy, and another user's record
                             * with a null privacy is drawn; a null isCoach does not block drawing
                             * either.
                             */
                            if (userId != it.userId && it.isCoach == false &&
                                    it.privacy != null &&
                                    it.privacy != RecordPrivacyEnum.PUBLIC.type) {
                                handleEmptyRoute()
                                // The route of a record that isn't shared is not drawn.
                                return
                            }
                        }
                        AsyncDatabaseAccess.queryTrkptsByRecordIdAsync(
                                recordId,
                                object : OnItemsLoadedListener {
                                    override fun onItemsLoaded(items: List<TrkptEntity>?) {
                                        // A null list leaves latLngList and the map as they were.
                                        items?.let { trkpts ->
                                            val runnable =
                                                    Runnable {
                                                        populatePoints(trkpts)

                                                        if (getLatLngList().size < 1) {
                                                            handleEmptyRoute()
                                                            return@Runnable
                                                        }

                                                        setupMap()
                                                    }
                                            // Posting to the main-thread executor puts
                                            // populatePoints and setupMap on the same thread as
                                            // onMapReady, so latLngList is only touched there.
                                            AppExecutors.getInstance().mainThread()
                                                    .execute(runnable)
                                        }
                                    }
                                }
                        )
                    }
                }
        )
    }

    /** on Map Ready */
    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap
        // If the points are already loaded this draws them; otherwise setupMap stops at its
        // empty-list check and the later runnable draws.
        setupMap()
    }

    /** Map Setup */
    private fun fitMapBounds() {
        if (latLngList.size == 0) return

        val starPoint: LatLng = latLngList[0]
        val endPoint: LatLng = latLngList[latLngList.size - 1]
        // These four extremes fix the bounding box, for example points (1,2), (3,0) and (2,5) give
        // latitudes 1 to 3 and longitudes 0 to 5. They are non-null here because the list was
        // checked non-empty.
        val northernMost: LatLng? = latLngList.maxByOrNull { it.latitude }
        val easternMost: LatLng? = latLngList.maxByOrNull { it.longitude }
        val southernMost: LatLng? = latLngList.minByOrNull { it.latitude }
        val westernMost: LatLng? = latLngList.minByOrNull { it.longitude }

        val latLngBounds = LatLngBounds.Builder().let { builder ->
            builder.include(starPoint)
            builder.include(endPoint)
            northernMost?.let { builder.include(it) }
            easternMost?.let { builder.include(it) }
            southernMost?.let { builder.include(it) }
            westernMost?.let { builder.include(it) }

            builder.build()
        }

        // The second argument is padding in pixels kept between the route's bounds and the map
        // edges.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 80))
    }

    private fun setupMap() {
        if (!::map.isInitialized) return

        // If onMapReady arrives before the points load, this branch runs too. The later runnable calls
        // setupMap again once points exist.
        if (latLngList.size < 1) {
            handleEmptyRoute()
            return
        }

        val googleMap = map

        // Clearing first removes the markers and polyline of an earlier draw, so repeated resumes
        // do not stack copies.
        googleMap.clear()
        fitMapBounds()
        addMarkers()
        addPolyline()

        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        googleMap.setOnMapClickListener {
            Log.d(googleMap.logTag(), "OnMapClick")
        }
    }

    /** Setup View */
    private fun readIntentExtras() {
        intent.extras?.let {
            if (it.containsKey("recordId")) {
                // The containsKey checks mean an absent key leaves the field null rather than
                // taking the default.
                recordId = it.getInt("recordId", 0)
            }

            if (it.containsKey("title")) {
                title = it.getString("title", null)
            }
        }
    }

    private fun initViews() {
        setUpLayout()
        setupBackButton()

        // With no title extra the view keeps whatever the layout sets; an empty title falls back
        // to the running_record string.
        title?.let {
            if (it.isNotEmpty()) {
                binding.titleTextView.setText(it)
            } else {
                binding.titleTextView.setText(getString(R.string.running_record))
            }
        }
    }

    private fun setUpLayout() {
        binding = MapActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener { onBackPressed() }
    }

    /**
     * If the fragment is missing or is not a SupportMapFragment, getMapAsync is never called.
     */
    private fun initMap() =
            (supportFragmentManager.findFragmentById(R.id.map_fragment) as? SupportMapFragment)?.getMapAsync(
                    this
            )

    /** Map Utils */
    private fun addMarkers() {
        // Only reached after setupMap's non-empty check, so index 0 exists; a one-point route puts
        // both markers on the same spot.
        val start = latLngList[0]
        val end = latLngList[latLngList.size - 1]
        map.addMarker(MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker_departure)))
        map.addMarker(MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker_arrival)))
    }

    private fun addPolyline() {
        // The polyline is drawn from PolyUtil.simplify's result, while the markers and bounds use the full
        // latLngList.
        val simplifiedPath = PolyUtil.simplify(latLngList, 1.0)
        val polylineOptions = PolylineOptions().apply {
            width(8f)
            color(Color.RED)
            addAll(simplifiedPath)
            jointType(2)
        }

        map.addPolyline(polylineOptions)
    }

    fun populatePoints(poi: List<TrkptEntity>) {
        latLngList.clear()

        // Iterating a copy keeps the loop independent of later changes to the caller's list.
        val trkpts: ArrayList<TrkptEntity> = ArrayList(poi)

        for (trkpt in trkpts) {
            run {
                // The run block lets return@run skip just the current point. A point with a null
                // coordinate, or with a latitude or longitude exactly 0.0 such as (0.0, 121.5), is
                // left out.
                val latitude: Double = trkpt.latitude?.toDouble() ?: return@run
                val longitude: Double = trkpt.longitude?.toDouble() ?: return@run
                if (latitude == 0.0 || longitude == 0.0) return@run

                latLngList.add(LatLng(latitude, longitude))
            }
        }
    }

    fun handleEmptyRoute() {
        // currently, we just do nothing
        AppExecutors.getInstance().mainThread().execute {}
    }

    /** Getter Setter */
    fun getLatLngList(): ArrayList<LatLng> = latLngList
}
