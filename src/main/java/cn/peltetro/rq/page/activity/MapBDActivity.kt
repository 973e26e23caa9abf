/*
 * Draws the stored route of one run as a red line on a Google map. The map (from getMapAsync) and
 * the points (from the database query) arrive separately and in either order. Each saves its
 * result in a field and calls drawRoute, which draws only once both are present.
 */
package cn.peltetro.rq.page.activity

import android.graphics.Color
import android.os.Bundle
import app.binding.MapActivityBinding
import app.callbacks3.OnLatLngLoadedListener
import app.entity.LatLngEntity
import cn.peltetro.rq.MyApplication
import cn.peltetro.rq.database.AsyncDatabaseAccess
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.peltetro.peltetro.R

/**
 * The route of the run being recorded (written from StartRunFragment, its caller): the extra
 * latLngEntityUid names the lat_lng_entity row StartRunFragment keeps under the run's start time;
 * its points are drawn as a line on the map layout MapActivity uses.
 */
class MapBDActivity : LocalizationActivity(), OnMapReadyCallback {
    private lateinit var binding: MapActivityBinding
    private var map: GoogleMap? = null
    private var points: List<LatLng> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MapActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleTextView.text = getString(R.string.running_record)
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        (supportFragmentManager.findFragmentById(R.id.map_fragment) as? SupportMapFragment)?.getMapAsync(this)
        // A missing extra gives 0L; if the query then returns no entity, points stays empty and
        // nothing is drawn.
        val uid = intent.getLongExtra("latLngEntityUid", 0L)
        AsyncDatabaseAccess.queryLatLngByIdAsync(uid, object : OnLatLngLoadedListener {
            override fun onLatLngLoaded(latLng: LatLngEntity?) {
                // The result goes through MyApplication's handler rather than touching points and
                // the map inside the listener call itself.
                MyApplication.getHandler().post {
                    points = latLng?.latLngList ?: emptyList()
                    drawRoute()
                }
            }
        })
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        drawRoute()
    }

    private fun drawRoute() {
        val map = map ?: return
        if (points.isEmpty()) return
        // Clearing first keeps a second call from stacking two polylines.
        map.clear()
        map.addPolyline(PolylineOptions().width(8f).color(Color.RED).addAll(points))
        // The camera centres on the last point at zoom 16; with three points it uses points[2],
        // the route's end.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(points[points.size - 1], 16f))
    }
}
