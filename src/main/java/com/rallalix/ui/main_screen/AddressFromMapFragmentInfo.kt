/*
 * Carries the address, title and button text that AddressFromMapFragment shows, and is
 * Serializable so it can be stored in the fragment's argument Bundle.
 */
package com.rallalix.ui.main_screen

import java.io.Serializable

/**
 * A null or blank address leaves the fragment's confirm button disabled.
 */
data class AddressFromMapFragmentInfo(
    val address: String?,
    val title: String?,
    val buttonText: String,
) : Serializable
