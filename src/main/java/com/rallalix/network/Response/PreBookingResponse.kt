/*
 * Wraps the single pre-booking that the prebooking endpoint returns.
 */
package com.rallalix.network.Response

import com.rallalix.model.Prebooking

data class PreBookingResponse(
    var booking: Prebooking
)
