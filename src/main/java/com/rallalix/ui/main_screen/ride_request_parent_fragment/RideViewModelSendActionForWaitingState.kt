/*
 * Posts an action built from the current ride request on the IO dispatcher. It clears the progress
 * bar whatever the result, cancels the ride on success and posts any error as an event.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import com.rallalix.network.request.RideAction
import com.rallalix.network.request.createRequestAction
import com.rallalix.utils.Resource
import com.rallalix.utils.asEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RideViewModel.sendActionForWaitingState(
	rideAction: RideAction,
	reason: String?,
) {
	withContext(Dispatchers.IO) {
		// Yields null when there is no current ride request, so nothing is sent and the when falls
		// to else.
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
		when (resource) {
			is Resource.Success -> {
				// The ride is cancelled only after the server accepted the action.
				cancelRide()
			}
			is Resource.Error -> {
				_genericError.postValue(resource.error!!.asEvent())
			}
			else -> {}
		}
	}
	
}
