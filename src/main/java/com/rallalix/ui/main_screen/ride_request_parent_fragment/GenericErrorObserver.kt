/*
 * Turns ErrorObject values into UI for RideRequestParentFragment. The out-of-area code switches
 * the map pointer on and, once the fragment is started, shows the outsideAreaFragment sheet
 * through replaceOutsideAreaFragment. Every other code becomes a dialog built on the fragment's
 * context, with the error's msg as its text. Sheet state is checked both before the deferred
 * launch and again inside it.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.rallalix.R
import com.rallalix.utils.ErrorObject
import com.rallalix.utils.simpleConfirmDialog
import com.rallalix.utils.simpleDialog

/**
 * fragment is public, so helpers that receive this observer, such as GenericErrorDialogListener
 * and replaceOutsideAreaFragment, can reach it.
 */
class GenericErrorObserver(val fragment: RideRequestParentFragment) :
    (ErrorObject) -> Unit {

    /**
     * Example: an error with the no-drivers code and a null msg shows a warning dialog with empty
     * text; the map pointer and the sheet are left untouched.
     */
    override fun invoke(it: ErrorObject) {
        if (it.code == ErrorObject.ERROR_CODE_SERVICE_NOT_AVAILABLE_IN_THIS_AREA) {
            fragment.mapFragment.setPointer(true)
            // The pointer is set even when the outside-area sheet is already on screen; only the
            // show is skipped.
            if (fragment.outsideAreaFragment.isVisible) return@invoke
            // The show is deferred until the fragment is at least STARTED, so it never runs while
            // the fragment is stopped.
            fragment.lifecycleScope.launchWhenStarted {
                // The HUD is hidden before the duplicate check, so it goes away even when no new
                // sheet is added.
                fragment.showProgressHud(false)
                // Checked again because another queued launch may already have added the sheet;
                // isAdded covers a show that is not yet visible.
                if (fragment.outsideAreaFragment.isAdded || fragment.outsideAreaFragment.isVisible) return@launchWhenStarted

                replaceOutsideAreaFragment(this@GenericErrorObserver)
            }
        } else {
            // Without a context the error is dropped and no dialog appears.
            fragment.context?.let { context ->

                if (it.code == ErrorObject.ERROR_CODE_MISSING_RIDE_TOO_FAR_FROM_PICKUP){
                    // "Yes" sends the ride request again, forced; "No" only closes the dialog.
                    simpleConfirmDialog(context,
                        fragment.getString(R.string.warning),
                        it.msg ?: "",
                        fragment.getString(R.string.yes), fragment.getString(R.string.no),
                        GenericErrorDialogListener(this, it),
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        })
                } else if (it.code == ErrorObject.ERROR_CODE_NO_DRIVERS_AVAILABLE_IN_THE_AREA){
                    // Same text handling as the fallback below, but with a button listener that
                    // only dismisses the dialog.
                    simpleDialog(context,
                        fragment.getString(R.string.warning),
                        it.msg ?: "",
                        listener = DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        })
                } else {
                    // Any other code falls back to a plain warning with an empty text when msg is
                    // null.
                    simpleDialog(context, fragment.getString(R.string.warning), it.msg ?: "")
                }
            }
        }
    }
}
