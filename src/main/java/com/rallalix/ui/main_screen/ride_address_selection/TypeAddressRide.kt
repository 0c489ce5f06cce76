/*
 * Lists the ride address kinds the adapter switches between; being Serializable, the values can be
 * stored in a Bundle.
 */
package com.rallalix.ui.main_screen.ride_address_selection

import java.io.Serializable

enum class TypeAddressRide: Serializable {
    PICKUP, DROP_OFF, DONE
}
