/*
 * Permission-result callback that asks the rider to confirm calling the driver's number. On "yes"
 * it dials that number through the fragment's activity.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import android.content.DialogInterface
import com.github.florent37.runtimepermission.PermissionResult
import com.rallalix.R
import com.rallalix.utils.makeACallTo
import com.rallalix.utils.simpleConfirmDialog

/**
 * Holds the fragment and the driver's number. The PermissionResult argument is not inspected, so
 * the dialog appears whatever the result holds.
 */
internal class CallDriverPermissionGranted(private val fragment: RideRequestParentFragment, private val mobile: String) :
    (PermissionResult) -> Unit {

    /**
     * The message resource takes the number as its format argument. Both buttons dismiss the
     * dialog before doing anything else.
     */
    override fun invoke(it: PermissionResult) {
        // requireContext throws if the fragment is detached when the result arrives.
        simpleConfirmDialog(fragment.requireContext(),
            fragment.getString(R.string.call_driver_title),
            fragment.getString(R.string.call_driver_msg, mobile),
            fragment.getString(R.string.yes),
            fragment.getString(R.string.no),
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // No call is placed if the activity is gone; trim strips surrounding whitespace
                // from the number.
                fragment.activity?.let { act ->
                    act.makeACallTo(mobile.trim())
                }
            },
            DialogInterface.OnClickListener { dialog, whichButton ->
                dialog.dismiss()
            }
        )
    }
}
