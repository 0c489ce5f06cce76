/*
 * Observer that turns a successful pre-booking into a confirmation dialog. The PreBookingResponse
 * data itself is never read; only the Success state matters.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import android.content.DialogInterface
import com.rallalix.R
import com.rallalix.model.userPositionAsLatLng
import com.rallalix.network.Response.PreBookingResponse
import com.rallalix.utils.Resource
import com.rallalix.utils.simpleDialog

internal class PrebookingResultObserver(private val fragment: RideRequestParentFragment) :
    (Resource<PreBookingResponse>) -> Unit {

    override fun invoke(it: Resource<PreBookingResponse>) {
        // Only Success opens the dialog; every other Resource state is ignored here.
        if (it is Resource.Success) {
            // When the fragment is detached, no dialog appears and this Success result is dropped;
            // it is not shown later.
            fragment.context?.let { context ->
                simpleDialog(context,
                    fragment.getString(R.string.prebooking),
                    fragment.getString(R.string.prebooking_ok_text),
                    listener = DialogInterface.OnClickListener { dialog, _ ->
                        fragment.rideViewModel.cancelRide()
                        // Cancels the ride, then recentres the map on the user; if the user or
                        // position is null the map stays put.
                        dialog.dismiss()
                        // The it inside this lambda is the LatLng, which shadows the Resource
                        // parameter of invoke.
                        fragment.rideViewModel.user?.userPositionAsLatLng()?.let {
                            fragment.mapFragment.moveMapTo(it)

                        }
                    })
            }
        }
    }
}
