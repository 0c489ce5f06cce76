package com.rallalix.network.request

/**
 * A typed search term, near a point.
 */
data class GoogleRequest(
    var term: String? = null,
    var lat: Double? = null,
    var lng: Double? = null,
    var strict: Int? = null
)

/**
 * A place to geocode, by its id or its address.
 */
data class GeoCodeRequest(var placeid: String? = null, var address: String? = null)
