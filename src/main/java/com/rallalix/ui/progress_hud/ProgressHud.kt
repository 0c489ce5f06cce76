/*
 * DialogFragment whose whole view is a CustomProgressHud. Setting isCancelable to false means back
 * presses and outside touches do not close it, so callers must dismiss it themselves.
 */
package com.rallalix.ui.progress_hud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.rallalix.custom_views.CustomProgressHud

/**
 * These keys are private to this file, so they cannot clash with the same names elsewhere.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A modal progress indicator over the screen; CustomFragment shows one instance at a time.
 */
class ProgressHud : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CustomProgressHud(inflater.context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    companion object {
        /**
         * Tag string available to callers for adding the dialog to a FragmentManager and finding
         * it again.
         */
        const val TAG = "ProgressHud"

        fun newInstance() = ProgressHud()
    }
}
