/*
 * Request body for a ride booked ahead, with a validity check and a conversion from milliseconds
 * to seconds.
 */
package com.rallalix.network.request

import com.rallalix.model.PreBookingPoint

/**
 * A ride booked for later; pickuptime is in epoch milliseconds until computeTimeInUtc turns it into
 * the epoch seconds (UTC) the server reads.
 */
data class PreBookingRequest(
    var pickup: PreBookingPoint? = null,
    var dropoff: PreBookingPoint? = null,
    var note: String? = null,
    var pickuptime: Long? = null,
    var passenger: Int? = null
) {
    fun isValid() = pickup != null && dropoff != null && pickuptime != null

    fun computeTimeInUtc() {
        // Integer division truncates, so 1700000000999 ms becomes 1700000000 s. A second call
        // divides again, so it must run only once per request.
        pickuptime = pickuptime?.let { it / 1000L }
    }
}
