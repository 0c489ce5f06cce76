/*
 * Nine states for the ride request screen, Serializable so values survive Java serialization.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import java.io.Serializable

enum class UiState : Serializable {
    None,
    Pickup,
    DropOff,
    Service,
    WaitingAnswer,
    WaitingForDriver,
    DriverAborted,
    Onride,
    FeedBack
}
