package app.callbacks3

import app.entity.LatLngEntity

/**
 * Callback that receives the loaded LatLngEntity.
 */
interface OnLatLngLoadedListener {

  fun onLatLngLoaded(
    latLng: LatLngEntity?
  )

}
