/*
 * Bundles an Int title, a nullable Address and a type string into one Serializable value.
 */
package com.rallalix.ui.user_address_selector

import com.rallalix.model.Address
import java.io.Serializable

data class AddressType(
    val title: Int,
    val addr: Address?,
    val type: String
): Serializable
