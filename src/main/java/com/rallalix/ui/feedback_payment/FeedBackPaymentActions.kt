/*
 * Sealed set of feedback-and-payment actions: a loaded ride request, a chosen price with tip, and
 * a pay-and-rate result.
 */
package com.rallalix.ui.feedback_payment

import com.rallalix.network.request.Riderequest
import com.rallalix.utils.Resource

sealed class FeedBackPaymentActions {

    class retrieveRideRequestAction(val ride: Riderequest?): FeedBackPaymentActions()
    class priceWithTipSelectedAction(val resp: Float): FeedBackPaymentActions()
    class payAndRateAction(val resp: Resource<Riderequest>): FeedBackPaymentActions()
}
