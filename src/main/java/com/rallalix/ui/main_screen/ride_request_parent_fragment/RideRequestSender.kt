/*
 * Builds a ride request, keeps it on the view model as the current request, posts it through the
 * normal or forced endpoint, and reports only errors.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import com.rallalix.utils.Resource
import com.rallalix.utils.asEvent
import com.rallalix.utils.createRideRequest

class RideRequestSender(private val model: RideViewModel, private val force: Boolean) {

    suspend fun send() {

        model.currentRideRequest = model.rideRequestComposerHelper.createRideRequest().also {
            it.pid = model.uid
        }

        val response = model.currentRideRequest?.let {
            if (force)
                model.rideRepository.postForcedRideRequest(it)
            else
                model.rideRepository.postRideRequest(it)
        }
        model.setProgressBar(false)

        // On success nothing is posted from here; only the progress bar is cleared.
        if (response is Resource.Error) {
            model._genericError.postValue(response.error!!.asEvent())
        }
    }
}
