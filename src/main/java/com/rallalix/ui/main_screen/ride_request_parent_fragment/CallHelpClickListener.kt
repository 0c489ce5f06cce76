/*
 * Dialog click listener for the help option. It ties together the dialog, the runtime CALL_PHONE
 * request and a call to the fixed help number.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import android.Manifest
import android.content.DialogInterface
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.rallalix.utils.HELP_PHONE_NUMBER
import com.rallalix.utils.makeACallTo

internal class CallHelpClickListener(private val fragment: RideRequestParentFragment) :
    DialogInterface.OnClickListener {

    /**
     * Closes the dialog first, then asks for CALL_PHONE; the help number is dialled only from the
     * grant callback.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        // A detached fragment has no activity, so no call is placed even after the permission is
        // granted.
        fragment.askPermission(Manifest.permission.CALL_PHONE) {
            fragment.activity?.let { act -> act.makeACallTo(HELP_PHONE_NUMBER) }
        }
    }
}
