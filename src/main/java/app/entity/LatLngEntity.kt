/*
 * Ties a list of map coordinates, possibly null, to an id.
 */
package app.entity

import com.google.android.gms.maps.model.LatLng

data class LatLngEntity(
    val uid: Long,
    var latLngList: List<LatLng>?
)
