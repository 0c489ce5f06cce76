package com.rallalix.network.request

import com.google.android.gms.maps.model.LatLng
import com.rallalix.model.Address
import com.rallalix.utils.getNow

/**
 * Evaluates to 120. It is compared directly with now - assigndate, so it must be in the same unit
 * as that difference.
 */
private const val EXPIRY_TIME_MINUTES = 1L * 60L * 2


fun Riderequest.isDoAddressValid() = !doaddr.isNullOrBlank() && dolng != null && dolat != null


fun Riderequest.isPuAddressValid() = !puaddr.isNullOrBlank() && pulat != null && pulng != null


fun Riderequest.hasBothAddress() = isPuAddressValid() && isDoAddressValid()


fun Riderequest.isFreeCancelTimeElapsed(): Boolean {
    // With no assign date, the free-cancel window is never treated as elapsed.
    val assign = assigndate ?: return false
    val now = getNow(true)

    // The comparison is strict, so a difference of exactly 120 still returns false.
    return now - assign > EXPIRY_TIME_MINUTES
}


fun Riderequest.getDiscountNullSafe(): Int {
    return discount ?: 0
}


fun Riderequest.getZegoFeeNullSafe(): Int {
    return zegofee ?: 0
}


fun Riderequest.getDriverfeeNullSafe(): Int {
    return driverfee ?: 0
}


fun Riderequest.getDiscountedPrice(): Int {
    val originalPrice = getDriverfeeNullSafe() + getZegoFeeNullSafe()
    // Clamped at zero. For example, driverfee 500 + zegofee 100 - discount 700 gives 0, not -100.
    return kotlin.math.max(0, originalPrice - getDiscountNullSafe())
}


fun Riderequest.getOriginalPrice(): Int {
    return getDriverfeeNullSafe() + getZegoFeeNullSafe()
}


/**
 * A null address clears all three pickup fields.
 */
fun Riderequest.updatePickUpFromAddress(pickUpAddress: Address?) {
    puaddr = pickUpAddress?.address
    pulat = pickUpAddress?.lat
    pulng = pickUpAddress?.lng
}

fun Riderequest.updateDropOffFromAddress(dropOffAddress: Address?) {
    doaddr = dropOffAddress?.address
    dolat = dropOffAddress?.lat
    dolng = dropOffAddress?.lng
}

/**
 * Throws NullPointerException if either coordinate is null, so check isPuAddressValid() first.
 */
fun Riderequest.pickUpAsLatLng(): LatLng {
    return LatLng(pulat!!, pulng!!)
}

fun Riderequest.dropOffAsLatLng(): LatLng {
    return LatLng(dolat!!, dolng!!)
}

/**
 * Builds a new Address only when the text and both coordinates are set.
 */
fun Riderequest.getPickUpAddressAsAddress(): Address? {
    return if (isPuAddressValid()) {
        Address().apply {
            address = puaddr
            lat = pulat
            lng = pulng
        }
    } else null
}

fun Riderequest.getDropOffAddressAsAddress(): Address? {
    return if (isDoAddressValid()) {
        Address().apply {
            address = doaddr
            lat = dolat
            lng = dolng
        }
    } else null
}


fun Riderequest.createRequestAction(
    actionToPerform: RideAction,
    reason: String? = null,
    asPassenger: Boolean = true
): RideRequestAction {

    return RideRequestAction().apply {
        // The passenger acts through pid and the driver through did.
        uid = if (asPassenger) pid else did
        action = actionToPerform
        text = reason
        rid = id
    }
}
