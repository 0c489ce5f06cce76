/*
 * Sends driver feedback through FeedbackSender on the IO dispatcher, then clears the progress bar
 * and posts either the paid-status dialog event or the error.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import com.rallalix.network.request.Feedback
import com.rallalix.network.request.RideRequestStatus
import com.rallalix.utils.Resource
import com.rallalix.utils.asEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RideViewModel.rateDriver(
	feed: Feedback,
) {
	val resp = withContext(Dispatchers.IO) {
		FeedbackSender(this@rateDriver, feed).send()
	}
	setProgressBar(false)
	// Results that are neither Success nor Error post nothing.
	if (resp is Resource.Success<*>) {
		_showDialogObservable.postValue(RideRequestStatus.REQUEST_STATUS_PAID.asEvent())
	} else if (resp is Resource.Error<*>) {
		_genericError.postValue(resp.error!!.asEvent())
	}
}
