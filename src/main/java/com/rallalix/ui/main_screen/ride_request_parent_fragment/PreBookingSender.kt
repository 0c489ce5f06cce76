/*
 * Builds a pre-booking request from the view model's composer state, stamps it with the user id
 * and UTC time, posts it, and reports the outcome through the view model's live data.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import com.rallalix.utils.Resource
import com.rallalix.utils.asEvent
import com.rallalix.utils.createPrebookingRequest

class PreBookingSender(private val model: RideViewModel) {

    suspend fun send() {

        val preBookingRequest = model.rideRequestComposerHelper.createPrebookingRequest()
        preBookingRequest.passenger = model.uid
        // Called before posting, so the repository receives the UTC-converted time.
        preBookingRequest.computeTimeInUtc()
        val response = model.rideRepository.postPrebooking(preBookingRequest)
        model.setProgressBar(false)

        when (response) {

            is Resource.Success -> {
                model._prebookingRequest.postValue(response.asEvent())
            }

            is Resource.Error -> {
                model._genericError.postValue(response.error!!.asEvent())
            }
            else -> {}
        }

    }
}
