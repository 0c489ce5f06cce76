package com.rallalix.ui.main_screen.ride_request_parent_fragment

/**
 * Must stay distinct from other request codes handled by the same host.
 */
const val CREDIT_CARDS_REQUST = 23
