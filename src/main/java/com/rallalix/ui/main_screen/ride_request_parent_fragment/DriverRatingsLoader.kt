/*
 * Fetches one driver's ratings off the main thread, then clears the progress bar and publishes
 * either the ratings or the error through the view model's live data.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import com.rallalix.utils.Event
import com.rallalix.utils.Resource
import com.rallalix.utils.asEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DriverRatingsLoader(private val model: RideViewModel, private val driverId: Int) {

    suspend fun load() {
        val response = withContext(Dispatchers.IO) {
            DriverRatingsFetcher(model.userRepository, driverId).fetch()
        }
        // The bar is cleared before branching, so it also stops for results that are neither
        // success nor error.
        model.setProgressBar(false)

        when (response) {
            is Resource.Success -> {
                model._getDriverRatingsObservable.postValue(response.data!!.asEvent())
            }
            is Resource.Error -> {
                model._genericError.postValue(Event(response.error!!))
            }
            else -> {}
        }
    }
}
