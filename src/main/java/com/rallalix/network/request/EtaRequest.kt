/*
 * Request body holding one coordinate; the secondary constructor unpacks a Maps LatLng into lat
 * and lng.
 */
package com.rallalix.network.request

import com.google.android.gms.maps.model.LatLng

/**
 * Asks the time for a driver to reach a point, the address of that point and the drivers around.
 */
data class EtaRequest(var lat: Double, var lng: Double) {
    constructor(latLng: LatLng) : this(latLng.latitude, latLng.longitude)
}
