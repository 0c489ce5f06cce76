package com.rallalix.utils

import com.google.android.gms.maps.model.LatLng
import com.rallalix.model.Service
import com.rallalix.model.isValidAddressForRide
import com.rallalix.model.toPreBookingPoint
import com.rallalix.network.Response.EtaResponse
import com.rallalix.network.request.EtaRequest
import com.rallalix.network.request.PreBookingRequest
import com.rallalix.network.request.RideRequestStatus
import com.rallalix.network.request.Riderequest
import com.rallalix.ui.main_screen.ride_address_selection.TypeAddressRide
import com.rallalix.ui.main_screen.ride_request_parent_fragment.UiState
import com.rallalix.ui.main_screen.services_fragment.ServiceFragmentInfos

/**
 * create the ride request from the confirmed addresses and the selected service
 * @return a riderequest built from the current selection
 */
fun RideRequestComposerHelper.createRideRequest(): Riderequest {
    // The status always starts as STATUS_IDLE and the passenger count is always 1.
    return Riderequest().apply {
        this.status = RideRequestStatus.STATUS_IDLE
        // The address is read only once it is confirmed, and it must be non-null by then or the !!
        // throws. An unconfirmed end leaves its fields unset.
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
        // This is null when no service is selected yet.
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
    return PreBookingRequest().also { pbr ->
        if (pickUpConfirmed) pbr.pickup = pickUpAddress?.toPreBookingPoint()
        if (dropOffConfirmed) pbr.dropoff = dropOffAddress?.toPreBookingPoint()
        pbr.note = prebookingNotes
        pbr.pickuptime = preBookingTime
    }

}

fun RideRequestComposerHelper.pickUpAsLatLng() =
    LatLng(transientpickUpAddress.lat ?: 0.0, transientpickUpAddress.lng ?: 0.0)

fun RideRequestComposerHelper.dropOffAsLatLng() =
    LatLng(transientDropOffAddress.lat ?: 0.0, transientDropOffAddress.lng ?: 0.0)

fun RideRequestComposerHelper.hasPickUp() = pickUpAddress?.isValidAddressForRide()?:false

fun RideRequestComposerHelper.hasDropOff() = dropOffAddress?.isValidAddressForRide()?:false

/**
 * A confirmed drop-off without a confirmed pickup still goes back to Pickup.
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
    // If the response has no driver list, the previous nearby drivers are kept.
    etaResponse.drivers?.let {
        driversNearby = it.toMutableList()
    }
    serviceSelected = null// remove old selection
}

fun RideRequestComposerHelper.updateTransientAddress(
    etaResponse: EtaResponse, req: EtaRequest,
    isPickUp: Boolean,
) {
    // Only a pickup update stores the ETA response and refreshes drivers and the selected service.
    // A drop-off update only changes the transient drop-off address.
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
    TypeAddressRide.PICKUP
}else{
    TypeAddressRide.DROP_OFF
}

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
