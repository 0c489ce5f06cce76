/*
 * Ride request stages, each numbered 0 to 5 in declaration order.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

enum class RideSteps(val value: Int) {
    ADDRESSES_SELECTION(0),
    WAITING_ANSWER(1),
    WAITING_DRIVER(2),
    ON_RIDE(3),
    PAY_RIDE(4),
    FEEDBACK(5)
}
