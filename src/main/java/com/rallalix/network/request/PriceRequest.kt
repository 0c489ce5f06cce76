/*
 * Request body with the pickup and drop-off coordinates and an optional level; building it from
 * two LatLng values always leaves level null.
 */
package com.rallalix.network.request

import com.google.android.gms.maps.model.LatLng

/**
 * Asks the route and the price of each service from pickup to drop-off.
 */
data class PriceRequest(
    var pulat: Double,
    var pulng: Double,
    var dolat: Double,
    var dolng: Double,
    var level: Int? = null
) {
    constructor(pickUp: LatLng, dropOff: LatLng) :
            this(pickUp.latitude, pickUp.longitude, dropOff.latitude, dropOff.longitude)
}
