/*
 * Keeps one reusable ProgressHud: each call dismisses the current one, then lazily creates and
 * shows it again when show is true.
 */
package com.rallalix.ui

import androidx.fragment.app.Fragment
import com.rallalix.ui.progress_hud.ProgressHud
import com.rallalix.utils.showHud

abstract class CustomFragment : Fragment() {

    var progressHud: ProgressHud? = null

    fun showProgressHud(show: Boolean) {
        progressHud?.dismiss()
        if (show) {
            if (progressHud == null) progressHud = ProgressHud.newInstance()
            showHud(progressHud!!)
        }
    }

}
