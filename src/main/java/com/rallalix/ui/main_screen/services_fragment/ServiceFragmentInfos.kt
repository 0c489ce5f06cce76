/*
 * Parcelable bundle of the services screen's inputs: offered services, eta and price responses,
 * and the mutable chosen service, optional card and optional booking time.
 */
package com.rallalix.ui.main_screen.services_fragment

import android.os.Parcelable
import com.rallalix.model.Service
import com.rallalix.model.StripeCard
import com.rallalix.network.Response.EtaResponse
import com.rallalix.network.Response.PriceResponse
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ServiceFragmentInfos(
    val servicesAvailable: List<Service>,
    val etaResponse: EtaResponse,
    val priceResponse: PriceResponse,
    var serviceSelected: Service,
    var cardSelected: StripeCard?,
    var bookingTime: Long?
): Parcelable
