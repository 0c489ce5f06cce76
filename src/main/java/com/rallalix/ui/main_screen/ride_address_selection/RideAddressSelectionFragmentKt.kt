package com.rallalix.ui.main_screen.ride_address_selection

/**
 * Lookups match these keys by value, so changing one breaks existing readers.
 */
const val PICKUP_ADDRESS = "pickUPAddress"
const val DROP_OFF_ADDRESS = "dropOffAddress"
const val TYPE = "type"
