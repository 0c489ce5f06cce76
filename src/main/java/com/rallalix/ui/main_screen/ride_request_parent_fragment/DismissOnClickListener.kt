/*
 * Shared listener for dialog buttons whose only job is to close the dialog; the button index i is
 * ignored.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import android.content.DialogInterface

/**
 * Stateless singleton listener that dismisses the dialog whichever button was pressed.
 */
object DismissOnClickListener :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
