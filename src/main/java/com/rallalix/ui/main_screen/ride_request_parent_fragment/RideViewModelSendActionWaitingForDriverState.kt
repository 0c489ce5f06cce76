/*
 * Builds an action from the current ride request and posts it on the IO dispatcher. Only a failure
 * has an effect beyond clearing the progress bar, which is to post the error as an event.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import com.rallalix.network.request.RideAction
import com.rallalix.network.request.createRequestAction
import com.rallalix.utils.Resource
import com.rallalix.utils.asEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RideViewModel.sendActionWaitingForDriverState(
	rideAction: RideAction,
	reason: String?,
) {
	withContext(Dispatchers.IO) {
		// With no current ride request this is null, so no request is made.
		val resource = run {
			val currentRideRequest =
				currentRideRequest ?: return@run null
			val action = currentRideRequest.createRequestAction(
				rideAction,
				reason
			)
			rideRepository.postRideRequestAction(action)
		}
		
		setProgressBar(false)
		// Success deliberately triggers nothing here, unlike the waiting-state variant.
		when (resource) {
			is Resource.Error -> {
				_genericError.postValue(resource.error!!.asEvent())
			}
			else -> {}
		}
	}
	
}
