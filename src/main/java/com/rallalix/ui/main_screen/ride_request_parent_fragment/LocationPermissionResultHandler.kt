/*
 * Location permission result callback for RideRequestParentFragment. Location is treated as
 * mandatory: refusing the retry ends the activity.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import android.content.DialogInterface
import com.github.florent37.runtimepermission.PermissionResult
import com.rallalix.R
import com.rallalix.utils.simpleConfirmDialog

internal class LocationPermissionResultHandler(private val fragment: RideRequestParentFragment) :
    (PermissionResult) -> Unit {

    /**
     * Both checks run on every call, so a result that reports both denied and forever denied shows
     * the dialog and also opens settings.
     */
    override fun invoke(e: PermissionResult) {
        run {
            // Declining the retry closes the hosting activity; "Yes" repeats the permission
            // request.
            if (e.hasDenied()) {
                // Without a context no dialog appears, but the forever-denied check below still
                // runs.
                fragment.context?.let {
                    simpleConfirmDialog(it,
                        fragment.getString(R.string.warning),
                        fragment.getString(R.string.location_permission_required),
                        fragment.getString(R.string.yes),
                        fragment.getString(R.string.no),
                        DialogInterface.OnClickListener { dialog, which ->
                            e.askAgain()
                        },
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            // finish is skipped when the fragment no longer has an activity.
                            fragment.activity?.finish()
                        }
                    )
                }
            }
            // Checked apart from the denied branch. Permanently denied permissions cannot be
            // requested again, so the user is sent to settings.
            if (e.hasForeverDenied()) {
                e.goToSettings()
            }
        }
    }
}
