package com.rallalix.network.Response

/**
 * A geocoded place.
 */
data class GeoCodeResponse(var address: String? = null, var lat: Double? = null, var lng: Double? = null)
