/*
 * Runs the ride request send on the IO dispatcher, passing force through to pick the forced
 * endpoint.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RideRequestLoader(private val model: RideViewModel, private val force: Boolean) {

    suspend fun load() {
        withContext(Dispatchers.IO) {
            RideRequestSender(model, force).send()
        }
    }
}
