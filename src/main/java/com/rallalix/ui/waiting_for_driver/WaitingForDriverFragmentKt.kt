package com.rallalix.ui.waiting_for_driver

/**
 * Bundle key shared by newInstance and onCreate. Both sides must use the same key or the ride
 * reads as null.
 */
const val DRIVER = "driverinfo"
