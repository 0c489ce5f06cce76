/*
 * Function0 factory that builds a RideViewModel from the saved-state Bundle captured at
 * construction.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import android.os.Bundle

/**
 * savedInstanceState is null on a first start.
 */
internal class RideViewModelCreator(private val savedInstanceState: Bundle?) :
    Function0<RideViewModel> {
    override fun invoke(): RideViewModel {
        return RideViewModel(savedInstanceState)
    }
}
