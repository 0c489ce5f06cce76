/*
 * Parcelable price quote; Parcelize generates the parcel code from the constructor properties.
 */
package com.rallalix.network.Response

import android.os.Parcelable
import com.rallalix.model.Service
import kotlinx.android.parcel.Parcelize

/**
 * The route (an encoded polyline) and the services with their prices; price and discount in
 * cents.
 */
@Parcelize
data class PriceResponse(
    var polyline: String? = null,
    var services: List<Service>? = null,
    var price: Int? = null,
    var discount: Int? = null
) : Parcelable {
    /**
     * A null discount counts as 0, so null, 0 and negative values give false, and 150 gives true.
     */
    fun hasDiscount() = (discount ?: 0) > 0
}
