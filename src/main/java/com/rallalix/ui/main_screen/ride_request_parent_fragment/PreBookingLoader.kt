/*
 * Moves the whole pre-booking send, including the network call and result posting, onto the IO
 * dispatcher.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreBookingLoader(private val model: RideViewModel) {

    suspend fun load() {
        withContext(Dispatchers.IO) {
            PreBookingSender(model).send()
        }
    }
}
