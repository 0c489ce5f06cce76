/*
 * Request body pairing a RideAction with a ride id, a user id and optional text, tip and Feedback;
 * every field defaults to null.
 */
package com.rallalix.network.request

/**
 * An action of the rider on a ride: cancel, abort with a reason, or pay with a tip and feedback.
 */
data class RideRequestAction(
    var uid: Int? = null,
    var action: RideAction? = null,
    var text: String? = null,
    var rid: Int? = null,
    var tip: Int? = null,
    var feedback: Feedback? = null
)

enum class RideAction {
    RIDER_CANCEL_ACTION, RIDER_ABORT_ACTION, RIDER_PAY_ACTION
}
