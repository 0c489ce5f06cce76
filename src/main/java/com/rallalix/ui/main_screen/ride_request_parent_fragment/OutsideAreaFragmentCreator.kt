/*
 * Function0 factory for OutsideOperatingAreaFragment, usable wherever a () ->
 * OutsideOperatingAreaFragment is expected.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import com.rallalix.ui.main_screen.outside_operating_area_fragment.OutsideOperatingAreaFragment

/**
 * Stateless factory; every call builds a new fragment instance.
 */
internal object OutsideAreaFragmentCreator :
    Function0<OutsideOperatingAreaFragment> {
    override fun invoke(): OutsideOperatingAreaFragment {
        return OutsideOperatingAreaFragment()
    }
}
