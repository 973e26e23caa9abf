package app.callbacks3

import app.entity.LatLngEntity

/**
 * Callback that receives the LatLngEntity from a refresh.
 */
interface OnRefreshListener {

  fun onRefreshed(
    latLng: LatLngEntity?
  )

}
