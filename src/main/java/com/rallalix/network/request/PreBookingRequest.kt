package com.rallalix.network.request

import com.rallalix.model.PreBookingPoint
import com.rallalix.utils.SPECIFIC_TIMEZONE

/**
 * A ride booked for later; pickuptime is in milliseconds until computeTimeInUtc turns it into the
 * epoch seconds the server reads.
 */
data class PreBookingRequest(
    var pickup: PreBookingPoint? = null,
    var dropoff: PreBookingPoint? = null,
    var note: String? = null,
    var pickuptime: Long? = null,
    var passenger: Int? = null
) {
    fun isValid() = pickup != null && dropoff != null && pickuptime != null

    /**
     * The time picked on the device's clock is the time of the service area: shift it by the
     * difference between the two zones, then keep seconds.
     */
    fun computeTimeInUtc() {
        pickuptime = pickuptime?.let {
            val shift = java.util.TimeZone.getDefault().getOffset(it) - SPECIFIC_TIMEZONE.getOffset(it)
            (it + shift) / 1000L
        }
    }
}
