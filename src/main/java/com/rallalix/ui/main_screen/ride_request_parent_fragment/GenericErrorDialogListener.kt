/*
 * Dialog button handler that dismisses the dialog, then has the observer's fragment view model
 * post the ride request again with true.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import android.content.DialogInterface
import com.rallalix.utils.ErrorObject

class GenericErrorDialogListener(
    private val observer: GenericErrorObserver,
    private val errorObject: ErrorObject
) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        observer.fragment.rideViewModel.postRideRequest(true)
    }
}
