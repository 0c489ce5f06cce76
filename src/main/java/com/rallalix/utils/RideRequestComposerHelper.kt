package com.rallalix.utils

import android.os.Parcel
import android.os.Parcelable
import com.rallalix.model.Address
import com.rallalix.model.CompactDriver
import com.rallalix.model.Service
import com.rallalix.model.StripeCard
import com.rallalix.model.isValidAddressForRide
import com.rallalix.network.Response.EtaResponse
import com.rallalix.network.Response.PriceResponse
import com.rallalix.network.request.EtaRequest
import com.rallalix.network.request.PriceRequest
import kotlinx.android.parcel.Parcelize

/**
 * Only primary-constructor properties are parcelled, so the flags declared in the body are not
 * restored after unparcelling.
 */
@Parcelize
data class RideRequestComposerHelper(
        var pickUpAddress: Address? = null,
        var dropOffAddress: Address? = null,
        var transientDropOffAddress: Address = Address(),
        var transientpickUpAddress: Address = Address(),
        var servicesAvailable : MutableList<Service> = mutableListOf(),
        var serviceSelected: Service? = null,
        var driversNearby: MutableList<CompactDriver> = mutableListOf(),
        var etaResponse: EtaResponse?= null,
        var priceResponse: PriceResponse?= null,
        var selectedCard: StripeCard?= null,
        var preBookingTime: Long? = null,
        var prebookingNotes: String? = null
) : Parcelable{


    private var prebookingFlag = false
    // Derived from preBookingTime; the stored flag is not read back
    var isPrebooking: Boolean get() = preBookingTime!=null
        set(value) {prebookingFlag = value}
    private var pickUpConfirmedFlag = false
    /**
     * True only for a non-null pickUpAddress that passes isValidAddressForRide; the setter's flag
     * is not read back.
     */
    var pickUpConfirmed: Boolean get() = pickUpAddress?.isValidAddressForRide()?:false
        set(value) {pickUpConfirmedFlag = value}
    private var dropOffConfirmedFlag = false
    var dropOffConfirmed: Boolean get() = dropOffAddress?.isValidAddressForRide()?:false
        set(value) {dropOffConfirmedFlag = value}

    fun createPriceRequest() = PriceRequest(pickUpAsLatLng(),dropOffAsLatLng()).also {
        // Level falls back to 0 when no service is selected.
        it.level = serviceSelected?.level?:0
    }
    fun creatEtaRequest() = EtaRequest(pickUpAsLatLng())

    fun confirmPickUp() {
        // Stores a copy so later edits to the transient address do not change the confirmed one.
        pickUpAddress = transientpickUpAddress.copy()
    }
    fun confirmDropOff() {
        dropOffAddress = transientDropOffAddress.copy()
    }

    fun clearPrebooking(){
        prebookingNotes = null
        // Clearing the time also makes isPrebooking false.
        preBookingTime = null
    }

    fun updatePriceResponse(data: PriceResponse){
        priceResponse = data
        // Replaces the available services; a null list yields an empty one.
        servicesAvailable = data.services?.toMutableList()?:mutableListOf()
    }

}
