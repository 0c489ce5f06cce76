/*
 * Holds the state of a ride being composed and turns it into price, ETA, ride and pre-booking
 * requests. Addresses are edited in transient pickup and drop-off slots, which
 * updateTransientAddress fills from an ETA lookup, and confirmPickUp or confirmDropOff copies them
 * into the confirmed slots. Price and ETA requests read the transient coordinates, while ride and
 * pre-booking requests and nextStep read the confirmed ones. Price and ETA responses feed the
 * service and driver lists used to build the service screen data.
 */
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
import com.google.android.gms.maps.model.LatLng
import com.rallalix.model.toPreBookingPoint
import com.rallalix.network.request.PreBookingRequest
import com.rallalix.network.request.RideRequestStatus
import com.rallalix.network.request.Riderequest
import com.rallalix.ui.main_screen.ride_address_selection.TypeAddressRide
import com.rallalix.ui.main_screen.ride_request_parent_fragment.UiState
import com.rallalix.ui.main_screen.services_fragment.ServiceFragmentInfos

/**
 * Parcelable so the whole selection can travel in a Bundle; the private flags declared in the body
 * are not constructor properties, so they are not part of equals, copy or the parcel.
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
     * Recomputed from the confirmed address on each read, so it is false when pickUpAddress is
     * null or fails isValidAddressForRide.
     */
    var pickUpConfirmed: Boolean get() = pickUpAddress?.isValidAddressForRide()?:false
        set(value) {pickUpConfirmedFlag = value}
    private var dropOffConfirmedFlag = false
    var dropOffConfirmed: Boolean get() = dropOffAddress?.isValidAddressForRide()?:false
        set(value) {dropOffConfirmedFlag = value}

    /**
     * Both points come from the transient addresses, and the level falls back to 0 when no service
     * is selected or it has no level.
     */
    fun createPriceRequest() = PriceRequest(pickUpAsLatLng(),dropOffAsLatLng()).also {
        it.level = serviceSelected?.level?:0
    }
    fun createEtaRequest() = EtaRequest(pickUpAsLatLng())

    /**
     * Copying gives the confirmed slot its own object, so later edits to the transient address do
     * not change it.
     */
    fun confirmPickUp() {
        pickUpAddress = transientpickUpAddress.copy()
    }
    fun confirmDropOff() {
        dropOffAddress = transientDropOffAddress.copy()
    }

    fun clearPrebooking(){
        prebookingNotes = null
        preBookingTime = null
    }

    /**
     * A null services list in the response empties servicesAvailable instead of keeping the old
     * entries.
     */
    fun updatePriceResponse(data: PriceResponse){
        priceResponse = data
        servicesAvailable = data.services?.toMutableList()?:mutableListOf()
    }

}

/**
 * create the ride request from the confirmed addresses and the selected service
 * @return a riderequest built from the current selection
 */
fun RideRequestComposerHelper.createRideRequest(): Riderequest {
    return Riderequest().apply {
        this.status = RideRequestStatus.STATUS_IDLE
        // pickUpConfirmed is only true for a non-null pickUpAddress, which is what the !! reads
        // here depend on; an unconfirmed side leaves its fields unset.
        if (pickUpConfirmed) {
            pulat = pickUpAddress!!.lat
            pulng = pickUpAddress!!.lng
            puaddr = pickUpAddress!!.address
        }
        if (dropOffConfirmed) {
            dolat = dropOffAddress!!.lat
            dolng = dropOffAddress!!.lng
            doaddr = dropOffAddress!!.address
        }
        reqlevel = serviceSelected?.level
        numpass = 1
    }
}

fun RideRequestComposerHelper.hasCreditCard() = selectedCard !=null

/**
 * get pre booking request
 * @return pre booking request
 */
fun RideRequestComposerHelper.createPrebookingRequest(): PreBookingRequest {
    // Unlike createRideRequest, the time and note are copied even when null, so a cleared
    // pre-booking sends no pickup time.
    return PreBookingRequest().also { pbr ->
        if (pickUpConfirmed) pbr.pickup = pickUpAddress?.toPreBookingPoint()
        if (dropOffConfirmed) pbr.dropoff = dropOffAddress?.toPreBookingPoint()
        pbr.note = prebookingNotes
        pbr.pickuptime = preBookingTime
    }

}

/**
 * A missing coordinate becomes 0.0, so an empty transient address yields LatLng(0.0, 0.0).
 */
fun RideRequestComposerHelper.pickUpAsLatLng() =
    LatLng(transientpickUpAddress.lat ?: 0.0, transientpickUpAddress.lng ?: 0.0)

fun RideRequestComposerHelper.dropOffAsLatLng() =
    LatLng(transientDropOffAddress.lat ?: 0.0, transientDropOffAddress.lng ?: 0.0)

fun RideRequestComposerHelper.hasPickUp() = pickUpAddress?.isValidAddressForRide()?:false

fun RideRequestComposerHelper.hasDropOff() = dropOffAddress?.isValidAddressForRide()?:false

/**
 * Pickup is asked first; for example pickup confirmed and drop-off not gives DropOff, and drop-off
 * confirmed without pickup falls to else and gives Pickup again.
 */
fun RideRequestComposerHelper.nextStep(): UiState {
    return when {
        !pickUpConfirmed && !dropOffConfirmed -> UiState.Pickup
        pickUpConfirmed && dropOffConfirmed -> UiState.Service
        pickUpConfirmed -> UiState.DropOff
        else -> UiState.Pickup
    }
}

//------------------------- Address update ---------------------------------------

fun RideRequestComposerHelper.updateServicesAndDrivers(etaResponse: EtaResponse) {
    // When the response has no driver list, the previous drivers are kept, but the service
    // selection below is cleared either way.
    etaResponse.drivers?.let {
        driversNearby = it.toMutableList()
    }
    serviceSelected = null// remove old selection
}

fun RideRequestComposerHelper.updateTransientAddress(
    etaResponse: EtaResponse, req: EtaRequest,
    isPickUp: Boolean,
) {
    // Only a pickup lookup stores the ETA response and resets drivers and service; a drop-off
    // lookup just fills the transient drop-off address.
    if (isPickUp) {
        this.etaResponse = etaResponse
        transientpickUpAddress.apply {
            address = etaResponse.address
            lat = req.lat
            lng = req.lng
        }
        updateServicesAndDrivers(etaResponse)
    } else {
        transientDropOffAddress.apply {
            address = etaResponse.address
            lat = req.lat
            lng = req.lng
        }
    }
}

//------------------------ RideAddressSelectionFragment util ---------------------------------------

fun RideRequestComposerHelper.convertFromUiStateToTypeRideAddress(uistate: UiState) = if (uistate == UiState.Pickup) {
    // Every state other than Pickup, including Service, maps to DROP_OFF.
    TypeAddressRide.PICKUP
}else{
    TypeAddressRide.DROP_OFF
}

/**
 * createServiceFragmentInfos calls first() on this list when no service is selected, which throws
 * on an empty list, and it also needs etaResponse and priceResponse to be set.
 */
fun RideRequestComposerHelper.hasServicesAvailable() = servicesAvailable.isNotEmpty()


/**
 *ServiceFragmentInfos that this class can provide. it returns data object of type ServiceFragmentInfos
 */
fun RideRequestComposerHelper.createServiceFragmentInfos() = ServiceFragmentInfos(
    servicesAvailable,
    etaResponse!!,
    priceResponse!!,
    serviceSelected ?: servicesAvailable.first(),
    selectedCard, preBookingTime)
