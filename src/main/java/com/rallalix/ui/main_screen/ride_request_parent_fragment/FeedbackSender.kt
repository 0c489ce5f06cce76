/*
 * Binds a Feedback to the RideViewModel's repository, so sending it is one suspend call.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import com.rallalix.network.request.Feedback

class FeedbackSender(private val model: RideViewModel, private val feed: Feedback) {
    /**
     * Stays on the caller's dispatcher; no IO switch happens here.
     */
    suspend fun send() = model.rideRepository.sendFeedback(feed)
}
