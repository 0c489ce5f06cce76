/*
 * Receives row actions; pos is the row's adapter position at click time.
 */
package com.rallalix.ui.main_screen.booking_list

import com.rallalix.model.Prebooking

interface BookingInterface {
    fun call(b: Prebooking)
    fun cancelBooking(b: Prebooking, pos: Int)
}
