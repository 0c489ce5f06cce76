package com.rallalix.model

/**
 * One end of a pre-booked ride.
 */
data class PreBookingPoint(
    var address: String? = null,
    var lat: Double? = null,
    var lng: Double? = null,
    var placeid: String? = null
)
