package com.rallalix.ui.main_screen.ride_request_parent_fragment

import android.content.DialogInterface

/**
 * Stateless, so one shared instance only closes the dialog.
 */
internal object RideRequestParentFragmentOnClickHelp2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
