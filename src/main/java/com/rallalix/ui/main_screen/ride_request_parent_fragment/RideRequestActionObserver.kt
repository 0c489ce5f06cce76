/*
 * Turns ride request status updates into UI reactions on the parent fragment. Timeout and
 * driver-aborted statuses first show a warning dialog and defer the work to its click, while paid
 * and passenger-aborted act at once. Each handled case clears the map, then, if a last location is
 * known, moves the map there and cancels the ride in the move callback, or else cancels directly.
 * Other statuses do nothing.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import android.content.DialogInterface
import com.rallalix.R
import com.rallalix.network.request.RideRequestStatus
import com.rallalix.utils.simpleDialog

/**
 * As a (RideRequestStatus) -> Unit it can be handed directly to any API taking such a callback.
 */
class RideRequestActionObserver(private val fragment: RideRequestParentFragment) :
    (RideRequestStatus) -> Unit {
    override fun invoke(it: RideRequestStatus) {
        when (it) {
            RideRequestStatus.REQUEST_STATUS_PAID -> {
                // Paid: reset the map and cancel the ride without asking the user.
                fragment.mapFragment.clearMap()
                // Recenter on the last known location before cancelling, if there is one
                fragment.mLocationService?.let {
                    it.myLastLocation?.let {
                        fragment.mapFragment.moveMapTo(
                            it
                        ) {
                            fragment.rideViewModel.cancelRide()
                        }
                        // Returning here keeps the cancelRide below from running; cancellation is
                        // left to the moveMapTo callback.
                        return
                    }
                }
                // Reached when the location service or its last location is null.
                fragment.rideViewModel.cancelRide()
            }
            RideRequestStatus.REQUEST_TIME_OUT -> {
                // Timeout: the clean-up waits until the dialog listener fires.
                simpleDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.warning),
                    fragment.getString(R.string.no_driver_answered_your_request),
                    listener =
                    DialogInterface.OnClickListener { _, _ ->

                        fragment.mapFragment.clearMap()
                        fragment.mLocationService?.let {
                            it.myLastLocation?.let {
                                fragment.mapFragment.moveMapTo(
                                    it
                                ) { fragment.rideViewModel.cancelRide() }
                                // A labeled return is needed because a bare return cannot leave
                                // this non-inline listener lambda.
                                return@OnClickListener
                            }
                        }
                        fragment.rideViewModel.cancelRide()
                    },
                )
            }
            // Passenger aborted: same steps as paid.
            RideRequestStatus.REQUEST_STATUS_PASSENGER_ABORTED -> {
                fragment.mapFragment.clearMap()
                fragment.mLocationService?.let {
                    it.myLastLocation?.let {
                        fragment.mapFragment.moveMapTo(
                            it
                        ) { fragment.rideViewModel.cancelRide() }
                        return
                    }
                }
                fragment.rideViewModel.cancelRide()
            }
            // Driver aborted: same dialog flow as timeout, with its own message.
            RideRequestStatus.REQUEST_STATUS_DRIVER_ABORTED -> {
                simpleDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.warning),
                    fragment.getString(R.string.driver_aborted_your_request),
                    listener =
                    DialogInterface.OnClickListener { _, _ ->
                        fragment.mapFragment.clearMap()
                        fragment.mLocationService?.let {
                            it.myLastLocation?.let {
                                fragment.mapFragment.moveMapTo(
                                    it
                                ) { fragment.rideViewModel.cancelRide() }
                                return@OnClickListener
                            }
                        }
                        fragment.rideViewModel.cancelRide()
                    },
                )
            }
            else -> {
            }
        }
    }

}
